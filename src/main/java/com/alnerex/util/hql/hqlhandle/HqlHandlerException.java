/*
 * Unchecked exception that carries a message, a wrapped cause, or both.
 */
package com.alnerex.util.hql.hqlhandle;

public class HqlHandlerException extends RuntimeException {
	public HqlHandlerException(Exception e){
		super(e);
	}
	public HqlHandlerException(String mess){
		super(mess);
	}
	public HqlHandlerException(String mess,Exception e){
		super(mess,e);
	}
}
