/*
 * Checks that JSafeDES3Cipher, given the same key file as JceDES3Cipher, gives identical
 * ciphertext and that each cipher decrypts the other's output. It also checks that its main prints
 * the decrypted text.
 */
package com.alnerex.security.crypto;

import junit.framework.TestCase;

public class TestJSafeDES3Cipher extends TestCase {

	public void testRoundTripMatchesJce() throws Exception {
		String keyFile = TestJceDES3Cipher.writeKeyFile();
		Encryptor cipher = TestJceDES3Cipher.create("com.alnerex.security.crypto.JSafeDES3Cipher");
		cipher.setKey(keyFile);
		Encryptor jce = TestJceDES3Cipher.create("com.alnerex.security.crypto.JceDES3Cipher");
		jce.setKey(keyFile);

		String encrypted = cipher.encrypt("ACMECORP");
		assertEquals(jce.encrypt("ACMECORP"), encrypted);
		assertEquals("ACMECORP", cipher.decrypt(encrypted));
		assertEquals("GLOBEX", jce.decrypt(cipher.encrypt("GLOBEX")));
	}

	public void testMain() throws Exception {
		// false makes runMain call JSafeDES3Cipher.main instead of the JCE one.
		String out = TestJceDES3Cipher.runMain(new String[] { TestJceDES3Cipher.writeKeyFile() }, false);
		assertTrue(out, out.indexOf("decrypted is GLOBEX") > 0);
	}
}
