/*
 * Pins NumberUtil helpers: widening a min and max, division rounded half-up to a scale, removal of
 * grouping commas, and the check for a value that is neither null nor blank.
 */
package com.alnerex.util;

import java.math.BigDecimal;

import junit.framework.TestCase;

public class TestNumberUtil extends TestCase {

	private static void assertMinMax(long min, long max, Long[] actual) {
		assertEquals(new Long(min), actual[0]);
		assertEquals(new Long(max), actual[1]);
	}

	public void testMinAndMax() {
		// The first value widens the range [second, third]: 9 raises the max from 7, and 3 lowers
		// the min from 5.
		assertMinMax(5, 9, NumberUtil.getMinAndMax(new Long(9), new Long(5), new Long(7)));
		assertMinMax(3, 7, NumberUtil.getMinAndMax(new Long(3), new Long(5), new Long(7)));
		// a min of 0 is unset
		assertMinMax(6, 7, NumberUtil.getMinAndMax(new Long(6), new Long(0), new Long(7)));
	}

	public void testDivideAndStrings() {
		assertEquals(new BigDecimal("3.33"), NumberUtil.divideByROUND_HALF_UP(new BigDecimal(10), 3, 2));
		// 2 divided by 3 is 0.666…, which rounds half-up to 0.67.
		assertEquals(new BigDecimal("0.67"), NumberUtil.divideByROUND_HALF_UP(new BigDecimal(2), 3, 2));
		assertEquals("1234567.00", NumberUtil.getPureNumberString("1,234,567.00"));
		assertNull(NumberUtil.getPureNumberString(" "));
		assertFalse(NumberUtil.notNullAndNotVoid(null));
		assertTrue(NumberUtil.notNullAndNotVoid("0"));
	}
}
