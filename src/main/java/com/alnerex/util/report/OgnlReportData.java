package com.alnerex.util.report;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The Report source data. this class use OGNL to collect the data for export. it have one or more object value stack and one property stack.
 */
public class OgnlReportData {
	/**
	 * Keyed by name; addParam with an existing key replaces the earlier value.
	 */
	private Map params = new HashMap();

	/**
	 * A HashSet holds each equal object once and gives no order, so the order of pushes onto the
	 * value stack is not fixed.
	 */
	private Collection objects = new HashSet();

	/**
	 * Stays null until setIterationObj is called; the generators iterate it without a null check.
	 */
	private Collection iterationObject;

	/**
	 * add a new object to value stack
	 * 
	 * @param obj
	 *            a instance of POJO object
	 */
	public void add(Object obj) {
		objects.add(obj);
	}

	/**
	 * add a new item to property stack
	 * 
	 * @param key
	 *            property key
	 * @param value
	 *            property value
	 */
	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	public void setIterationObj(Collection objs) {
		iterationObject = objs;
	}

	/**
	 * @return Returns the iterationObject.
	 */
	public Collection getIterationObject() {
		return iterationObject;
	}

	/**
	 * @return Returns the objects.
	 */
	public Collection getObjects() {
		return objects;
	}

	/**
	 * @return Returns the params.
	 */
	public Map getParams() {
		return params;
	}
}
