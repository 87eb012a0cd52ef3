/*
 * Tests ConstantEnum through three subclasses. Instances are registered by class and value, found
 * again through getConstantEnum, named after the static field holding them, and compared through
 * implies and impliedBy.
 */
package com.alnerex.util;

import junit.framework.TestCase;

public class TestConstantEnum extends TestCase {

	public static class Status extends ConstantEnum {
		/**
		 * The field's name, PAID, is what getValueName returns and what toString shows.
		 */
		public static final Status PAID = new Status(1);
		public static final Status UNPAID = new Status(2);

		protected Status(int value) {
			super(value);
		}

		static Status get(int value) {
			return (Status) getConstantEnum(Status.class, value);
		}

		/**
		 * Takes any class, so the tests can look up another type or a class that is no
		 * ConstantEnum.
		 */
		static ConstantEnum get(Class type, Object value) {
			return getConstantEnum(type, value);
		}
	}

	/** A second level under ConstantEnum. */
	public static class PartlyPaid extends Status {
		/**
		 * A second level of subclass; building it is refused with IllegalStateException.
		 */
		PartlyPaid() {
			super(3);
		}
	}

	/** Paid implies settled too. */
	public static class Settlement extends ConstantEnum {
		public static final Settlement SETTLED = new Settlement("S");
		public static final Settlement PAID = new Settlement("P");

		Settlement(String value) {
			super(value);
		}

		/**
		 * Widens the inherited implies, which on its own holds only for the same constant.
		 */
		public boolean implies(ConstantEnum that) {
			return super.implies(that) || (this == PAID && that == SETTLED);
		}
	}

	public void testFoundByValue() {
		assertSame(Status.PAID, Status.get(1));
		// get is static, so calling it through UNPAID still finds the value 1, which is PAID.
		assertEquals("PAID", Status.UNPAID.get(1).getValueName());
		assertEquals(2, Status.UNPAID.getValue());
		assertEquals(Status.class.getName() + ": UNPAID", Status.UNPAID.toString());
		// The lookup goes by the class passed in, not by the class that calls it.
		assertSame(Settlement.SETTLED, Status.get(Settlement.class, "S"));
		try {
			Status.get(9);
			fail();
		} catch (ConstantEnum.UndefinedException expected) {
		}
		try {
			Status.get(String.class, "S");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// A constant built from an int has no long value.
			Status.PAID.getLongValue();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	public void testRefused() {
		try {
			new PartlyPaid();
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			// A second Status with the value 1 would duplicate PAID, so it is refused.
			new Status(1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	public void testImplies() {
		assertTrue(Status.PAID.implies(Status.get(1)));
		assertFalse(Status.PAID.implies(Status.UNPAID));
		assertTrue(Settlement.PAID.implies(Settlement.SETTLED));
		// impliedBy is implies seen from the other side, and null implies nothing.
		assertTrue(Settlement.SETTLED.impliedBy(Settlement.PAID));
		assertFalse(Settlement.PAID.impliedBy(Settlement.SETTLED));
		assertFalse(Settlement.PAID.impliedBy(null));
	}
}
