/*
 * Writes single values into jxl writable sheets for template-based reports. Most methods style the
 * new cell with the format of the cell directly below it (same column, row + 1), so a styled
 * template row under the target decides how the value looks. The fillCell variants pick the jxl
 * cell kind (text, number or date) from that lower cell's type. The addCellAs* methods always
 * write a text Label after turning numbers, rates or dates into strings. The addCell overloads
 * only dispatch on the argument's static type. Failures in the fill and add methods are wrapped in
 * GenerateReportException.
 */
package com.alnerex.util.report;

import com.alnerex.util.DateUtil;
import com.alnerex.util.DoubleUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import jxl.Cell;
import jxl.CellType;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;

public class CellUtil {

	public static final int MAX_RECORD_COUNT = 1;

	/**
	 * Only static helpers exist, so the class is never instantiated.
	 */
	private CellUtil() {
	};

	/**
	 * Writes a native date cell, so the value keeps date semantics in the sheet instead of
	 * becoming text.
	 */
	public static void fillCell(WritableSheet sheet, int startColumn, int startRow, Date value) throws GenerateReportException {
		try {
			// A null date becomes an empty, unformatted label, because no format is copied on this
			// path.
			if (value == null) {
				sheet.addCell(new Label(startColumn, startRow, ""));
				return;
			}

			// Reads the row below, for example row 4 when startRow is 3; callers that insert a row
			// first push the template row into exactly this position.
			Cell cell = sheet.getWritableCell(startColumn, startRow + 1);
			sheet.addCell(new DateTime(startColumn, startRow, value, cell.getCellFormat()));
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}
	}

	public static void fillCell(WritableSheet sheet, int startColumn, int startRow, String value) throws GenerateReportException {
		try {
			// The literal "null" is checked case-insensitively because callers build values with
			// String.valueOf, which turns a null field into "null"; such values and blank strings
			// become empty labels.
			if (value == null || value.trim().length() == 0 || value.equalsIgnoreCase("null")) {
				sheet.addCell(new Label(startColumn, startRow, ""));
				return;
			}

			Cell cell = sheet.getWritableCell(startColumn, startRow + 1);

			// If the lower cell has no format, plain text is written.
			if (cell.getCellFormat() == null) {
				sheet.addCell(new Label(startColumn, startRow, value));
				return;
			}

			// The lower cell's type decides the conversion: "22.22" under a NUMBER cell becomes
			// the number 22.22, and text that does not parse throws and is wrapped. A lower cell
			// of any type other than the four tested writes nothing.
			if (cell.getType() == CellType.EMPTY || cell.getType() == CellType.LABEL) {
				sheet.addCell(new Label(startColumn, startRow, value, cell.getCellFormat()));
			} else if (cell.getType() == CellType.NUMBER) {
				sheet.addCell(new jxl.write.Number(startColumn, startRow, new Double(value), cell.getCellFormat()));
			} else if (cell.getType() == CellType.DATE) {
				sheet.addCell(new DateTime(startColumn, startRow, new Date(value), cell.getCellFormat()));
			}

		} catch (Exception e) {
			throw new GenerateReportException(e);
		}
	}

	public static void addCell(WritableSheet ws, int startColumn, int startRow, String value) throws GenerateReportException {
		addCellAsString(ws, startColumn, startRow, value);
	}

	public static void addCell(WritableSheet ws, int startColumn, int startRow, BigDecimal value) throws GenerateReportException {
		addCellAsBigDecimal(ws, startColumn, startRow, value);

	}

	public static void addCell(WritableSheet ws, int startColumn, int startRow, Long value) throws GenerateReportException {
		addCellAsLong(ws, startColumn, startRow, value);
	}

	public static void addCell(WritableSheet ws, int startColumn, int startRow, Timestamp value) throws GenerateReportException {
		addCellAsTimestamp(ws, startColumn, startRow, value);
	}

	public static void addCell(WritableSheet ws, int startColumn, int startRow, Integer value) throws GenerateReportException {
		addCellAsInteger(ws, startColumn, startRow, value);
	}

	public static void addCell(WritableSheet ws, int startColumn, int startRow, Short value) throws GenerateReportException {
		addCellAsShort(ws, startColumn, startRow, value);
	}

	/**
	 * A null value becomes an empty label, but the lower cell's format is still copied.
	 */
	public static void addCellAsString(WritableSheet ws, int startColumn, int startRow, String value) throws GenerateReportException {
		try {
			Label lr;
			if (value == null) {
				lr = new Label(startColumn, startRow, "");
			} else {
				lr = new Label(startColumn, startRow, value);
			}
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	public static void addCellAsBigDecimal(WritableSheet ws, int startColumn, int startRow, BigDecimal value)
	        throws GenerateReportException {
		try {

			Label lr;
			if (value == null) {
				lr = new Label(startColumn, startRow, "");
			} else {
				// The cell holds the text of DoubleUtil.round(value, 2), not a numeric cell.
				lr = new Label(startColumn, startRow, String.valueOf(DoubleUtil.round(value,2)));
			}
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}
	public static void addCellAsRate(WritableSheet ws, int startColumn, int startRow, BigDecimal value)	        throws GenerateReportException {
		try {
			String fillvalue="";
			if(value!=null){
				// Scales a fraction to a percentage: 0.1234 times 100 gives 12.3400, which is
				// passed through DoubleUtil.round(..., 2) and then gets a "%" suffix. A null value
				// writes an empty label.
				value = value.multiply(new BigDecimal(100));
				fillvalue=DoubleUtil.round(value, 2) + "%";
			}
			Label lr= new Label(startColumn, startRow, fillvalue);
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	/**
	 * Writes the decimal text of the Long; null gives an empty label.
	 */
	public static void addCellAsLong(WritableSheet ws, int startColumn, int startRow, Long value) throws GenerateReportException {
		try {
			Label lr;
			if (value == null) {
				lr = new Label(startColumn, startRow, "");
			} else {
				lr = new Label(startColumn, startRow, value.toString());
			}
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	/**
	 * Same text conversion as addCellAsLong, applied to an Integer.
	 */
	public static void addCellAsInteger(WritableSheet ws, int startColumn, int startRow, Integer value) throws GenerateReportException {
		try {
			Label lr;
			if (value == null) {
				lr = new Label(startColumn, startRow, "");
			} else {
				lr = new Label(startColumn, startRow, value.toString());
			}
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	/**
	 * Same text conversion as addCellAsLong, applied to a Short.
	 */
	public static void addCellAsShort(WritableSheet ws, int startColumn, int startRow, Short value) throws GenerateReportException {
		try {
			Label lr;
			if (value == null) {
				lr = new Label(startColumn, startRow, "");
			} else {
				lr = new Label(startColumn, startRow, value.toString());
			}
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	/**
	 * Writes the date as "yyyy-MM-dd" text, so the time part is dropped; null writes an empty
	 * label.
	 */
	public static void addCellAsDate(WritableSheet ws, int startColumn, int startRow, Date value) throws GenerateReportException {
		String dateValue = "";
		try {
			if (value != null) {
				dateValue = String.valueOf(DateUtil.formatDate(value, "yyyy-MM-dd"));
			}
			Label lr = new Label(startColumn, startRow, dateValue);
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	/**
	 * Same as addCellAsDate, but keeps the time down to seconds.
	 */
	public static void addCellAsDateTime(WritableSheet ws, int startColumn, int startRow, Date value) throws GenerateReportException {
		String dateValue = "";
		try {
			if (value != null) {
				dateValue = String.valueOf(DateUtil.formatDate(value, "yyyy-MM-dd HH:mm:ss"));
			}
			Label lr = new Label(startColumn, startRow, dateValue);
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}

	/**
	 * Uses the same text pattern as addCellAsDateTime; this is the method the Timestamp addCell
	 * overload reaches.
	 */
	public static void addCellAsTimestamp(WritableSheet ws, int startColumn, int startRow, Timestamp value)
	        throws GenerateReportException {
		try {
			Label lr;
			if (value != null) {
				lr = new Label(startColumn, startRow, String.valueOf(DateUtil.formatDate(value, "yyyy-MM-dd HH:mm:ss")));
			} else {
				lr = new Label(startColumn, startRow, "");
			}
			lr.setCellFormat(ws.getWritableCell(startColumn, startRow + 1).getCellFormat());
			ws.addCell(lr);
		} catch (Exception e) {
			throw new GenerateReportException(e);
		}

	}
	
	/**
	 * Finds the label whose text equals findString and overwrites that text in place, keeping its
	 * existing format. Nothing is wrapped here, so any failure in the lookup or the cast
	 * propagates unchecked.
	 */
	public static void replaceCellAsString(WritableSheet ws, String findString, String value) {
		Label cell = (Label) ws.findLabelCell(findString);
		cell.setString(value);
	}
	
	public static void replaceCellAsBigDecimal(WritableSheet ws, String findString, BigDecimal value) {
		Label cell = (Label) ws.findLabelCell(findString);
		// Writes the text of DoubleUtil.round(value, 2) over the matched placeholder label.
		cell.setString(String.valueOf(DoubleUtil.round(value,2)));
	}

}
