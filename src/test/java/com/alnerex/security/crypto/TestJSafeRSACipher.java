/*
 * Encrypts with JSafeRSACipher under a freshly generated 1024-bit public key, then decrypts with
 * the JCE private key to show the plaintext survives. The key is given either as modulus and
 * exponent bytes or as the encoded public key. decrypt is unsupported, and a String key is
 * refused.
 */
package com.alnerex.security.crypto;

import com.alnerex.util.ConvertUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import junit.framework.TestCase;

public class TestJSafeRSACipher extends TestCase {

	private static String decrypt(KeyPair pair, String hex) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		// The hex is turned back into bytes and read as UTF-8, so multibyte text compares
		// correctly.
		return new String(cipher.doFinal(ConvertUtils.fromHex(hex)), "UTF-8");
	}

	public void testEncryptUnderPublicKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
		Encryptor cipher = TestJceDES3Cipher.create("com.alnerex.security.crypto.JSafeRSACipher");

		cipher.setKey(new JSafeRSACipher.KeyFormat(publicKey.getModulus().toByteArray(), publicKey
				.getPublicExponent().toByteArray()));
		assertEquals("6225880012345678", decrypt(pair, cipher.encrypt("6225880012345678")));

		cipher.setKey(new JSafeRSACipher.KeyFormat(publicKey.getEncoded()));
		String encrypted = cipher.encrypt("商户");
		// A 1024-bit RSA block is 128 bytes, which makes 256 hex digits.
		assertEquals(256, encrypted.length());
		assertEquals("商户", decrypt(pair, encrypted));

		// Built directly rather than through createEncryptor, and expected to encrypt just the
		// same.
		Encryptor plain = new JSafeRSACipher();
		plain.setKey(new JSafeRSACipher.KeyFormat(publicKey.getEncoded()));
		assertEquals("6225880012345678", decrypt(pair, plain.encrypt("6225880012345678")));

		try {
			cipher.decrypt(encrypted);
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		try {
			cipher.setKey("not a key");
			fail();
		} catch (Encryptor.CryptionException expected) {
		}
	}
}
