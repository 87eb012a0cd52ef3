/*
 * Tests GenerateExcelReport through DailyReport, a subclass created by ReportFactory from its
 * class name. The template-based and template-less runs, to a file and to a stream, must all
 * produce the same cells, which assertReport checks. DailyReport keeps a row cursor across its
 * fill methods. The expected layout only comes out if fillHeader runs first, fillColumn next and
 * fillFooter last.
 */
package com.alnerex.util.report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import junit.framework.TestCase;

public class TestGenerateExcelReport extends TestCase {

	/**
	 * Stands for the program's report classes: the headline in A1, a row for each data row from
	 * the start row on, and the row count under them.
	 */
	public static class DailyReport extends GenerateExcelReport {
		/**
		 * Row cursor shared by the three fill methods: fillHeader sets it to the start row,
		 * fillColumn advances it once per record, and fillFooter writes at the row it has reached.
		 */
		private int row;

		public void fillHeader() throws Exception {
			CellUtil.fillCell(getWritableSheet(), 0, 0, getReportData().getHeadline());
			row = getStartRow();
		}

		public void fillColumn() throws Exception {
			// Each record is a List of a name and an amount; the amount is written through
			// toString, so BigDecimal 20.01 becomes the text "20.01".
			for (Iterator i = getReportData().getData().iterator(); i.hasNext(); row++) {
				List record = (List) i.next();
				CellUtil.fillCell(getWritableSheet(), getStartColumn(), row, (String) record.get(0));
				CellUtil.fillCell(getWritableSheet(), getStartColumn() + 1, row, record.get(1).toString());
			}
		}

		public void fillFooter() throws Exception {
			// With start row 2 and two records, the cursor stands at row 4, so the record count
			// "2" lands in B5.
			CellUtil.fillCell(getWritableSheet(), getStartColumn(), row, String.valueOf(getReportData().getData().size()));
		}
	}

	/**
	 * initReport is given the data first; start position, directories and template name are set
	 * afterwards on the same object.
	 */
	private static GenerateExcelReport report(File dir) {
		GenerateExcelReport report = ReportFactory.getExcelReport(DailyReport.class.getName());
		ReportData data = new ReportData();
		data.setHeadline("消费日报表");
		data.setOutputFileName("daily.xls");
		data.setData(Arrays.asList(new Object[] { Arrays.asList(new Object[] { "Book Shop", new BigDecimal("20.01") }),
				Arrays.asList(new Object[] { "News Kiosk", new BigDecimal("3.75") }) }));
		report.initReport(data);
		report.setStartRow(2);
		report.setStartColumn(1);
		report.setOutputDir(dir.getPath());
		report.setTemplateDir(dir.getPath());
		report.setTemplateFile("daily-template.xls");
		return report;
	}

	private static void assertReport(Sheet sheet) {
		assertEquals("消费日报表", sheet.getCell(0, 0).getContents());
		assertEquals("Book Shop", sheet.getCell(1, 2).getContents());
		assertEquals("20.01", sheet.getCell(2, 2).getContents());
		assertEquals("3.75", sheet.getCell(2, 3).getContents());
		assertEquals("2", sheet.getCell(1, 4).getContents());
	}

	public void testWithTemplateToFileAndWithoutToStream() throws Exception {
		File dir = TestGenerateExcelCommonly.folder();
		// The template holds only "商户" in A2, on a sheet named "daily"; finding both in the output
		// shows the template sheet is carried into the report.
		WritableWorkbook template = Workbook.createWorkbook(new File(dir, "daily-template.xls"));
		WritableSheet sheet = template.createSheet("daily", 0);
		sheet.addCell(new Label(0, 1, "商户"));
		template.write();
		template.close();

		report(dir).generateReport();
		Workbook book = Workbook.getWorkbook(new File(dir, "daily.xls"));
		assertEquals("daily", book.getSheet(0).getName());
		assertEquals("商户", book.getSheet(0).getCell(0, 1).getContents());
		assertReport(book.getSheet(0));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		report(dir).generateReportAsStream(out);
		assertReport(Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0));

		out = new ByteArrayOutputStream();
		report(dir).generateReportAsStreamWithoutTemplate(out);
		assertReport(Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0));

		// The file name with a subfolder is set on the data and passed through initReport again
		// before generating; the test expects the file under the "plain" folder.
		GenerateExcelReport noTemplate = report(dir);
		noTemplate.getReportData().setOutputFileName("plain/daily.xls");
		noTemplate.initReport(noTemplate.getReportData());
		noTemplate.generateReportWithoutTemplate();
		assertReport(Workbook.getWorkbook(new File(dir, "plain/daily.xls")).getSheet(0));
	}

	public void testUnknownClassThrows() {
		try {
			// A class name that cannot be loaded makes the factory throw GenerateReportException.
			ReportFactory.getExcelReport("com.alnerex.core.clearing.report.generateConsumeReport");
			fail();
		} catch (GenerateReportException expected) {
		}
	}
}
