package com.alnerex.util;

import java.math.BigDecimal;

public class DoubleUtil {

	/**
	 * Half-up to scale places; a BigDecimal, so that String.valueOf never gives E-notation.
	 */
	public static BigDecimal round(BigDecimal value, int scale) {
		// At scale 2, 2.345 gives 2.35 and -2.345 gives -2.35.
		return value.setScale(scale, BigDecimal.ROUND_HALF_UP);
	}
}
