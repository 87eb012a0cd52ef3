/*
 * Unchecked exception for XML reading failures, carrying a message, a cause or both.
 */
package com.alnerex.util.xml;

public class XmlReaderException extends RuntimeException {
	public XmlReaderException(String message) {
		super(message);
	}
	public XmlReaderException(Throwable re) {
		super(re);
	}
	public XmlReaderException(String message, Throwable re){
		super(message, re);
	}
}
