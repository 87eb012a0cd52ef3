/*
 * Tests JceDES3Cipher and holds helpers that the other cipher tests share: writeKeyFile, create
 * and runMain. Each key file is a new temporary file deleted when the JVM exits, so no two tests
 * share one.
 */
package com.alnerex.security.crypto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class TestJceDES3Cipher extends TestCase {

	/**
	 * 48 hex digits, or 24 bytes, the length of a triple DES key.
	 */
	static final String KEY = "0123456789abcdeffedcba987654321089abcdef01234567";

	/**
	 * 16 hex digits, or 8 bytes, the DES block size.
	 */
	static final String IV = "1234567890abcdef";

	/**
	 * Writes the key file of the triple DES ciphers: the hex key, then the hex IV.
	 */
	static String writeKeyFile() throws Exception {
		File file = File.createTempFile("des3", ".key");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(KEY + "\n" + IV + "\n");
		// Closing flushes the text, so a cipher reading the file right after sees both lines.
		writer.close();
		return file.getPath();
	}

	static Encryptor create(String type) throws Exception {
		Map map = new HashMap();
		map.put(Encryptor.ENCRYPTOR_TYPE, type);
		return Encryptor.createEncryptor(map);
	}

	public void testRoundTrip() throws Exception {
		Encryptor cipher = create("com.alnerex.security.crypto.JceDES3Cipher");
		cipher.setKey(writeKeyFile());
		String encrypted = cipher.encrypt("ALPHACOM");
		// An 8-character input comes out as 32 hex digits, that is 16 bytes.
		assertEquals(32, encrypted.length());
		assertFalse(encrypted.equals(cipher.encrypt("BETASOFT")));
		assertEquals("ALPHACOM", cipher.decrypt(encrypted));
		// Multibyte text has to survive the round trip too.
		assertEquals("支付", cipher.decrypt(cipher.encrypt("支付")));
	}

	public void testBadKeyParameter() throws Exception {
		try {
			// A key that is neither a path nor a known key form is refused with CryptionException.
			create("com.alnerex.security.crypto.JceDES3Cipher").setKey(new Object());
			fail();
		} catch (Encryptor.CryptionException expected) {
		}
	}

	public void testMain() throws Exception {
		String out = runMain(new String[] { writeKeyFile() }, true);
		assertTrue(out, out.indexOf("decrypted is GAMMACO") > 0);
	}

	/**
	 * Captures what the chosen main prints, restoring System.out in finally; jce picks
	 * JceDES3Cipher.main, otherwise JSafeDES3Cipher.main.
	 */
	static String runMain(String[] args, boolean jce) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			if (jce) {
				JceDES3Cipher.main(args);
			} else {
				JSafeDES3Cipher.main(args);
			}
		} finally {
			System.setOut(stdout);
		}
		return buffer.toString();
	}
}
