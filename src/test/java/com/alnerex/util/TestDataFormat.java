/*
 * Pins DataFormat's text: grouped amounts with two decimals, money with the yuan sign rounded to
 * cents (1234.567 gives 1,234.57), rates as percent with two places, and cents divided by 100
 * (12345 gives 123.45).
 */
package com.alnerex.util;

import junit.framework.TestCase;

public class TestDataFormat extends TestCase {

	public void testFormats() {
		assertEquals("1,234,567.50", DataFormat.amountFormat(1234567.5));
		assertEquals("0.00", DataFormat.amountFormat(0));
		assertEquals("￥1,234.57", DataFormat.moneyFormat(1234.567));
		assertEquals("12.35%", DataFormat.rateFormat(0.12345));
		assertEquals("1,234,567", DataFormat.integerFormat(1234567));
		assertEquals("￥0.01", DataFormat.centFormat(1));
		assertEquals("￥123.45", DataFormat.centFormat(12345));
	}
}
