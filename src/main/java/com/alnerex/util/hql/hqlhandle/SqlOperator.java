/*
 * Maps the operator words used in query configuration to SQL/HQL operator tokens. getSqlOperator
 * trims its input and compares it case-insensitively against the user operator constants,
 * returning "" when nothing matches.
 */
package com.alnerex.util.hql.hqlhandle;

/**
 * 该类提供用户操作符到标准sql操作符的映射。
 */
public class SqlOperator {

    /* 用户操作符 */
	public static final String EQUAL = "equal";
	public static final String LESS_THAN = "lessThan";
	public static final String MORE_THAN = "moreThan";
	public static final String LESS_EQUAL_THAN ="lessEqualThan";
	public static final String MORE_EQUAL_THAN = "moreEqualThan";
	public static final String IN = "in";
	public static final String LIKE = "like";
	/**
	 * LEFT_LIKE and RIGHT_LIKE both map to plain like, the same as LIKE; getSqlOperator does not
	 * place any wildcard.
	 */
	public static final String LEFT_LIKE = "LEFT_LIKE";
	public static final String RIGHT_LIKE = "RIGHT_LIKE";
	/**
	 * openRange and closeRange have no branch in getSqlOperator, so they map to the empty string.
	 */
	public static final String OPEN_RANGE = "openRange";
	public static final String CLOSE_RANGE= "closeRange";
	
    /**
     * Private constructor, so the class is used only through its static members.
     */
    private SqlOperator() {}

    /**
     * 将用户的操作符输入转换为标准的sql操作符
     * @param operName String
     * @return String 无法识别时返回空串
     */
    public static String getSqlOperator(String operName) {
        if(operName == null)
            return "";
        // Because of the trim and the case-insensitive comparisons, " LESSTHAN " gives "<".
        operName = operName.trim();

        if (operName.equalsIgnoreCase(EQUAL))
            return "=";
        if (operName.equalsIgnoreCase(LESS_THAN))
            return "<";
        if (operName.equalsIgnoreCase(MORE_THAN))
            return ">";
        if (operName.equalsIgnoreCase(LESS_EQUAL_THAN))
            return "<=";
        if (operName.equalsIgnoreCase(MORE_EQUAL_THAN))
            return ">=";
        if (operName.equalsIgnoreCase(IN))
            return "in";
        if (operName.equalsIgnoreCase(LIKE))
            return "like";
        if (operName.equalsIgnoreCase(LEFT_LIKE))
            return "like";
        if (operName.equalsIgnoreCase(RIGHT_LIKE))
            return "like";
        return "";
    }
}
