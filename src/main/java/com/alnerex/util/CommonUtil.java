/*
 * Converts loosely typed values into dates, timestamps and numeric wrappers. Each converter maps
 * null to null and converts a Date or Number directly. Any other value is parsed from its
 * toString(); a parse failure is logged at debug level and yields null instead of throwing. Also
 * holds an emptiness test and a next-day helper.
 */
package com.alnerex.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonUtil {
  protected static Log log = LogFactory.getLog(CommonUtil.class);
  /***
	 * Default yyyy-MM-dd date pattern.
	 */
	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
	/***
	 * Default datetime pattern.
	 */
	public static final String DEFAULT_DATETIME_PATTERN =
			"yyyy-MM-dd : HH:mm:ss";
	/***
	 * minimum time.
	 */
	public static final String MIN_TIME = " : 00:00:00";
	/***
	 * max time.
	 */
	public static final String MAX_TIME = " : 23:59:59.999999";
	/**
	 * validate date.
	 */
	public static final String REGEX_DATE = "[0-9]{4}\\-[0-9]{2}\\-[0-9]{2}";

  /**
   * Returns false for null, an empty Object array, and a blank or whitespace-only String, and true
   * for anything else. A non-empty array returns true before the String check.
   */
  public static boolean notNull(Object param) {
  	if (param == null) {
  		return false;
  	}
    if (param instanceof Object[]) {
    	if (((Object[])param).length == 0) {
    		return false;
    	}
    	return true;
    }
  	if (param instanceof String) {
  		if (((String)param).trim().length() == 0) {
  			return false;
  		}
  	}
  	return true;
  }
  /**
	 * null value to date.
	 *
	 * @param param Object . <code>Object</code>
	 * @return notNull Date . <code>Date</code>
	 */
  public static Date notNullToDate(Object param) {
    if (param == null) {
      return null;
    }

    if (param instanceof java.util.Date) {
      return(java.util.Date)param;
    }
    String value = param.toString();

    try {
      // Each call gets a new SimpleDateFormat, which is lenient by default, so "2005-13-01" rolls
      // over to 2006-01-01. Trailing text after the date is ignored, so "2005-10-11 : 10:00:00"
      // parses to midnight.
      SimpleDateFormat sf = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
      return sf.parse(value);
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }
/**
	 * null value to total date and time.
	 *
	 * @param param Object . <code>Object</code>
	 * @return Date . <code>Date</code>
	 */
  public static Date notNullToDateTime(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof java.util.Date) {
      return(java.util.Date)param;
    }
    String value = param.toString();
    try {
      // The input needs the literal " : " separator, for example "2005-10-11 : 08:30:00".
      SimpleDateFormat sf = new SimpleDateFormat(DEFAULT_DATETIME_PATTERN);
      return sf.parse(value);
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }
/**
	 * null to max time
	 *
	 * @param param Object . <code>Object</code>
	 * @return Timestamp. <code>Timestamp</code>
	 */
  public static Timestamp notNullToMaxTime(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof java.util.Date) {
      // A Date is turned into a Timestamp of the same instant, with no end-of-day adjustment.
      return new java.sql.Timestamp(((java.util.Date)param).getTime());
    }

    String value = param.toString();
    try {
      // Strings shorter than the ten characters of yyyy-MM-dd give null.
      if(value.length() < 10) {
        return null;
      }
      // Keeps the date part and appends MAX_TIME. The pattern stops after the seconds, so
      // ".999999" is never parsed.
      value = value.substring(0, 10) + MAX_TIME;
      SimpleDateFormat sf = new SimpleDateFormat(DEFAULT_DATETIME_PATTERN);
      java.util.Date date = sf.parse(value);
      java.sql.Timestamp max = new java.sql.Timestamp(date.getTime());
      // Sets the fraction the pattern cannot parse, giving a result of 23:59:59.999999 on that
      // date.
      max.setNanos(999999000);
      return max;
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }
/**
	 * null value to Timestamp
	 *
	 * @param param Object . <code>Object</code>
	 * @return Timestamp . <code>Timestamp</code>
	 */
  public static Timestamp notNullToTimestamp(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof java.util.Date) {
      return new java.sql.Timestamp(((java.util.Date)param).getTime());
    }
    String value = param.toString();
    try {
      if(value.length() < 10) {
        return null;
      }
      // Same steps as the max variant, but the result is midnight at the start of that date.
      value = value.substring(0, 10) + MIN_TIME;
      SimpleDateFormat sf = new SimpleDateFormat(DEFAULT_DATETIME_PATTERN);
      Date date = sf.parse(value);
      return new java.sql.Timestamp(date.getTime());
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }

  public static Long notNullToLong(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof Number) {
      // Fractions are truncated by longValue, so 3.9 becomes 3.
      return new Long(((Number)param).longValue());
    }
    String value = param.toString();
    try {
      // Whitespace is not trimmed, so " 5" fails and yields null.
      return new Long(value);
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }

  public static Integer notNullToInteger(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof Number) {
      // intValue keeps only the low 32 bits, so Long 4294967297 becomes 1.
      return new Integer(((Number)param).intValue());
    }
    String value = param.toString();

    try {
      return new Integer(value);
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }
  /**
	 * null value to double.
	 *
	 * @param param Object . <code>Object</code>
	 * @return Double . <code>Double</code>
	 */
  public static Double notNullToDouble(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof Number) {
      return new Double(((Number)param).doubleValue());
    }
    String value = param.toString();

    try {
      return new Double(value);
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }
/**
	 * convert null to bigDecimal.
	 *
	 * @param param Object . <code>Object</code>
	 * @return BigDecimal . <code>BigDecimal</code>
	 */
  public static BigDecimal notNullToBigDecimal(Object param) {
    if (param == null) {
      return null;
    }
    if (param instanceof Number) {
      // Building from toString keeps the decimal form, so Double 0.1 becomes exactly 0.1 and not
      // its binary expansion.
      return new BigDecimal(param.toString());
    }
    String value = param.toString();
    try {
      return new BigDecimal(value);
    }
    catch (Exception e) {
    	log.debug(e.getMessage(), e);
      return null;
    }
  }
    /**
     * get next date
     *
     * @param date Date . <code>Date</code>
     * @return the next date <code>Date</code>
     */
    public static Date getNextDate(Date date) {
      // Adds a fixed 86,400,000 ms (24 hours). A null date throws NullPointerException.
      return new java.util.Date(date.getTime() + (1000L * 60 * 24 * 60));
    }
    /**
     * Prints true, because a String[] is an Object[]. Passing the array to notNullToLong parses
     * its toString(), which fails, so the result is null.
     */
    public static void main(String[] args) {
      String[] dates = new String[] {"2005-10-11"};
      System.out.println(dates instanceof Object[]);
      notNullToLong(dates);
  	}
}
