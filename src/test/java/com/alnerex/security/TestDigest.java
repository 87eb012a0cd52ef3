package com.alnerex.security;

import junit.framework.TestCase;

/**
 * Test cases for {@link com.alnerex.security.Digest}.
 *
 */
public class TestDigest extends TestCase {

	/**
	 * A {@link com.alnerex.security.Digest} instance.
	 */
	private Digest digest = null;

	/**
	 * Set up instance variables required by this test case.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// instantiate a Digest
		digest = new com.alnerex.security.Digest();
	}

	/**
	 * Tear down instance variables required by this test case.
	 */
	protected void tearDown() throws Exception {
		digest = null;
		super.tearDown();
	}

	/**
	 * Test for String digest(String)
	 */
	public void testDigest() {
		String aValue = "";
		String expectedReturn = "da39a3ee5e6b4b0d3255bfef95601890afd80709";
		String actualReturn = digest.digest(aValue);

		System.out.println("digest result = " + actualReturn);
		assertEquals("return value", expectedReturn, actualReturn);
	}

	/**
	 * Test for String hmacSign(String, String)
	 */
	public void testHmacSign() {
		String aValue = "";
		String aKey = "";
		String expectedReturn = "74e6f7298a9c2d168935f58c001bad88";
		String actualReturn = digest.hmacSign(aValue, aKey);

		System.out.println("digest result = " + actualReturn);
		assertEquals("return value", expectedReturn, actualReturn);
	}

	/**
	 * RFC 2104 with a key, and a key longer than the block, over UTF-8 text.
	 */
	public void testKnownValues() {
		assertEquals("80070713463e7749b90c2dc24911e275", digest.hmacSign("The quick brown fox jumps over the lazy dog", "key"));
		StringBuffer longKey = new StringBuffer();
		for (int i = 0; i < 80; i++) {
			longKey.append('k');
		}
		assertEquals("bfdc9e01b1d8c1262ecb773dc2a3542d", digest.hmacSign("支付", longKey.toString()));
		assertEquals("9a2dba3c15a3a82930e215b3a968b00656c81c1f", digest.digest("支付"));
	}
}
