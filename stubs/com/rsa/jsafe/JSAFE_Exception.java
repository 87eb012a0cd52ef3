/*
 * Stand-in for RSA's JSAFE library, which no registry here serves: a small working replacement
 * on the JDK's JCE, with only the members that this project calls.
 */
package com.rsa.jsafe;

public class JSAFE_Exception extends Exception {

	public JSAFE_Exception(String message) {
		super(message);
	}

	public JSAFE_Exception(Exception cause) {
		super(cause.toString(), cause);
	}
}
