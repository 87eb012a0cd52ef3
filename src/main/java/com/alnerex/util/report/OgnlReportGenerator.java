/*
 * Fills an Excel template with data from an OgnlReportData source through OGNL lookups, then
 * writes the result to a file or a stream. A run calls init to load the data into a value stack,
 * opens the template as a writable copy, expands the key row into one data row per iteration
 * object, and replaces labels that match parameter names. It then writes and closes both
 * workbooks. The value stack, the output workbook and the row positions are instance state shared
 * by these steps.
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
public class OgnlReportGenerator {
	private OgnlReportData reportData;

	private OgnlValueStack valueStack;

	private Map iterProperty;

	private Workbook templateExcel = null;

	private WritableWorkbook outputExcel = null;

	protected Log log = LogFactory.getLog(OgnlReportGenerator.class);

	private String templateDir;

	private String templateFile;

	private String outputDir;

	private String outputFile;

	private int startColumn;

	/**
	 * Data rows are inserted from this 0-based row down. It equals keyRow by default, so the first
	 * row goes in at the key row and pushes it down.
	 */
	private int startRow = 3;

	/**
	 * 0-based row whose label texts are read as OGNL expressions, one per column; it is deleted
	 * once the data rows are written.
	 */
	private int keyRow = 3;
	
	private Cell [] formatCell;
	
	private Cell [] keyCell;

	public OgnlReportGenerator() {

	}

	/**
	 * Builds a fresh value stack by pushing every data object and then setting each param as a
	 * context variable reachable as #key. Objects are pushed in HashSet iteration order, so which
	 * object answers a shared property name is not fixed. Param keys must be Strings or the cast
	 * throws.
	 */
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
	 * Each param's value, or an empty string when it is null, replaces every label on the first
	 * sheet whose text equals the key.
	 */
	public void fillParams() throws Exception {
		WritableSheet ws = getWritableSheet();
		for (Iterator i = reportData.getParams().keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			Object value = valueStack.findValue("#" + key);
			if (value == null) {
				value = "";
			}
			//search property from param sheet
			LabelCell cell = ws.findLabelCell(key);
			// The search stops at once when the value equals the key, because the rewritten cell
			// would still match and be found again forever.
			while (cell != null) {
				((Label) cell).setString(value.toString());
				cell = key.equals(value.toString()) ? null : ws.findLabelCell(key);
			}
		}
	}

	/**
	 * Each iteration object is pushed on top of the stack, so the key expressions resolve against
	 * it before the shared objects, and its row is written with the key cell's format column by
	 * column.
	 */
	public void fillColumn() throws Exception {
		WritableSheet ws = getWritableSheet();
		
		keyCell = ws.getRow(keyRow);
		log.debug("keyCell =" + keyCell);
		
		// rowIndex ends as the count of rows written. With both row settings at 3 and two objects,
		// data fills rows 3 and 4, the key row ends up at row 5, and that row is removed.
		int rowIndex = 0;
		int index = 1;
		for (Iterator i = reportData.getIterationObject().iterator(); i.hasNext();) {
			ws.insertRow(startRow + rowIndex);
			
			// 1-based row counter, stored as a string, which key expressions can show as
			// #iterateIndex.
			valueStack.setValue("#iterateIndex", index++ + "");

			valueStack.push(i.next());
			
			for (int column = 0; column < keyCell.length; column++) {
				log.debug("find key:"+keyCell[column].getContents());
				Object value = valueStack.findValue(keyCell[column].getContents().trim());
				log.debug("find value:"+value);
				CellFormat format = keyCell[column].getCellFormat();
				
				// Null or blank values are written as a single-space label that still carries the
				// key cell's format.
				if (value == null || value.toString().trim().length() == 0) {
					log.debug("add null cell");
					ws.addCell(new Label(column, startRow + rowIndex, " ",format));
				} else {
					// Numbers and dates keep their type as numeric and date cells; any other value
					// is written as its toString text.
					if(value instanceof Number) {
						log.debug("add number cell");
						jxl.write.Number c = new jxl.write.Number(column, startRow + rowIndex, ((Number)value).doubleValue(), format);
						ws.addCell(c);
					} else if(value instanceof java.util.Date) {
						log.debug("add date cell");
						DateTime c = new jxl.write.DateTime(column, startRow + rowIndex, (java.util.Date)value, format);
						ws.addCell(c);
					} else {
						log.debug("add lable cell");
						ws.addCell(new Label(column, startRow + rowIndex, value.toString(),format));
					}
				}
			}
			// Popping the row object returns the stack to what init built, ready for the next row
			// and for fillParams.
			valueStack.pop();
			rowIndex++;
		}
		
		// the key row has been pushed down below the inserted rows, unless they went in below it
		ws.removeRow(startRow <= keyRow ? keyRow + rowIndex : keyRow);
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
	}

	/**
	 * generate report with template
	 * 
	 * @throw GenerateReportException
	 */
	public void generateReport() throws GenerateReportException {
		// init runs outside the try block, so a failure there escapes without being wrapped in
		// GenerateReportException.
		init();
		try {
			getTemplateAndOutputExcel();
			// Columns are filled before params, so the key row is read and removed before any
			// label is rewritten; in the other order a param could replace a key cell whose text
			// equals its key.
			fillColumn();
			fillParams();
			closeFile();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException(" generate report error" + e.getMessage());
		}
	}

	/**
	 * generate report with template and output as a stream
	 * 
	 * @param os
	 *            a OutputStream
	 * @throws GenerateReportException
	 */
	public void generateReportAsStream(OutputStream os) throws GenerateReportException {
		init();
		try {
			// Same steps as generateReport, but the output goes to the stream; the template is
			// still read from templateDir.
			getTemplateAndOutputExcelAsStream(os);
			fillColumn();
			fillParams();
			closeFile();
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
	}

	/**
	 * Writes the output before closing it, then closes the template the output was copied from.
	 */
	private void closeFile() throws IOException, WriteException {
		outputExcel.write();
		outputExcel.close();
		if (templateExcel != null) {
			templateExcel.close();
		}
	}

	/**
	 * All reading and filling in this class works on the output workbook's first sheet.
	 */
	public WritableSheet getWritableSheet() {
		outputExcel = this.getBook();
		if (outputExcel.getSheets() == null) {
			this.outputExcel.createSheet("tmpSheet", 0);
		}
		WritableSheet ws = outputExcel.getSheet(0);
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
