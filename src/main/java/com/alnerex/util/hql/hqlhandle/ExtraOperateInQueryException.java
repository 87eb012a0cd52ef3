/*
 * Unchecked exception that query post-processing steps declare, carrying a message, a wrapped
 * cause, or both.
 */
package com.alnerex.util.hql.hqlhandle;

public class ExtraOperateInQueryException extends RuntimeException {
	public ExtraOperateInQueryException(Exception e){
		super(e);
	}
	public ExtraOperateInQueryException(String mess){
		super(mess);
	}
	public ExtraOperateInQueryException(String mess,Exception e){
		super(mess,e);
	}
}
