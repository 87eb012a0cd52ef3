/*
 * Tests GenerateExcelCommonly end to end. Each test writes a small jxl template into a fresh
 * temporary folder and describes the run in a ReportInfo with the rows, directories and file
 * names. It then calls one of the generate methods and reads the output back with jxl to check
 * cell contents and row counts. folder() is also used by the other report and web tests to get a
 * scratch directory.
 */
package com.alnerex.util.report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import junit.framework.TestCase;

public class TestGenerateExcelCommonly extends TestCase {

	/**
	 * A new empty temporary folder.
	 */
	static File folder() throws Exception {
		// createTempFile reserves a unique name as a plain file, so it is deleted and recreated as
		// a directory under the same name; every call therefore returns a new, empty folder.
		File dir = File.createTempFile("report", "");
		dir.delete();
		dir.mkdirs();
		dir.deleteOnExit();
		return dir;
	}

	/**
	 * Template: "headId" in A1, "序号" in B3, and under it the format row: a label, a label, a
	 * number and a label.
	 */
	private static void writeTemplate(File file) throws Exception {
		// jxl cells take column first, then row, both zero-based, so Label(1, 2) is B3. Row index
		// 3, columns B to E, is the format row, and its Number cell in column D gives numeric data
		// a numeric cell.
		WritableWorkbook book = Workbook.createWorkbook(file);
		WritableSheet sheet = book.createSheet("report", 0);
		sheet.addCell(new Label(0, 0, "headId"));
		sheet.addCell(new Label(1, 2, "序号"));
		sheet.addCell(new Label(1, 3, ""));
		sheet.addCell(new Label(2, 3, ""));
		sheet.addCell(new jxl.write.Number(3, 3, 0));
		sheet.addCell(new Label(4, 3, ""));
		book.write();
		book.close();
	}

	/**
	 * Rewrites template.xls in the given folder on each call and uses that folder as both template
	 * and report directory. The report file sits in an "out" subfolder that does not exist yet,
	 * and the tests expect the run to create it.
	 */
	private static ReportInfo info(File dir, List data) throws Exception {
		writeTemplate(new File(dir, "template.xls"));
		ReportInfo info = new ReportInfo();
		info.setTemplateDir(dir.getPath());
		info.setTemplateFile("template.xls");
		info.setReportDir(dir.getPath());
		info.setReportFile("out/report.xls");
		info.setData(data);
		return info;
	}

	public void testAutoStartWithListRows() throws Exception {
		File dir = folder();
		List data = new ArrayList();
		// Rows are Lists, and their values land in columns C to E, because column B under "序号"
		// receives the running row number.
		data.add(Arrays.asList(new Object[] { "tt", new Double("22.22"), new Integer(11) }));
		data.add(Arrays.asList(new Object[] { "t3", new BigDecimal("23312322.5"), null }));
		ReportInfo info = info(dir, data);
		Map replace = new HashMap();
		replace.put("headId", "商户日报");
		info.setReplaceField(replace);
		// The summation array starts at the sequence column: "合计" goes to B6 and "23312344.72",
		// which is 22.22 + 23312322.5, goes to D6.
		info.setSummation(new String[] { "合计", "", "23312344.72" });

		new GenerateExcelCommonly().generateExcelAutoStart(info);

		Sheet sheet = Workbook.getWorkbook(new File(dir, "out/report.xls")).getSheet(0);
		assertEquals("商户日报", sheet.getCell(0, 0).getContents());
		// Column A of the first data row stays empty: the start position comes from the "序号" cell
		// at B3, giving row index 3 and column index 1.
		assertEquals("", sheet.getCell(0, 3).getContents());
		assertEquals("1", sheet.getCell(1, 3).getContents());
		assertEquals("tt", sheet.getCell(2, 3).getContents());
		assertEquals(22.22, ((NumberCell) sheet.getCell(3, 3)).getValue(), 0);
		assertEquals("11", sheet.getCell(4, 3).getContents());
		assertEquals("2", sheet.getCell(1, 4).getContents());
		assertEquals("t3", sheet.getCell(2, 4).getContents());
		assertEquals(23312322.5, ((NumberCell) sheet.getCell(3, 4)).getValue(), 0);
		// The null third value of the second row produces an empty cell.
		assertEquals("", sheet.getCell(4, 4).getContents());
		assertEquals("合计", sheet.getCell(1, 5).getContents());
		assertEquals("23312344.72", sheet.getCell(3, 5).getContents());
		// Three template rows, two data rows and one summation row make rows 0 to 5.
		assertEquals(6, sheet.getRows());

		// An empty data list makes generateExcelAutoStart throw GenerateReportException instead of
		// writing a report.
		try {
			new GenerateExcelCommonly().generateExcelAutoStart(info(dir, new ArrayList()));
			fail();
		} catch (GenerateReportException expected) {
		}
	}

	public void testArrayRowsToStreams() throws Exception {
		List data = new ArrayList();
		data.add(new Object[] { "a", "1.5" });
		data.add(new Object[] { "b", "2.5" });
		ReportInfo info = info(folder(), data);
		// With an explicit start of row 3 and column 1, the sequence number goes to column B and
		// the array values to C and D; the second row, "b", ends up on row index 4.
		info.setStartRow(3);
		info.setStartCol(1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GenerateExcelCommonly().generateExcel(info, out);
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
		assertEquals("b", sheet.getCell(2, 4).getContents());
		assertEquals(2.5, ((NumberCell) sheet.getCell(3, 4)).getValue(), 0);
		// No replaceField map is set, so A1 keeps the template text.
		assertEquals("headId", sheet.getCell(0, 0).getContents());

		// the run leaves startRow after its rows
		assertEquals(5, info.getStartRow());
		// After the first run startRow is 3 + 2 = 5, so it is reset; otherwise the template-less
		// run would begin at row 5.
		info.setStartRow(3);
		out = new ByteArrayOutputStream();
		new GenerateExcelCommonly().generateExcelNoTemplate(info, out);
		sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
		// Without a template the output sheet is named "sheet0".
		assertEquals("sheet0", sheet.getName());
		assertEquals("1", sheet.getCell(1, 3).getContents());
		assertEquals("a", sheet.getCell(2, 3).getContents());
		assertEquals("2.5", sheet.getCell(3, 4).getContents());
	}
}
