/*
 * Tests OgnlReportGenerator. A template sheet has a key row of OGNL expressions, which is
 * evaluated once for each item of the iteration list to produce one output row per item, and the
 * key row itself is removed. Named parameters replace template cells whose text matches the
 * parameter name. addTemplateSheet and data are also used by TestPageReportGenerator.
 */
package com.alnerex.util.report;

import com.alnerex.util.db.tool4hibernate.Merchant;

import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;

import jxl.DateCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import junit.framework.TestCase;

public class TestOgnlReportGenerator extends TestCase {

	/**
	 * A fixed timestamp lets the date cell be compared to the millisecond.
	 */
	static final Timestamp CREATED = Timestamp.valueOf("2008-05-02 12:00:00");

	/**
	 * A template sheet: the label "title" in A1 and in row 4 the key row of OGNL expressions.
	 */
	static void addTemplateSheet(WritableWorkbook book, String name, int index) throws Exception {
		WritableSheet sheet = book.createSheet(name, index);
		sheet.addCell(new Label(0, 0, "title"));
		// "#iterateIndex" yields the item's position starting at 1, and "parent.name" reads a
		// property of a nested object.
		String[] keys = { "#iterateIndex", "name", "amount", "created", "parent.name" };
		for (int column = 0; column < keys.length; column++) {
			sheet.addCell(new Label(column, 3, keys[column]));
		}
		// Replaces D4 with the same key but a date format, so the "created" values come out as
		// date cells.
		sheet.addCell(new Label(3, 3, "created", new WritableCellFormat(new DateFormat("yyyy-MM-dd HH:mm"))));
	}

	static OgnlReportData data(String title) {
		OgnlReportData data = new OgnlReportData();
		// The head merchant has no parent and comes second in the list, so its "parent.name" cell
		// is written as a single space.
		Merchant head = new Merchant("Head Office", "1000.50", CREATED, null);
		data.setIterationObj(Arrays.asList(new Object[] { new Merchant("Book Shop", "20.00", CREATED, head), head }));
		// The "title" parameter fills A1, whose template text is "title".
		data.addParam("title", title);
		return data;
	}

	public void testRowForEachItem() throws Exception {
		File dir = TestGenerateExcelCommonly.folder();
		WritableWorkbook template = Workbook.createWorkbook(new File(dir, "merchants.xls"));
		addTemplateSheet(template, "merchants", 0);
		template.write();
		template.close();

		OgnlReportGenerator generator = new OgnlReportGenerator();
		generator.setTemplateDir(dir.getPath());
		generator.setTemplateFile("merchants.xls");
		generator.setOutputDir(dir.getPath());
		generator.setOutputFile("out.xls");
		generator.setReportData(data("商户"));
		generator.generateReport();

		Sheet sheet = Workbook.getWorkbook(new File(dir, "out.xls")).getSheet(0);
		assertEquals("商户", sheet.getCell(0, 0).getContents());
		assertEquals("1", sheet.getCell(0, 3).getContents());
		assertEquals("Book Shop", sheet.getCell(1, 3).getContents());
		assertEquals(20, ((NumberCell) sheet.getCell(2, 3)).getValue(), 0);
		assertEquals(CREATED.getTime(), ((DateCell) sheet.getCell(3, 3)).getDate().getTime());
		assertEquals("Head Office", sheet.getCell(4, 3).getContents());
		assertEquals("2", sheet.getCell(0, 4).getContents());
		assertEquals(1000.5, ((NumberCell) sheet.getCell(2, 4)).getValue(), 0);
		assertEquals(" ", sheet.getCell(4, 4).getContents());
		// Three rows above the key row plus one row per item make 5 rows; the key row is gone.
		assertEquals(5, sheet.getRows());

		// rows inserted above the key row still remove the key row
		generator.setStartRow(2);
		generator.setOutputFile("above.xls");
		generator.generateReport();
		sheet = Workbook.getWorkbook(new File(dir, "above.xls")).getSheet(0);
		assertEquals("Book Shop", sheet.getCell(1, 2).getContents());
		assertEquals("Head Office", sheet.getCell(1, 3).getContents());
		assertNull(sheet.findCell("parent.name"));
	}
}
