/*
 * Unchecked QueryException subtype; each constructor only forwards its optional message and cause
 * to the parent.
 */
package com.alnerex.util.db.query.exception;

/**
 * 对查询条件定义不支持时抛出的异常
 * 
 */
public class DefinitionNotSupportException extends QueryException {

	public DefinitionNotSupportException() {
		super();
	}

	public DefinitionNotSupportException(String errorMsg) {
		super(errorMsg);
	}

	public DefinitionNotSupportException(String errorMsg, Exception e) {
		super(errorMsg, e);
	}

}
