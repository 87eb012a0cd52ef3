/*
 * Static helpers for running min/max tracking, half-up BigDecimal division, and stripping
 * thousands separators from numeric text.
 */
package com.alnerex.util;

import java.math.BigDecimal;

/**
 * Utility class for some Math
 * 
 */
public class NumberUtil {
	/**
	 * 用number更新最小值和最大值,min为0时视为未设置
	 */
	public static Long[] getMinAndMax(Long number, Long min, Long max) {
		Long dummyMax = max;
		Long dummyMin = min;
		// Number 5 with min 0 and max 3 gives [5, 5]; a null number, min or max throws
		// NullPointerException.
		if (number.compareTo(dummyMax) > 0) {
			dummyMax = number;
		}
		if (number.compareTo(dummyMin) < 0
			|| dummyMin.longValue() == 0) {
			dummyMin = number;
		}

		return new Long[] { dummyMin, dummyMax };
	}

	public static BigDecimal divideByROUND_HALF_UP(
		BigDecimal dividend,
		double divisor,
		int fraction) {
		// Dividing by zero throws ArithmeticException.
		return dividend.divide(
			new BigDecimal(divisor),
			fraction,
			BigDecimal.ROUND_HALF_UP);
	}
	
	public static String getPureNumberString(String numberString){
		// Null or blank text gives null; otherwise every comma is removed, so "1,000.00" becomes
		// "1000.00".
		if (!notNullAndNotVoid(numberString)){
			return null;
		}
		numberString = numberString.replaceAll(",", "");
		return numberString;
	}
	
	public static boolean notNullAndNotVoid(String aString){
		if (aString != null && aString.trim().length() >0){
			return true;
		}
		return false;
	}
	
	public static void main(String[] args) {
		// 100 divided by 10 at scale 0 prints 10.
		System.out.println(divideByROUND_HALF_UP(new BigDecimal(100),10d,0));
		String number = "1000.00";
		number = number.replaceAll(",", "");
		System.out.println(number);
	}
}
