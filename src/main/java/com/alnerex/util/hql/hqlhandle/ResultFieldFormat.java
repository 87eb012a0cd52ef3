/*
 * Turns a query field value into display text by a named format. The name is looked up in
 * FormatTypeMap to get a numeric code, and the code picks a DateUtil or DataFormat formatter. That
 * formatter runs only when the value has the type the format expects. Unknown names, none, and
 * type mismatches fall back to toString, and null gives an empty string.
 */
package com.alnerex.util.hql.hqlhandle;

import com.alnerex.util.DataFormat;
import com.alnerex.util.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ResultFieldFormat {

	/**
	 * Codes are stored as strings and parsed to int on each lookup, so the switch cases must keep
	 * the same numbers.
	 */
	public static final Map FormatTypeMap;

	static {
		FormatTypeMap = new HashMap();

		FormatTypeMap.put("none", "0");
		FormatTypeMap.put("format.date", "1");
		FormatTypeMap.put("format.time", "2");
		FormatTypeMap.put("format.percent", "3");
		FormatTypeMap.put("format.money", "4");
		FormatTypeMap.put("format.count", "5");
		FormatTypeMap.put("format.number", "6");
		FormatTypeMap.put("format.cent", "7");
	}

	private ResultFieldFormat() {
		super();
	}

	public static String getFormatedFieldValue(Object fieldValue,
			String fieldFormat) {
		if (FormatTypeMap.containsKey(fieldFormat)) {
			return getFormatedFieldValue(fieldValue, Integer
					.parseInt(((String) FormatTypeMap.get(fieldFormat))));
		} else
			return fieldValue == null ? "" : fieldValue.toString();
	}

	private static String getFormatedFieldValue(Object fieldValue,
			int fieldFormat) {
		// format.count expects Integer, the date formats expect Date, and the rest expect
		// BigDecimal; for example, format.money given a Double skips its case and returns the
		// Double's toString. Code 0 has no case.
		switch (fieldFormat) {
		case 1:
			if (fieldValue instanceof Date)
				return DateUtil.formatDate((Date) fieldValue, "yyyy-MM-dd");
			break;
		case 2:
			if (fieldValue instanceof Date)
				return DateUtil.formatDate((Date) fieldValue,
						"yyyy-MM-dd HH:mm:ss");
			break;
		case 3:
			if (fieldValue instanceof BigDecimal)
				return DataFormat.rateFormat(((BigDecimal) fieldValue)
						.doubleValue());
			break;
		case 4:
			if (fieldValue instanceof BigDecimal)
				return DataFormat.moneyFormat(((BigDecimal) fieldValue)
						.doubleValue());
			break;
		case 5:
			if (fieldValue instanceof Integer)
				return DataFormat.integerFormat(((Integer) fieldValue)
						.longValue());
			break;
		case 6:
			if (fieldValue instanceof BigDecimal)
				return DataFormat.amountFormat(((BigDecimal) fieldValue)
						.doubleValue());
			break;
		case 7:
			if (fieldValue instanceof BigDecimal)
				return DataFormat.centFormat(((BigDecimal) fieldValue)
						.doubleValue());
		}
		return fieldValue == null ? "" : fieldValue.toString();
	}

}
