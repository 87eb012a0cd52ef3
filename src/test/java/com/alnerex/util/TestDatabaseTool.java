/*
 * Pins the text of DatabaseTool's condition builders. Each builder appends to a StringBuffer,
 * joins onto earlier conditions with and, and adds nothing for a blank or null value.
 */
package com.alnerex.util;

import junit.framework.TestCase;

public class TestDatabaseTool extends TestCase {

	public void testConditions() {
		StringBuffer condition = new StringBuffer();
		// The value is trimmed and its single quote doubled: " O'Hara " becomes 'O''Hara'.
		DatabaseTool.extString(condition, " O'Hara ", "m.name", "=");
		DatabaseTool.extNumber(condition, "12.5", "m.amount", ">");
		DatabaseTool.extDate(condition, "2008-05-01", "m.day", ">=");
		DatabaseTool.extString(condition, " ", "m.skipped", "=");
		DatabaseTool.extNumber(condition, null, "m.skipped", "=");
		assertEquals("m.name = 'O''Hara'  and m.amount > 12.5  and m.day >= date('2008-05-01') ", condition.toString());

		condition = new StringBuffer();
		DatabaseTool.extTimestamp(condition, "2008-05-01", "m.t", ">=");
		// For a bare date, >= gets the day's first microsecond and < its last; a full date-time is
		// used as it stands.
		DatabaseTool.extTimestamp(condition, "2008-05-02", "m.t", "<");
		DatabaseTool.extTimestamp(condition, "2008-05-03 10:00:00", "m.t", "=");
		assertEquals("m.t >= timestamp('2008-05-01 00:00:00.000000')  and m.t < timestamp('2008-05-02 23:59:59.999999')  "
				+ "and m.t = timestamp('2008-05-03 10:00:00') ", condition.toString());

		condition = new StringBuffer();
		DatabaseTool.extStringFullLike(condition, "a'b", "m.name");
		DatabaseTool.extNumberLike(condition, "5", "m.id");
		assertEquals("m.name like '%a''b%'  and rtrim(char(cast(m.id as bigint)))  like  '5' ", condition.toString());

		try {
			// Text that is not a number is refused with NumberFormatException and never reaches
			// the condition.
			DatabaseTool.extNumberEqual(new StringBuffer(), "1 or 1=1", "m.id");
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	public void testCountString() {
		// The select clause becomes SELECT COUNT(*) and the order by is dropped; a query with no
		// select just gains the prefix.
		assertEquals("SELECT COUNT(*) from Merchant m where m.a = 1 ",
				DatabaseTool.getCountString("select m from Merchant m where m.a = 1 order by m.name"));
		assertEquals("SELECT COUNT(*) FROM Merchant", DatabaseTool.getCountString("FROM Merchant"));
	}

	public void testSetParameterFillsOnlyItsMarker() {
		// ?1 is filled without touching ?10, and $ and \ go in as they stand, even though they are
		// special in Matcher replacement text.
		assertEquals("between $5\\ and ?10", DatabaseTool.setParameter(1, "between ?1 and ?10", "$5\\"));
		assertEquals("between ?1 and 7", DatabaseTool.setParameter(10, "between ?1 and ?10", "7"));
	}
}
