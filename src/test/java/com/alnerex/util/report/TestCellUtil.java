/*
 * Checks CellUtil on an in-memory jxl sheet whose row 1 holds one format cell per column. Row 0 is
 * filled with values that take their type and format from the cell below. Also covered are the
 * number, rate and date writers, the error when no format cell exists, and replacing a cell found
 * by its contents.
 */
package com.alnerex.util.report;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import jxl.CellType;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;

import junit.framework.TestCase;

public class TestCellUtil extends TestCase {

	private WritableSheet sheet;

	private final Timestamp time = Timestamp.valueOf("2008-05-02 14:30:00");

	/**
	 * Row 1 is the format row: a label, a number, a date and five more labels.
	 */
	protected void setUp() throws Exception {
		// The workbook writes to a memory buffer that is never read; only the sheet is used.
		sheet = Workbook.createWorkbook(new ByteArrayOutputStream()).createSheet("cells", 0);
		sheet.addCell(new Label(0, 1, "label"));
		sheet.addCell(new jxl.write.Number(1, 1, 1));
		// Only the cell type matters here; the epoch date itself is unused.
		sheet.addCell(new DateTime(2, 1, new Date(0)));
		// Columns 3 to 7 get format cells, so column 9 in the tests has none.
		for (int column = 3; column < 8; column++) {
			sheet.addCell(new Label(column, 1, ""));
		}
	}

	private String text(int column, int row) {
		return sheet.getCell(column, row).getContents();
	}

	public void testFillCellTakesTheTypeOfTheRowBelow() {
		// Column 0 stays text, column 1 parses 12.5 as a number, and column 2 parses the slash
		// date.
		CellUtil.fillCell(sheet, 0, 0, "12.5");
		CellUtil.fillCell(sheet, 1, 0, "12.5");
		CellUtil.fillCell(sheet, 2, 0, "2008/05/02");
		assertEquals(CellType.LABEL, sheet.getCell(0, 0).getType());
		assertEquals(12.5, ((NumberCell) sheet.getCell(1, 0)).getValue(), 0);
		assertEquals(new Date("2008/05/02"), ((DateCell) sheet.getCell(2, 0)).getDate());
		CellUtil.fillCell(sheet, 5, 0, "no format below");
		assertEquals("no format below", text(5, 0));

		// Blank, "NULL" and a null date all leave their cells empty.
		CellUtil.fillCell(sheet, 0, 0, " ");
		CellUtil.fillCell(sheet, 1, 0, "NULL");
		CellUtil.fillCell(sheet, 2, 0, (Date) null);
		assertEquals("", text(0, 0) + text(1, 0) + text(2, 0));
		CellUtil.fillCell(sheet, 2, 0, time);
		assertEquals(time, ((DateCell) sheet.getCell(2, 0)).getDate());
		try {
			// Text that is not a number, written into a number column, throws
			// GenerateReportException.
			CellUtil.fillCell(sheet, 1, 0, "abc");
			fail();
		} catch (GenerateReportException expected) {
		}
	}

	public void testAddCellsAsText() {
		// The value is rounded to two decimals: 23312322.2251 becomes 23312322.23.
		CellUtil.addCell(sheet, 0, 0, new BigDecimal("23312322.2251"));
		// The rate is multiplied by 100 and rounded: 0.12345 becomes 12.35%, stored as a label.
		CellUtil.addCellAsRate(sheet, 1, 0, new BigDecimal("0.12345"));
		CellUtil.addCell(sheet, 2, 0, new Long(7));
		CellUtil.addCell(sheet, 3, 0, new Short((short) 8));
		CellUtil.addCell(sheet, 4, 0, time);
		CellUtil.addCellAsDate(sheet, 5, 0, time);
		CellUtil.addCellAsDateTime(sheet, 6, 0, time);
		// A null string leaves the cell with empty contents.
		CellUtil.addCell(sheet, 7, 0, (String) null);
		assertEquals("23312322.23|12.35%|7|8|2008-05-02 14:30:00|2008-05-02|2008-05-02 14:30:00|", text(0, 0) + "|" + text(1, 0)
				+ "|" + text(2, 0) + "|" + text(3, 0) + "|" + text(4, 0) + "|" + text(5, 0) + "|" + text(6, 0) + "|" + text(7, 0));
		assertEquals(CellType.LABEL, sheet.getCell(1, 0).getType());
		// the format comes from the row below, which must have one
		try {
			CellUtil.addCell(sheet, 9, 0, "x");
			fail();
		} catch (GenerateReportException expected) {
		}

		// The cell is found by its text, so the "label" cell at column 0, row 1 is the one
		// replaced.
		CellUtil.replaceCellAsString(sheet, "label", "replaced");
		assertEquals("replaced", text(0, 1));
		// 1E+3 is written out plainly as 1000.00.
		CellUtil.replaceCellAsBigDecimal(sheet, "replaced", new BigDecimal("1E+3"));
		assertEquals("1000.00", text(0, 1));
	}
}
