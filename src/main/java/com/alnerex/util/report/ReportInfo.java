/*
 * A plain mutable holder, filled through its setters and read through its getters, with no checks
 * of its own. The getters hand back the stored list, map and array themselves, so a change made
 * through them shows here too. Until they are set, startRow and startCol read 0 and every object
 * field reads null. Nothing here ties the lengths or contents of data, replaceField and summation
 * to one another.
 */
package com.alnerex.util.report;

import java.util.List;
import java.util.Map;

/**
 * What a GenerateExcel report is made from: its output and template files, its rows, the labels
 * to replace, where the rows start and the summation row.
 */
public class ReportInfo {

	private String reportDir;

	private String reportFile;

	private String templateDir;

	private String templateFile;

	private List data;

	private Map replaceField;

	private int startRow;

	private int startCol;

	private String[] summation;

	public String getReportDir() {
		return reportDir;
	}

	public void setReportDir(String reportDir) {
		this.reportDir = reportDir;
	}

	public String getReportFile() {
		return reportFile;
	}

	public void setReportFile(String reportFile) {
		this.reportFile = reportFile;
	}

	public String getTemplateDir() {
		return templateDir;
	}

	public void setTemplateDir(String templateDir) {
		this.templateDir = templateDir;
	}

	public String getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(String templateFile) {
		this.templateFile = templateFile;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public Map getReplaceField() {
		return replaceField;
	}

	public void setReplaceField(Map replaceField) {
		this.replaceField = replaceField;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public int getStartCol() {
		return startCol;
	}

	public void setStartCol(int startCol) {
		this.startCol = startCol;
	}

	public String[] getSummation() {
		return summation;
	}

	public void setSummation(String[] summation) {
		this.summation = summation;
	}
}
