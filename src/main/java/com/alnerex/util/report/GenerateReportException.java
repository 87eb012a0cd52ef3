package com.alnerex.util.report;

/**
 * Unchecked, so that report methods that declare no exceptions can throw it.
 */
public class GenerateReportException extends RuntimeException {

	public GenerateReportException(String message) {
		super(message);
	}

	/**
	 * RuntimeException then takes the cause's toString as its message.
	 */
	public GenerateReportException(Exception cause) {
		super(cause);
	}
}
