/*
 * Builds SQL and HQL text by concatenation. getCountString turns a select into a count query. The
 * ext* methods each append one "column operator literal" clause to a shared StringBuffer through
 * extSqlCondition, which skips blank values and joins clauses with " and ". The literal itself
 * comes from writeObjectToSql, chosen by JDBC type code.
 */
package com.alnerex.util;

public class DatabaseTool {
	
	public static String getCountString(String hql) {
		// Keeps everything from the first "FROM " in any case and drops an ORDER BY tail, so
		// "select a from A a order by a.id" becomes "SELECT COUNT(*) from A a ". With no "FROM "
		// the index is -1 and substring throws StringIndexOutOfBoundsException.
		int position = hql.toUpperCase().indexOf("FROM ");
		String countHql = hql.substring(position, hql.length());
		
		position = countHql.toUpperCase().indexOf("ORDER BY");
		if (position > 0) {
			countHql = countHql.substring(0, position);
		}

		countHql = "SELECT COUNT(*) " + countHql;
		return countHql;
	}
	public static void extNumberEqual(
		StringBuffer condition,
		String paraValue,
		String paraName) {

		extNumber(condition, paraValue, paraName, "=");
	}

	public static void extNumberLike(
		StringBuffer condition,
		String paraValue,
		String paraName) {

		// The column is cast to bigint, made char and right-trimmed so a number can be matched
		// with like against a quoted string; no % is added, so any wildcard must come in the
		// caller's value.
		extString(
			condition,
			paraValue,
			"rtrim(char(cast(" + paraName + " as bigint)))",
			" like ");
		
	}

	public static void extStringEqual(
		StringBuffer condition,
		String paraValue,
		String paraName) {

		extString(condition, paraValue, paraName, "=");
	}

	public static void extStringLike(
		StringBuffer condition,
		String paraValue,
		String paraName) {

		extString(condition, paraValue, paraName, " like ");
	}

	public static void extStringFullLike(
		StringBuffer condition,
		String paraValue,
		String paraName) {

		if (isNull(paraValue))
			return;

		paraValue = paraValue.trim();
		if (paraValue.length() == 0)
			return;

		if (condition.length() > 0)
			condition.append(" and ");

		// The trimmed, quote-doubled value is wrapped in % on both sides, so "ab" adds "name like
		// '%ab%' ".
		condition.append(
			paraName + " like '%" + escapeLiteral(paraValue) + "%' ");
	}

	public static void extDate(
		StringBuffer condition,
		String paraValue,
		String paraName,
		String operator) {

		extSqlCondition(
			condition,
			paraValue,
			paraName,
			operator,
			java.sql.Types.DATE);
	}

	public static void extTimestamp(
		StringBuffer condition,
		String paraValue,
		String paraName,
		String operator) {

		extSqlCondition(
			condition,
			paraValue,
			paraName,
			operator,
			java.sql.Types.TIMESTAMP);
	}

	public static void extNumber(
		StringBuffer condition,
		String paraValue,
		String paraName,
		String operator) {

		extSqlCondition(
			condition,
			paraValue,
			paraName,
			operator,
			java.sql.Types.NUMERIC);
	}

	public static void extString(
		StringBuffer condition,
		String paraValue,
		String paraName,
		String operator) {

		extSqlCondition(
			condition,
			paraValue,
			paraName,
			operator,
			java.sql.Types.VARCHAR);
	}

	//	值为null或去空格后为空串时不追加条件
	public static void extSqlCondition(
		StringBuffer condition,
		String paraValue,
		String paraName,
		String operator,
		int paraType) {

		if (isNull(paraValue))
			return;

		paraValue = paraValue.trim();
		if (paraValue.length() == 0)
			return;

		if (condition.length() > 0)
			condition.append(" and ");

		condition.append(
			paraName
				+ " "
				+ operator
				+ " "
				+ writeObjectToSql(paraValue, paraType, operator));

		condition.append(" ");
	}

	//	判断给的对象是否为null
	public static boolean isNull(Object o) {
		return o == null;
	}

	public static String writeObjectToSql(
		String paraValue,
		int paraType,
		String operator) {
			
		switch (paraType) {
			case java.sql.Types.NUMERIC : 
				// Built only to check that the text parses; a bad value throws
				// NumberFormatException out of extSqlCondition, and a good one is written unquoted
				// as given.
				new java.math.BigDecimal(paraValue);
				return paraValue;
			case java.sql.Types.DATE : 
				return ("date('" + escapeLiteral(paraValue) + "')");
			case java.sql.Types.VARCHAR : 
				return ("'" + escapeLiteral(paraValue) + "'");
			case java.sql.Types.TIMESTAMP : 
				paraValue = escapeLiteral(paraValue);
				// Lower bounds start at the beginning of the day and upper bounds end at its last
				// microsecond, so a value v with "<=" becomes timestamp('v 23:59:59.999999');
				// other operators use v as given.
				if (operator.equals(">=") || operator.equals(">")) {
					return ("timestamp('" + paraValue + " 00:00:00.000000')");
				} else if (operator.equals("<=") || operator.equals("<")) {
					return ("timestamp('" + paraValue + " 23:59:59.999999')");
				}
				return ("timestamp('" + paraValue + "')");
			default : 
				return "";
		}
	}

	private static String escapeLiteral(String value) {
		// Doubles each single quote, so it's becomes it''s.
		return value.replaceAll("'", "''");
	}
	
	public static String setParameter(int position,String hql,String value) {
		// Only the whole marker: "?1" is not the start of "?10". The value goes in as it is, $ and
		// \ included.
		String replaceStr = "\\?"+position+"(?![0-9])";
		// Every matching marker is replaced and the value goes in unquoted, so string values need
		// quotes from the caller.
		return hql.replaceAll(replaceStr, java.util.regex.Matcher.quoteReplacement(value));
	}
	
	
	public static void main(String[] args) {
		String s = "between ?1 and ?2";
		// Prints "between 11 and ?2", then "between ?1 and 1".
		System.out.println(setParameter(1,s,"11"));
		System.out.println(s.replaceAll("\\?2", "1"));
	}
}
