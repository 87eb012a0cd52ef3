/*
 * Stand-in for RSA's JSAFE library, which no registry here serves: a small working replacement
 * on the JDK's JCE, with only the members that this project calls.
 */
package com.rsa.jsafe;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class JSAFE_SecureRandom {

	private final SecureRandom random;

	private JSAFE_SecureRandom(SecureRandom random) {
		this.random = random;
	}

	/**
	 * "MD5Random" is a JCE SecureRandom; the device is not used.
	 */
	public static JSAFE_SecureRandom getInstance(String algorithm, String device) throws NoSuchAlgorithmException {
		if (!"MD5Random".equals(algorithm)) {
			throw new NoSuchAlgorithmException(algorithm);
		}
		return new JSAFE_SecureRandom(new SecureRandom());
	}

	SecureRandom getRandom() {
		return random;
	}
}
