package com.alnerex.security;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Test cases for {@link SimpleEncryption}.
 *
 */
public class TestSimpleEncryption extends TestCase {

	/**
	 * A {@link SimpleEncryption} instance.
	 */
	private SimpleEncryption simpleEncryption = null;

	/**
	 * Set up instance variables required by this test case.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// instantiate a SimpleEncryption
		simpleEncryption = new SimpleEncryption();
	}

	/**
	 * Tear down instance variables required by this test case.
	 */
	protected void tearDown() throws Exception {
		simpleEncryption = null;
		super.tearDown();
	}

	/**
	 * Test for String decryptSimple(String)
	 */
	public void testDecryptSimple() {
		String stringToDecrypt = "363534333231";
		String expectedReturn = "123456";
		String actualReturn = simpleEncryption.decryptSimple(stringToDecrypt);

		System.err.println("decryptSimple result = " + actualReturn);

		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}

	/**
	 * Test for String encryptSimple(String)
	 */
	public void testEncryptSimple() {
		String stringToEncrypt = "123456";
		String expectedReturn = "363534333231";
		String actualReturn = simpleEncryption.encryptSimple(stringToEncrypt);

		System.err.println("encryptSimple result = " + actualReturn);

		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
}
