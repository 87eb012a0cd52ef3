/*
 * Thrown by HqlParser when TypeConverter gives back no result for a criterion's value.
 */
package com.alnerex.util.db.query.exception;

public class TypeConvertFailException extends QueryException {

	public TypeConvertFailException() {
		super();
	}

	public TypeConvertFailException(String errorMsg) {
		super(errorMsg);
	}

	public TypeConvertFailException(String errorMsg, Exception e) {
		super(errorMsg, e);
	}

}
