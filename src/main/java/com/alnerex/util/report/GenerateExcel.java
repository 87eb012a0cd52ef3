/*
 * Builds a jxl workbook, either from nothing or copied from a template, and writes it to a file or
 * an output stream. Each public generate method stores the ReportInfo, opens the output workbook
 * (and, for the template variants, the template first), then runs fillReport. fillReport calls the
 * subclass's fillData and then fillRestOfData, and always writes and closes the workbook
 * afterwards. Subclasses reach the sheets through getWritableSheet. The run's state (info,
 * sheetNumber and both workbooks) lives in instance fields, so concurrent runs on one instance
 * would share it.
 */
package com.alnerex.util.report;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class GenerateExcel {

	/**
	 * Index and name suffix for the next sheet created by createSheet.
	 */
	protected int sheetNumber = 0;

	private ReportInfo info;

	/**
	 * Stays null on the no-template paths; closeFile closes it only when it is set.
	 */
	protected Workbook templateExcel;

	protected WritableWorkbook outputExcel;

	protected Log log = LogFactory.getLog(GenerateExcel.class);

	public abstract void fillData() throws Exception;

	public abstract void fillRestOfData() throws Exception;

	/**
	 * The finally block writes and closes the output even when filling fails, but an exception
	 * from closeFile would replace the original one.
	 */
	protected void fillReport() throws Exception {
		try {
			fillData();
			fillRestOfData();
		} finally {
			closeFile();
		}
	}

	protected File generateOutputExcelFile() throws Exception {
		// The output path is reportDir + separator + reportFile, and missing parent directories
		// are created before jxl opens the file.
		String outputExcelName = this.info.getReportDir() + System.getProperty("file.separator") + this.info.getReportFile();
		File f = new File(outputExcelName);
		String parent = f.getParent();
		File dir = new File(parent);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return f;

	}

	protected void createTemplateExcel() throws Exception {
		String templateExcelName = this.info.getTemplateDir() + System.getProperty("file.separator") + this.info.getTemplateFile();
		this.templateExcel = Workbook.getWorkbook(new File(templateExcelName));
	}

	protected void createSheet(WritableWorkbook outputExcel) {
		// Names the sheet after its index and then advances the counter: the first call creates
		// "sheet0" at index 0, the next creates "sheet1" at index 1.
		outputExcel.createSheet("sheet" + sheetNumber, sheetNumber);
		sheetNumber++;
	}

	/**
	 * start to creat excel which's not has template
	 * 
	 * @param info
	 * @throws GenerateReportException
	 */
	public void generateExcelNoTemplate(ReportInfo info) throws GenerateReportException {
		this.info = info;

		try {
			this.outputExcel = Workbook.createWorkbook(this.generateOutputExcelFile());
			this.createSheet(this.outputExcel);
			this.fillReport();
		} catch (Exception e) {
			// Only the original message is carried into the new exception, so the stack trace
			// survives only in the log.
			error(e);
			throw new GenerateReportException(" generateReportWithoutTemplate error" + e.getMessage());
		}
	}

	/********************************************************************************************************************
	 * start to creat excel which's not has template,as stream ,can be using to send in sevlet
	 * 
	 * @param info
	 * @throws GenerateReportException
	 */
	public void generateExcelNoTemplate(ReportInfo info, OutputStream os) throws GenerateReportException {
		this.info = info;

		try {
			this.outputExcel = Workbook.createWorkbook(os);
			this.createSheet(this.outputExcel);
			this.fillReport();
		} catch (Exception e) {
			error(e);
			throw new GenerateReportException("generateReportAsStreamWithoutTemplate  error" + e.getMessage());
		}
	}

	/**
	 * start to creat excel which's has templat
	 * 
	 * @param info
	 * @throws GenerateReportException
	 */
	public void generateExcel(ReportInfo info) throws GenerateReportException {
		this.info = info;
		try {
			this.createTemplateExcel();
			// Copies the template's sheets and formats into the new workbook, so the subclass
			// fills an existing layout.
			this.outputExcel = Workbook.createWorkbook(this.generateOutputExcelFile(), templateExcel);
			this.fillReport();
		} catch (Exception e) {
			error(e);
			throw new GenerateReportException(" generateExcel error" + e.getMessage());
		}
	}

	/********************************************************************************************************************
	 * start to creat excel which's has templat,as stream ,can be using to send in sevlet
	 * 
	 * @param info
	 * @throws GenerateReportException
	 */
	public void generateExcel(ReportInfo info, OutputStream os) throws GenerateReportException {
		this.info = info;
		try {
			this.createTemplateExcel();
			this.outputExcel = Workbook.createWorkbook(os, templateExcel);
			this.fillReport();
		} catch (Exception e) {
			error(e);
			throw new GenerateReportException(" generateExcel as stream error" + e.getMessage());
		}
	}

	/********************************************************************************************************************
	 * you can using this method to manipulated sheet directly
	 */
	public WritableSheet getWritableSheet() {
		// Makes sure a sheet exists, or else syncs sheetNumber to the current sheet count; in both
		// cases the first sheet is returned.
		if (this.outputExcel.getSheets() == null) {
			this.createSheet(this.outputExcel);
		} else {
			sheetNumber = this.outputExcel.getSheets().length;
		}
		return this.outputExcel.getSheet(0);
	}

	/********************************************************************************************************************
	 * you can using this method to manipulated sheet directly
	 * 
	 * @param i
	 *            sheet number
	 */
	public WritableSheet getWritableSheet(int i) {
		WritableSheet ws = this.outputExcel.getSheet(i);
		return ws;
	}

	protected void closeFile() throws IOException, WriteException {
		// The workbook must be written before it is closed, or the content is not output; the
		// template is released last.
		this.outputExcel.write();
		this.outputExcel.close();
		if (this.templateExcel != null) {
			this.templateExcel.close();
		}
	}

	/**
	 * The level checks skip the logging call when that level is off.
	 */
	public void debug(String o) {
		if (this.log.isDebugEnabled()) {
			this.log.debug(o);
		}
	}

	public void error(Object o) {
		if (this.log.isErrorEnabled()) {
			this.log.error(o);
		}
	}

	public WritableWorkbook getOutputExcel() {
		return outputExcel;
	}

	protected ReportInfo getInfo() {
		return info;
	}

	protected void setInfo(ReportInfo info) {
		this.info = info;
	}

}
