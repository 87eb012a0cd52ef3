/*
 * Creates a GenerateExcelReport by loading the named class reflectively and calling its public
 * no-argument constructor.
 */
package com.alnerex.util.report;

/**
 * 报表生成器工厂类
 */
public class ReportFactory {

  public static GenerateExcelReport getExcelReport(String className) {
    try {
      // Any failure, including an unknown class name or a class of another type, is rethrown as
      // GenerateReportException.
      return (GenerateExcelReport) Class.forName(className).newInstance();
    } catch (Exception se) {
      throw new GenerateReportException(se);
    }

  }
}
