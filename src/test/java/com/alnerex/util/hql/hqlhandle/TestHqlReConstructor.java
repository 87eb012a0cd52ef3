/*
 * Checks HqlReConstructor's string rewriting: where a condition is spliced into an HQL statement,
 * how count queries are derived from it, and how like operators reshape values and field names on
 * numeric types. The expected strings include the exact spaces the code produces.
 */
package com.alnerex.util.hql.hqlhandle;

import junit.framework.TestCase;

public class TestHqlReConstructor extends TestCase {

	/**
	 * The condition is passed as a StringBuffer, as getFinalHqlWithCondition takes it.
	 */
	private static String withCondition(String hql, String condition) {
		return HqlReConstructor.getFinalHqlWithCondition(hql, new StringBuffer(condition));
	}

	public void testFinalHqlWithCondition() {
		// An empty condition leaves the statement unchanged.
		assertEquals("from A a", withCondition("from A a", ""));
		assertEquals("from A a where a.x = 1  ", withCondition("from A a", "a.x = 1 "));
		// With an existing where, the new condition is joined with "and" and placed before order
		// by.
		assertEquals("from A a where a.y = 2  and a.x = 1  order by a.x", withCondition("from A a where a.y = 2 order by a.x",
				"a.x = 1 "));
		// With group by and no where, a where clause is inserted before group by.
		assertEquals("select a.k, count(*) from A a  where a.x = 1  group by a.k order by a.k", withCondition(
				"select a.k, count(*) from A a group by a.k order by a.k", "a.x = 1 "));
	}

	public void testCountSql() {
		assertEquals("select count(*) from A a", HqlReConstructor.getCountSql("from A a"));
		// The select list is replaced by count(*) and the order by is dropped.
		assertEquals("select count(*) from A a where a.y = 1 ", HqlReConstructor.getCountSql(
				"select a.x, a.y from A a where a.y = 1 order by a.x"));
		// With group by, the count becomes a count of distinct group keys over a subquery that
		// keeps the original where and group by.
		assertEquals("select count(distinct  a.k) from A a  where  a.k in (  select  a.k from A a where a.y = 1 group by a.k)",
				HqlReConstructor.getCountSql("select a.k, sum(a.v) from A a where a.y = 1 group by a.k"));
		// A select nested in the where clause is kept; only the outer select list is replaced.
		assertEquals("select count(*) from A a where a.y in (select b.y from B b)", HqlReConstructor.getCountSql(
				"select a.x from A a where a.y in (select b.y from B b)"));
	}

	public void testLikeOnNumbers() {
		// A like on a number trims the value and wraps it in quotes and percent signs. Operator
		// names match regardless of case.
		assertEquals("'%5%'", HqlReConstructor.getLikeValue(" 5 ", "like", "java.lang.Integer"));
		assertEquals("%5", HqlReConstructor.getLikeValue("5", "LEFT_LIKE", "java.lang.String"));
		assertEquals("5%", HqlReConstructor.getLikeValue("5", "right_like", "java.lang.String"));
		// An operator other than a like returns the value untouched, spaces included.
		assertEquals(" 5 ", HqlReConstructor.getLikeValue(" 5 ", "equal", "java.lang.Integer"));
		// A like on a numeric field casts it to bigint for Long or int for Integer, turns it into
		// char and trims it.
		assertEquals("rtrim(char(cast(a.id as bigint)))", HqlReConstructor.getLikeName("a.id", "like", "java.lang.Long"));
		assertEquals("rtrim(char(cast(a.id as int)))", HqlReConstructor.getLikeName("a.id", "LEFT_LIKE", "java.lang.Integer"));
		assertEquals("a.id", HqlReConstructor.getLikeName("a.id", "equal", "java.lang.Long"));
	}
}
