/*
 * Checks that SqlOperator maps the configuration's operator names to SQL operators, ignoring case
 * and surrounding spaces; names without a plain operator map to an empty string.
 */
package com.alnerex.util.hql.hqlhandle;

import junit.framework.TestCase;

public class TestSqlOperator extends TestCase {

	public void testSqlOperator() {
		assertEquals("=", SqlOperator.getSqlOperator("equal"));
		assertEquals("<", SqlOperator.getSqlOperator(" LESSTHAN "));
		assertEquals(">", SqlOperator.getSqlOperator("moreThan"));
		assertEquals("<=", SqlOperator.getSqlOperator("lessEqualThan"));
		assertEquals(">=", SqlOperator.getSqlOperator("moreEqualThan"));
		assertEquals("in", SqlOperator.getSqlOperator("in"));
		// Both like directions map to like; the placement of the percent sign is handled
		// elsewhere.
		assertEquals("like", SqlOperator.getSqlOperator("left_like"));
		assertEquals("like", SqlOperator.getSqlOperator("RIGHT_LIKE"));
		// closeRange and null both give an empty string.
		assertEquals("", SqlOperator.getSqlOperator("closeRange"));
		assertEquals("", SqlOperator.getSqlOperator(null));
	}
}
