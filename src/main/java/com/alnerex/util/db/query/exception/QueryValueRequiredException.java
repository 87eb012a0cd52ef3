/*
 * Thrown by HqlParser when a criterion or sort field marked required resolves to no value on the
 * value stack.
 */
package com.alnerex.util.db.query.exception;

/**
 * 当定义查询的值为必须（required="true"）时抛出的异常
 * 
 */
public class QueryValueRequiredException extends QueryException {

	public QueryValueRequiredException() {
		super();
	}

	public QueryValueRequiredException(String errorMsg) {
		super(errorMsg);
	}

	public QueryValueRequiredException(String errorMsg, Exception e) {
		super(errorMsg, e);
	}
}
