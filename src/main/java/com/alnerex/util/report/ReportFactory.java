package com.alnerex.util.report;

/**
 * 报表生成器工厂类
 */
public class ReportFactory {

  public static GenerateExcelReport getExcelReport(String className) {
    GenerateExcelReport excelRepot = null;
    try {
      excelRepot = (GenerateExcelReport) Class.forName(className).newInstance();
    } catch (Exception se) {
      throw new GenerateReportException(se);
    }
    return excelRepot;

  }
}
