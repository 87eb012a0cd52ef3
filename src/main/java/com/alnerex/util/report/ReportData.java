/*
 * Mutable bean that carries one report's inputs: the row list, the head id used to fetch data,
 * identifiers and operator, a resource map, the template and output file paths, and the title,
 * headline and totals row of a dynamic report. Nothing here reads, checks or combines these
 * values. Callers fill it through the setters in any order and read it back through the getters.
 */
package com.alnerex.util.report;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表模板中使用的参数和数据
 */
public class ReportData implements Serializable {

  private List    data; //数据
  private long    headId; //通过头id获取数据
  private String  frp_id;
  private String  frp_name;
  private String  operator;

  /**
   * Starts as an empty HashMap, so getResourceBundle returns a usable map until setResourceBundle
   * replaces it, possibly with null.
   */
  private Map     resourceBundle = new HashMap();

  private String  outputFileName; //报表输出的文件路径
  private String  templateFileName; //报表模板文件的路径

  /**
   * The setter keeps the caller's array reference rather than a copy, so later edits to that array
   * show through getReportTitles.
   */
  private String[]  reportTitles;
  private String    headline; //动态报表的标题
  /**
   * Holds the totals row as a plain List, with no element type enforced.
   */
  private List      summation; //动态报表中的“合计”行

  public List getData() {
    return data;
  }

  public long getHeadId() {
    return headId;
  }

  public void setData(List data) {
    this.data = data;
  }

  public void setHeadId(long headId) {
    this.headId = headId;
  }

  public String getFrp_id() {
    return frp_id;
  }

  public void setFrp_id(String frp_id) {
    this.frp_id = frp_id;
  }

  public String getFrp_name() {
    return frp_name;
  }

  public void setFrp_name(String frp_name) {
    this.frp_name = frp_name;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public Map getResourceBundle() {
    return resourceBundle;
  }

  public void setResourceBundle(Map resourceBundle) {
    this.resourceBundle = resourceBundle;
  }

  public String getOutputFileName() {
    return outputFileName;
  }

  public void setOutputFileName(String outputFileName) {
    this.outputFileName = outputFileName;
  }

  public String getTemplateFileName() {
    return templateFileName;
  }

  public void setTemplateFileName(String templateFileName) {
    this.templateFileName = templateFileName;
  }

  public String[] getReportTitles() {
    return reportTitles;
  }

  public void setReportTitles(String[] reportTitles) {
    this.reportTitles = reportTitles;
  }

  public String getHeadline() {
    return headline;
  }

  public void setHeadline(String headline) {
    this.headline = headline;
  }

  public List getSummation() {
    return summation;
  }

  public void setSummation(List summation) {
    this.summation = summation;
  }
}
