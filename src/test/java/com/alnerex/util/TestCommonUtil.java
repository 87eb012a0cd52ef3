/*
 * Pins CommonUtil's lenient converters: for the inputs tested, one outside the expected format
 * gives null instead of an exception. It also pins notNull and getNextDate.
 */
package com.alnerex.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import junit.framework.TestCase;

public class TestCommonUtil extends TestCase {

	public void testNotNull() {
		assertFalse(CommonUtil.notNull(null));
		// A blank string and an empty array count as null, while an array holding an empty string
		// and an Integer zero do not.
		assertFalse(CommonUtil.notNull(" "));
		assertFalse(CommonUtil.notNull(new String[0]));
		assertTrue(CommonUtil.notNull(new String[] { "" }));
		assertTrue(CommonUtil.notNull(" a "));
		assertTrue(CommonUtil.notNull(new Integer(0)));
	}

	public void testDatesAndTimes() {
		Date day = new Date(Timestamp.valueOf("2008-05-02 00:00:00").getTime());
		assertEquals(day, CommonUtil.notNullToDate("2008-05-02"));
		// A Date passes through as the same instance, not a copy.
		assertSame(day, CommonUtil.notNullToDate(day));
		assertNull(CommonUtil.notNullToDate("02/05/2008"));
		// Date and time must be separated by " : "; a plain space gives null.
		assertEquals(Timestamp.valueOf("2008-05-02 14:30:00").getTime(), CommonUtil.notNullToDateTime("2008-05-02 : 14:30:00")
				.getTime());
		assertNull(CommonUtil.notNullToDateTime("2008-05-02 14:30:00"));
		// A string is moved to the last microsecond of its own day, whatever time it carries, but
		// a Date keeps its time unchanged.
		assertEquals(Timestamp.valueOf("2008-05-02 23:59:59.999999"), CommonUtil.notNullToMaxTime("2008-05-02 10:00"));
		assertEquals(Timestamp.valueOf("2008-05-02 00:00:00"), CommonUtil.notNullToTimestamp("2008-05-02"));
		assertEquals(new Timestamp(day.getTime()), CommonUtil.notNullToMaxTime(day));
		// A single-digit month or day is refused.
		assertNull(CommonUtil.notNullToTimestamp("2008-5-2"));
		assertNull(CommonUtil.notNullToMaxTime(null));
		// One day later at midnight: 2008-05-02 becomes 2008-05-03 00:00:00.
		assertEquals(Timestamp.valueOf("2008-05-03 00:00:00").getTime(), CommonUtil.getNextDate(day).getTime());
	}

	public void testNumbers() {
		// A Double 12.7 is truncated to 12, but the string "12.7" gives null.
		assertEquals(new Long(12), CommonUtil.notNullToLong(new Double(12.7)));
		assertEquals(new Long(12), CommonUtil.notNullToLong("12"));
		assertNull(CommonUtil.notNullToLong("12.7"));
		assertEquals(new Integer(7), CommonUtil.notNullToInteger("7"));
		assertNull(CommonUtil.notNullToInteger("x"));
		assertEquals(new Double(2.5), CommonUtil.notNullToDouble("2.5"));
		assertNull(CommonUtil.notNullToDouble(null));
		// BigDecimal.equals compares scale, so "2.50" must keep two places; a Double 0.1 becomes
		// exactly "0.1", not its binary expansion.
		assertEquals(new BigDecimal("2.50"), CommonUtil.notNullToBigDecimal("2.50"));
		assertEquals(new BigDecimal("0.1"), CommonUtil.notNullToBigDecimal(new Double(0.1)));
		assertNull(CommonUtil.notNullToBigDecimal("2,50"));
	}
}
