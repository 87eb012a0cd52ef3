/*
 * Converts a value, or each element of an array or collection, to the Java value named by one of
 * the type keys declared here. couvertValue unpacks containers into an ordered set and hands every
 * single value to convert, which picks a CommonUtil conversion by exact key match.
 */
package com.alnerex.util.db.query.type;

import com.alnerex.util.CommonUtil;
import com.alnerex.util.db.query.exception.DefinitionNotSupportException;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TypeConverter {
	/**
	 * Keys are compared case-sensitively with equals, so "INT" is not recognised and makes convert
	 * throw.
	 */
	public final static String TYPE_STRING = "string";
	public final static String TYPE_INT = "int";
	public final static String TYPE_LONG = "long";
	public final static String TYPE_DOUBLE = "double";
	public final static String TYPE_DECIMAL = "decimal";
	public final static String TYPE_DATE = "date";
	public final static String TYPE_DATETIME = "datetime";
	public final static String TYPE_MAXTIME = "maxtime";
	public final static String TYPE_MINTIME = "mintime";
	
	/**
	 * The logger is named after CommonUtil's class.
	 */
	protected static Log log = LogFactory.getLog(CommonUtil.class);
	
	
	/**
	 * Arrays and collections become a LinkedHashSet of converted elements in their given order, so
	 * duplicates are lost: {"a","a","b"} as string gives {"a","b"}. Empty input gives null, not an empty set. Any
	 * other value is converted on its own.
	 */
	public static Object couvertValue(Object temp_value, String type) {
		if (temp_value == null) return null;
		// Object[] matches arrays of any reference type such as String[], but not primitive arrays
		// like int[], which go to convert as one value.
		if (temp_value instanceof  Object[]) {
			Set set = new LinkedHashSet();
			Object[] os = (Object[] ) temp_value;
			for (int i=0;i<os.length;i++) {
				// A null element converts to null and stays in the set: {null,"a"} gives
				// {null,"a"}.
				set.add(convert(os[i],type));
			}
			if(set.size()==0)
				return null;
			return set;
		} else if (temp_value instanceof  Collection) {
			Set set = new LinkedHashSet();
			Collection os = (Collection) temp_value;
			for (Iterator i= os.iterator();i.hasNext();) {
				set.add(convert(i.next(),type));
			}
			if(set.size()==0)
				return null;
			return set;
		} 
		return convert(temp_value,type);
	}
	
	/**
	 * A null value returns null before the type is checked. A type that CommonUtil.notNull rejects
	 * is treated as string, and a key matching none of the constants reaches the final throw.
	 */
	public static Object convert(Object temp_value, String type) {
		if (temp_value == null) return null;
		if(! CommonUtil.notNull(type)) {
			type = TYPE_STRING;
		}

		if (type.equals(TYPE_STRING))
			return temp_value.toString();
		if (type.equals(TYPE_INT))
			return CommonUtil.notNullToInteger(temp_value);
		if (type.equals(TYPE_LONG))
			return CommonUtil.notNullToLong(temp_value);
		if (type.equals(TYPE_DOUBLE))
			return CommonUtil.notNullToDouble(temp_value);
		if (type.equals(TYPE_DECIMAL))
			return CommonUtil.notNullToBigDecimal(temp_value);
		if (type.equals(TYPE_DATE))
			return CommonUtil.notNullToDate(temp_value);
		if (type.equals(TYPE_DATETIME))
			return CommonUtil.notNullToDateTime(temp_value);
		if (type.equals(TYPE_MAXTIME))
			return CommonUtil.notNullToMaxTime(temp_value);
		if (type.equals(TYPE_MINTIME))
			return CommonUtil.notNullToTimestamp(temp_value);
		throw new DefinitionNotSupportException("无法识别的类型：" + type);
	}
}
