/*
 * Tests PageReportGenerator, which builds one workbook with a sheet per page. createReport opens
 * the output, and each addSheet fills a new named sheet from the report data current at that call.
 * saveReport writes the file, so the calls must come in that order. The second addSheet also names
 * the template sheet to copy.
 */
package com.alnerex.util.report;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.WritableWorkbook;

import junit.framework.TestCase;

public class TestPageReportGenerator extends TestCase {

	public void testSheetForEachPage() throws Exception {
		File dir = TestGenerateExcelCommonly.folder();
		WritableWorkbook template = Workbook.createWorkbook(new File(dir, "pages.xls"));
		TestOgnlReportGenerator.addTemplateSheet(template, "page", 0);
		TestOgnlReportGenerator.addTemplateSheet(template, "other", 1);
		template.write();
		template.close();

		PageReportGenerator generator = new PageReportGenerator();
		generator.setTemplateDir(dir.getPath());
		generator.setTemplateFile("pages.xls");
		generator.setOutputDir(dir.getPath());
		generator.setOutputFile("pages-out.xls");
		generator.setReportData(TestOgnlReportGenerator.data("第一页"));
		generator.createReport();
		generator.addSheet("p1");
		// New data set between the two addSheet calls affects only the next sheet; p1 keeps "第一页".
		generator.setReportData(TestOgnlReportGenerator.data("第二页"));
		generator.addSheet("p2", "other");
		generator.saveReport();

		Workbook book = Workbook.getWorkbook(new File(dir, "pages-out.xls"));
		// Only the two added pages appear; the template sheets "page" and "other" are not in the
		// output.
		assertEquals(2, book.getNumberOfSheets());
		Sheet first = book.getSheet("p1");
		assertEquals("第一页", first.getCell(0, 0).getContents());
		assertEquals("Book Shop", first.getCell(1, 3).getContents());
		assertEquals("Head Office", first.getCell(1, 4).getContents());
		// Same 5-row layout as the single-sheet OGNL report: three header rows and two items.
		assertEquals(5, first.getRows());
		assertEquals("第二页", book.getSheet("p2").getCell(0, 0).getContents());
		assertEquals("2", book.getSheet("p2").getCell(0, 4).getContents());
	}
}
