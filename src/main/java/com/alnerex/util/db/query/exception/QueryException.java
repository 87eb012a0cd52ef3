/*
 * Unchecked base exception for the query package, so callers may catch every query failure in one
 * place.
 */
package com.alnerex.util.db.query.exception;

public class QueryException extends RuntimeException {
	public QueryException() {
		super();
	}

	public QueryException(String errMessage) {
		super(errMessage);
	}

	public QueryException(String errMessage, Throwable e) {
		super(errMessage, e);
	}

	public QueryException(Throwable e) {
		super(e);
	}

}
