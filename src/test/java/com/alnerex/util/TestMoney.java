/*
 * Pins Money's conversions: 1999 fen is 19.99 yuan, a fractional 1999.5 fen rounds to 20.0 yuan,
 * 19.1191 yuan gives 1912 fen (from 1911.91), and the amount keeps the value as given.
 */
package com.alnerex.util;

import java.math.BigDecimal;

import junit.framework.TestCase;

public class TestMoney extends TestCase {

	public void testFenAndYuan() {
		assertEquals(19.99, Money.getRMBMoney(1999).fromFenToYuanValue(), 0);
		assertEquals(103491.92, Money.getRMBMoney(new BigDecimal("10349192")).fromFenToYuanValue(), 0);
		assertEquals(20.0, Money.getRMBMoney(1999.5).fromFenToYuanValue(), 0);
		assertEquals(1912.0, Money.getRMBMoney(new Double(19.1191)).fromYuanToFenValue(), 0);
		assertEquals(19.1191, Money.getRMBMoney(19.1191).getAmount().getValue(), 0);
	}
}
