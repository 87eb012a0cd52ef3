/*
 * Contract for post-processing query rows: the map holds the rows under ORIGINAL_LIST and the
 * parameters under PARAMETERS_MAP, and the returned list replaces the rows.
 */
package com.alnerex.util.hql.hqlhandle;

import java.util.List;
import java.util.Map;

public interface IextraOperateInQuery {
	public final static String ORIGINAL_LIST = "ORIGINAL_LIST";
	public final static String PARAMETERS_MAP = "PARAMETERS_MAP";
	public List extraOperateInQuery(Map data) throws ExtraOperateInQueryException;
}
