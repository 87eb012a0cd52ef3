/*
 * Holds one page of query rows (an empty list by default), the total row count over all pages, and
 * the offset of the page's first row; BaseDaoImp's getDBResult methods set all three.
 */
package com.alnerex.util.db.tool4hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBResult implements Serializable{
	
	private List items = new ArrayList(0);

	private int totalNumber;

	private int startIndex;
	
	public List getItems() {
		return items;
	}
	public void setItems(List items) {
		this.items = items;
	}
	
	public int getTotalNumber() {
		return totalNumber;
	}
	public void setTotalNumber(int totalHits) {
		this.totalNumber = totalHits;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
}
