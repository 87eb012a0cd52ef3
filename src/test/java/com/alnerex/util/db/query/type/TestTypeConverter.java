/*
 * Checks TypeConverter: convert turns one string into the object named by a type word, and returns
 * null for input that is null or cannot be parsed. couvertValue applies the same conversion to
 * every element of an array or collection and gathers the results into a set.
 */
package com.alnerex.util.db.query.type;

import com.alnerex.util.db.query.exception.DefinitionNotSupportException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;

import junit.framework.TestCase;

public class TestTypeConverter extends TestCase {

	public void testConvert() {
		// A blank type word leaves the value unparsed and only turns it into its string form.
		assertEquals("12", TypeConverter.convert(new Integer(12), " "));
		assertEquals(new Integer(12), TypeConverter.convert("12", "int"));
		assertEquals(new Long(12), TypeConverter.convert("12", "long"));
		assertEquals(new Double(1.5), TypeConverter.convert("1.5", "double"));
		assertEquals(new BigDecimal("1.50"), TypeConverter.convert("1.50", "decimal"));
		// The date type gives midnight at the start of the day, built from the Timestamp of
		// 00:00:00 on that day.
		assertEquals(new java.util.Date(Timestamp.valueOf("2008-05-02 00:00:00").getTime()), TypeConverter.convert("2008-05-02", "date"));
		// Here the date and the time are separated by " : ", and the result is compared by
		// milliseconds only.
		assertEquals(Timestamp.valueOf("2008-05-02 14:30:00").getTime(),
				((java.util.Date) TypeConverter.convert("2008-05-02 : 14:30:00", "datetime")).getTime());
		// For the same day, maxtime gives its last microsecond and mintime its first instant.
		assertEquals(Timestamp.valueOf("2008-05-02 23:59:59.999999"), TypeConverter.convert("2008-05-02", "maxtime"));
		assertEquals(Timestamp.valueOf("2008-05-02 00:00:00"), TypeConverter.convert("2008-05-02", "mintime"));
		assertNull(TypeConverter.convert("x", "int"));
		assertNull(TypeConverter.convert(null, "int"));
		// A type word that is not recognised throws DefinitionNotSupportException instead of
		// returning null.
		try {
			TypeConverter.convert("1", "money");
			fail();
		} catch (DefinitionNotSupportException expected) {
		}
	}

	public void testArraysAndCollectionsBecomeSets() {
		// The duplicate "1" collapses, so three strings become a set of two Integers.
		assertEquals(new HashSet(Arrays.asList(new Object[] { new Integer(1), new Integer(2) })), TypeConverter.couvertValue(
				new String[] { "1", "2", "1" }, "int"));
		// A null type keeps the elements as they are and only removes duplicates.
		assertEquals(new HashSet(Arrays.asList(new Object[] { "a" })), TypeConverter.couvertValue(Arrays.asList(new Object[] {
				"a", "a" }), null));
		// An empty array gives null, not an empty set, while a single value at 41 is converted
		// without being wrapped.
		assertNull(TypeConverter.couvertValue(new String[0], "int"));
		assertEquals(new Long(3), TypeConverter.couvertValue("3", "long"));
	}
}
