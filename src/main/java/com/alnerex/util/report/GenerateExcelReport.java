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

/**
 * Report data2 generator
 */
public abstract class GenerateExcelReport {

	/**
	 * Read only by getTemplateDir and the template loading methods; set through setTemplateDir.
	 */
	private String templateDir;

	private String templateFile;

	private String outputDir;

	private String outputFile;

	private int startColumn;

	private int startRow;

	private ReportData reportData;

	private Workbook templateExcel = null;

	private WritableWorkbook outputExcel = null;

	protected Log log = LogFactory.getLog(GenerateExcelReport.class);

	/**
	 * internal init hook, called before each report is generated; sub-classes may override it
	 */
	protected void internalInit() {

	}

	/**
	 * generate report without a template, essentially this method equals to generateReport method
	 * 
	 * @throw GenerateReportException
	 */
	public void generateReportWithoutTemplate() throws GenerateReportException {
		// Runs before the try block, so an exception thrown by the hook is not wrapped in
		// GenerateReportException.
		internalInit();
		try {
			generateOutputExcel();
			fillHeader();
			fillColumn();
			fillFooter();
			// Must run after the fill steps: nothing reaches the file or stream until write() in
			// closeFile.
			closeFile();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException(" generateReportWithoutTemplate error" + e.getMessage());
		}
	}

	/**
	 * generate report without a template, and output as a stream
	 * 
	 * @throw GenerateReportException
	 */
	public void generateReportAsStreamWithoutTemplate(OutputStream os) throws GenerateReportException {
		internalInit();
		try {
			// No template is read here, so templateExcel keeps whatever an earlier template run
			// left in it, and closeFile will close that again.
			this.outputExcel = Workbook.createWorkbook(os);
			// The fill hooks read sheet 0, so the sheet is created before they run.
			outputExcel.createSheet("tmpSheet", 0);
			fillHeader();
			fillColumn();
			fillFooter();
			closeFile();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException("generateReportAsStreamWithoutTemplate  error" + e.getMessage());
		}
	}

	/**
	 * generate report with template
	 * 
	 * @throw GenerateReportException
	 */
	public void generateReport() throws GenerateReportException {
		internalInit();
		try {
			// Opens the template before any hook runs, so fillHeader sees the template's cells at
			// their original positions.
			getTemplateAndOutputExcel();
			fillHeader();
			fillColumn();
			fillFooter();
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
		internalInit();
		try {
			getTemplateAndOutputExcelAsStream(os);
			fillHeader();
			fillColumn();
			fillFooter();
			closeFile();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new GenerateReportException("generate report error" + e.getMessage());
		}
	}

	/**
	 * implement by sub-class for generate header info.
	 * 
	 * @throws Exception
	 */
	public abstract void fillHeader() throws Exception;

	/**
	 * implement by sub-class for generate column.
	 * 
	 * @throws Exception
	 */
	public abstract void fillColumn() throws Exception;

	/**
	 * implement by sub-class for generate footer info.
	 * 
	 * @throws Exception
	 */
	public abstract void fillFooter() throws Exception;

	/**
	 * init report info
	 * 
	 * @param reportData
	 *            data source for generated object
	 */
	public void initReport(ReportData reportData) {
		// Keeps the caller's ReportData object; later changes to it show up in the next generate
		// call.
		this.reportData = reportData;
		// The output directory is not set here; setOutputDir is still needed before a file-based
		// run.
		this.outputFile = reportData.getOutputFileName();
	}

	/**
	 * @return Returns the startColumn.
	 */
	public int getStartColumn() {
		return startColumn;
	}

	/**
	 * @return Returns the startRow.
	 */
	public int getStartRow() {
		return startRow;
	}

	public WritableWorkbook getBook() {
		return outputExcel;
	}

	/**
	 * @return Returns the outputFile.
	 */
	public String getOutputFile() {
		return outputFile;
	}

	/**
	 * @return Returns the reportData.
	 */
	public ReportData getReportData() {
		return reportData;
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
	 * Always returns sheet 0; call it only after a generate method has created outputExcel, or it
	 * throws NullPointerException.
	 */
	public WritableSheet getWritableSheet() {
		outputExcel = this.getBook();
		if (outputExcel.getSheets() == null) {
			this.outputExcel.createSheet("tmpSheet", 0);
		}
		WritableSheet ws = outputExcel.getSheet(0);
		return ws;
	}
	
	/**
	 * Takes a zero-based sheet index with no range check.
	 */
	public WritableSheet getWritableSheet(int i) {
		outputExcel = this.getBook();
		WritableSheet ws = outputExcel.getSheet(i);
		return ws;
	}

	public void setTemplateDir(String templateDir) {
		this.templateDir = templateDir;
	}

	private void generateOutputExcel() throws Exception {
		// With outputDir null this builds a path that starts with "null".
		File f = new File(outputDir + System.getProperty("file.separator") + outputFile);

		// need check whether the file directory exist
		String parent = f.getParent();
		File dir = new File(parent);

		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Sheet 0 is added right after creation so getWritableSheet can return it in the
		// no-template runs.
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
		// The output starts as a copy of the template, so its sheets, formats and labels can be
		// filled in.
		outputExcel = Workbook.createWorkbook(f, templateExcel);
	}

	/**
	 * Write comes before close, and the template is closed after the output copy is finished.
	 */
	private void closeFile() throws IOException, WriteException {
		outputExcel.write();
		outputExcel.close();
		if (templateExcel != null) {
			templateExcel.close();
		}
	}

	private void getTemplateAndOutputExcelAsStream(OutputStream os) throws Exception {
		// getExcel document
		templateExcel = Workbook.getWorkbook(new File(templateDir + System.getProperty("file.separator") + templateFile));
		outputExcel = Workbook.createWorkbook(os, templateExcel);
	}

	/**
	 * @return Returns the outputDir.
	 */
	public String getOutputDir() {
		return outputDir;
	}

	/**
	 * @param outputDir
	 *            The outputDir to set.
	 */
	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

	/**
	 * @return Returns the templateDir.
	 */
	public String getTemplateDir() {
		return templateDir;
	}

	/**
	 * @return Returns the templateFile.
	 */
	public String getTemplateFile() {
		return templateFile;
	}

	/**
	 * @param templateFile
	 *            The templateFile to set.
	 */
	public void setTemplateFile(String templateFile) {
		this.templateFile = templateFile;
	}
}
