/*
 * A new SimpleDateFormat per call keeps concurrent callers from sharing one.
 */
package com.alnerex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
