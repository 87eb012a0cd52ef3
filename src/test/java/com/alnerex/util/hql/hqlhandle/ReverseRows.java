package com.alnerex.util.hql.hqlhandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The extraOperate class of the test hql.xml's merchantRows: the rows in reverse order.
 */
public class ReverseRows implements IextraOperateInQuery {

	public List extraOperateInQuery(Map data) {
		// Reverses a copy, so the original list keeps its order.
		List rows = new ArrayList((List) data.get(ORIGINAL_LIST));
		Collections.reverse(rows);
		return rows;
	}
}
