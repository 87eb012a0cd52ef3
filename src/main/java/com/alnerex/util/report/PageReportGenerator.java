/*
 * Builds a multi-sheet Excel report in which each page is a copy of a template sheet, filled from
 * an OgnlReportData source through OGNL lookups. Calls go in order: createReport or
 * createReportAsStream opens the template as a writable workbook, addSheet is called once per
 * page, and saveReport writes and closes the workbook. numberOfSheets records how many template
 * sheets the workbook started with, and cursor is the index for the next page, so pages pile up
 * after the template sheets. closeFile removes those template sheets before writing. Each page
 * re-runs init, so data in the report source can change between pages.
 */
package com.alnerex.util.report;

import com.opensymphony.xwork.util.OgnlValueStack;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import jxl.Cell;
import jxl.LabelCell;
import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Report data2 generator
 */
public class PageReportGenerator {
	private OgnlReportData reportData;

	private OgnlValueStack valueStack;

	private Map iterProperty;

	private Workbook templateExcel = null;

	private WritableWorkbook outputExcel = null;

	protected Log log = LogFactory.getLog(PageReportGenerator.class);

	private String templateDir;

	private String templateFile;

	private String outputDir;

	private String outputFile;

	private int startColumn;

	/**
	 * Data rows go in from this 0-based row, just under keyRow, so the key row keeps its place
	 * while rows are inserted.
	 */
	private int startRow = 4;

	/**
	 * 0-based row of OGNL expressions, one per column. It must stay above startRow, because
	 * fillColumn removes this exact index after inserting the data rows.
	 */
	private int keyRow = 3;

	private Cell[] formatCell;

	private Cell[] keyCell;

	/**
	 * Count of sheets the template brought in; all of them are removed on save.
	 */
	private int numberOfSheets;

	/**
	 * Index where the next copied page is placed; it starts at numberOfSheets and grows by one per
	 * page.
	 */
	private int cursor;

	public PageReportGenerator() {

	}

	public void init() {
		valueStack = new OgnlValueStack();
		for (Iterator i = reportData.getObjects().iterator(); i.hasNext();) {
			valueStack.push(i.next());
		}

		Map params = reportData.getParams();

		for (Iterator i = params.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			valueStack.setValue("#" + key, params.get(key));
		}
	}

	/**
	 * Only the first label on the page whose text equals a param key gets the value; a null value
	 * is written as an empty string.
	 */
	public void fillParams(WritableSheet ws) throws Exception {
		for (Iterator i = reportData.getParams().keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			Object value = valueStack.findValue("#" + key);
			if (value == null) {
				value = "";
			}
			//search property from param sheet
			LabelCell cell = ws.findLabelCell(key);
			if (cell != null) {
				((Label) cell).setString(value.toString());
			}
		}
	}

	/**
	 * With the defaults, two iteration objects become rows 4 and 5, each cell taking the format of
	 * the key cell in its column. Numbers and Dates keep their type, and blank or null values
	 * become a single-space label.
	 */
	public void fillColumn(WritableSheet ws) throws Exception {
		keyCell = ws.getRow(keyRow);
		log.debug("keyCell =" + keyCell);

		int rowIndex = 0;
		int index = 1;
		for (Iterator i = reportData.getIterationObject().iterator(); i.hasNext();) {
			ws.insertRow(startRow + rowIndex);

			// 1-based counter that key expressions can read as #iterateIndex; it restarts at 1 on
			// every page.
			valueStack.setValue("#iterateIndex", index++ + "");

			// Pushed on top so key expressions resolve against this object before the shared ones,
			// then popped once its row is written.
			valueStack.push(i.next());

			for (int column = 0; column < keyCell.length; column++) {
				Object value = valueStack.findValue(keyCell[column].getContents().trim());

				CellFormat format = keyCell[column].getCellFormat();

				if (value == null || value.toString().trim().length() == 0) {
					log.debug("add null cell");
					ws.addCell(new Label(column, startRow + rowIndex, " ", format));
				} else {
					if (value instanceof Number) {
						log.debug("add number cell");
						jxl.write.Number c = new jxl.write.Number(column, startRow + rowIndex, ((Number) value).doubleValue(), format);
						ws.addCell(c);
					} else if (value instanceof java.util.Date) {
						log.debug("add date cell");
						DateTime c = new jxl.write.DateTime(column, startRow + rowIndex, (java.util.Date) value, format);
						ws.addCell(c);
					} else {
						log.debug("add lable cell");
						ws.addCell(new Label(column, startRow + rowIndex, value.toString(), format));
					}
				}
			}
			valueStack.pop();
			rowIndex++;
		}

		// Any failure from removing the key row is ignored, so the filled page is still kept.
		try {
			ws.removeRow(keyRow);
		} catch (Throwable e) {

		}
	}

	private void generateOutputExcel() throws Exception {
		File f = new File(outputDir + System.getProperty("file.separator") + outputFile);

		// need check whether the file directory exist
		String parent = f.getParent();
		File dir = new File(parent);

		if (!dir.exists()) {
			dir.mkdirs();
		}
		outputExcel = Workbook.createWorkbook(f);
		outputExcel.createSheet("tmpSheet", 0);
	}

	private void getTemplateAndOutputExcel() throws Exception {
		// getExcel document
		templateExcel = Workbook.getWorkbook(new File(templateDir + System.getProperty("file.separator") + templateFile));
		File f = new File(outputDir + System.getProperty("file.separator") + outputFile);

		// need check whether the file directory exist
		String parent = f.getParent();
		File dir = new File(parent);

		if (!dir.exists()) {
			dir.mkdirs();
		}
		outputExcel = Workbook.createWorkbook(f, templateExcel);
		// The workbook starts as a full copy of the template, so its sheet count marks where
		// generated pages begin; for example, 2 template sheets give a cursor of 2.
		numberOfSheets = outputExcel.getNumberOfSheets();
		cursor = numberOfSheets;
	}

	/**
	 * open the template and create the output workbook
	 * 
	 * @throw GenerateReportException
	 */
	public void createReport() throws GenerateReportException {
		try {
			getTemplateAndOutputExcel();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException(" generate report error" + e.getMessage());
		}
	}

	public void addSheet(String pageName) {
		WritableSheet ws = createWritableSheet(pageName);
		writeSheet(ws);
	}

	public void addSheet(String pageName, String templateName) {
		WritableSheet ws = createWritableSheet(pageName, templateName);
		writeSheet(ws);
	}

	/**
	 * init first rebuilds the value stack from the current report data, so each page sees the data
	 * as it is now and no state from an earlier page. Columns are filled before params, so the key
	 * row is read and removed before labels are rewritten.
	 */
	public void writeSheet(WritableSheet ws) {
		init();
		try {
			fillColumn(ws);
			fillParams(ws);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException(" generate report error" + e.getMessage());
		}
	}

	/**
	 * Call this once after the last addSheet; it removes the template sheets, writes the workbook
	 * and closes it.
	 */
	public void saveReport() {
		try {
			closeFile();
		} catch (IOException e) {
			throw new GenerateReportException(" generate report error" + e.getMessage());
		} catch (WriteException e) {
			throw new GenerateReportException(" generate report error" + e.getMessage());
		}
	}

	/**
	 * open the template and create the output workbook on a stream
	 * 
	 * @param os
	 *            a OutputStream
	 * @throws GenerateReportException
	 */
	public void createReportAsStream(OutputStream os) throws GenerateReportException {
		// Unlike createReport, this also runs init, though writeSheet runs it again for each page.
		init();
		try {
			getTemplateAndOutputExcelAsStream(os);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException("generate report error" + e.getMessage());
		}
	}

	private void getTemplateAndOutputExcelAsStream(OutputStream os) throws Exception {
		// getExcel document
		templateExcel = Workbook.getWorkbook(new File(templateDir + System.getProperty("file.separator") + templateFile));
		outputExcel = Workbook.createWorkbook(os, templateExcel);
		numberOfSheets = outputExcel.getNumberOfSheets();
		cursor = numberOfSheets;
	}

	/**
	 * With 2 template sheets and pages A and B at indexes 2 and 3, removing index 0 twice leaves A
	 * and B as the only sheets.
	 */
	private void closeFile() throws IOException, WriteException {
		// drop the template sheets, keeping only the generated pages
		for (int i = 0; i < numberOfSheets; i++) {
			outputExcel.removeSheet(0);
		}
		outputExcel.write();
		outputExcel.close();
		if (templateExcel != null) {
			templateExcel.close();
		}
	}

	public WritableSheet createWritableSheet(String pageName) {
		outputExcel = this.getBook();
		// Always copies the first sheet, which stays a template until save because pages are only
		// added at cursor and beyond.
		outputExcel.copySheet(0, pageName, cursor);
		WritableSheet ws = outputExcel.getSheet(cursor++);
		return ws;
	}

	public WritableSheet createWritableSheet(String pageName, String templateName) {
		outputExcel = this.getBook();
		// Copies the template sheet with the given name instead of the first one, placed at cursor
		// like any other page.
		outputExcel.copySheet(templateName, pageName, cursor);
		WritableSheet ws = outputExcel.getSheet(cursor++);
		return ws;
	}

	public WritableWorkbook getBook() {
		return outputExcel;
	}

	/**
	 * @param startColumn
	 *            The startColumn to set.
	 */
	public void setStartColumn(int startColumn) {
		this.startColumn = startColumn;
	}

	/**
	 * @param startRow
	 *            The startRow to set.
	 */
	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	/**
	 * @param templateDir
	 *            The templateDir to set.
	 */
	public void setTemplateDir(String templateDir) {
		this.templateDir = templateDir;
	}

	/**
	 * @param outputDir
	 *            The outputDir to set.
	 */
	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

	/**
	 * @param outputFile
	 *            The outputFile to set.
	 */
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * @param templateFile
	 *            The templateFile to set.
	 */
	public void setTemplateFile(String templateFile) {
		this.templateFile = templateFile;
	}

	/**
	 * @param reportData
	 *            The reportData to set.
	 */
	public void setReportData(OgnlReportData reportData) {
		this.reportData = reportData;
	}

	/**
	 * @return Returns the outputFile.
	 */
	public String getOutputFile() {
		return outputFile;
	}
}
