package com.alnerex.util.db.query;

/**
 * One order element: value gives the sort field and orderValue the expression that gives its
 * direction (asc or desc).
 */
public class QueryOrder extends QueryCriteria {

	/**
	 * Kept as given; nothing here checks that it yields asc or desc.
	 */
	private String orderValue;

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}
}
