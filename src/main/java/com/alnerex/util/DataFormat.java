/*
 * Turns numbers into display strings through four shared DecimalFormat patterns, each used by one
 * static method; centFormat reuses the money pattern after scaling cents down.
 */
package com.alnerex.util;

import java.text.DecimalFormat;

public class DataFormat {
	private DataFormat() {}
	private final static DecimalFormat amountFormat = new DecimalFormat("###,##0.00");
	private final static DecimalFormat moneyFormat = new DecimalFormat("￥###,##0.00");
	/**
	 * The % suffix makes DecimalFormat multiply by 100, so 0.125 gives "12.50%".
	 */
	private final static DecimalFormat rateFormat = new DecimalFormat("###,##0.00%");
	private final static DecimalFormat integerFormat = new DecimalFormat("#,###"); 
	public static String amountFormat(double d) {
		return amountFormat.format(d);
	}
	public static String moneyFormat(double d) {
		return moneyFormat.format(d);
	}
	public static String centFormat(double d) {
		// 1999 cents gives "￥19.99"; main prints "cent:￥0.01".
		return moneyFormat.format(d / 100.0);
	}
	
	public static String rateFormat(double d) {
		return rateFormat.format(d);
	}
	public static String integerFormat(long i){
		return integerFormat.format(Long.valueOf(i));
	}
	public static void main(String[] args) {
		double cent = 1d;
		System.out.println("cent:" +centFormat(cent));
	}
}
