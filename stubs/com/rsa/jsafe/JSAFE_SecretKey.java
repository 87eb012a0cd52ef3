/*
 * Stand-in for RSA's JSAFE library, which no registry here serves: a small working replacement
 * on the JDK's JCE, with only the members that this project calls.
 */
package com.rsa.jsafe;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public class JSAFE_SecretKey {

	private final String algorithm;

	private byte[] keyData;

	private JSAFE_SecretKey(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * "3DES_EDE" is JCE's DESede; the device is not used.
	 */
	public static JSAFE_SecretKey getInstance(String algorithm, String device) throws JSAFE_Exception {
		return new JSAFE_SecretKey(JSAFE_SymmetricCipher.toJceAlgorithm(algorithm));
	}

	public void setSecretKeyData(byte[] key, int offset, int length) {
		keyData = new byte[length];
		System.arraycopy(key, offset, keyData, 0, length);
	}

	SecretKeySpec toKeySpec() {
		return new SecretKeySpec(keyData, algorithm);
	}

	public void clearSensitiveData() {
		if (keyData != null) {
			Arrays.fill(keyData, (byte) 0);
			keyData = null;
		}
	}
}
