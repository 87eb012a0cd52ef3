/*
 * Stand-in for RSA's JSAFE library, which no registry here serves: a small working replacement
 * on the JDK's JCE, with only the members that this project calls.
 */
package com.rsa.jsafe;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class JSAFE_AsymmetricCipher {

	private static final String PKCS1_PADDING = "PKCS1Block02Pad";

	private final Cipher cipher;

	private JSAFE_AsymmetricCipher(Cipher cipher) {
		this.cipher = cipher;
	}

	/**
	 * "RSA/PKCS1Block02Pad" is JCE's RSA/ECB/PKCS1Padding; the device is not used.
	 */
	public static JSAFE_AsymmetricCipher getInstance(String transformation, String device) throws JSAFE_Exception {
		int slash = transformation.indexOf('/');
		String algorithm = slash < 0 ? transformation : transformation.substring(0, slash);
		String padding = slash < 0 ? "" : transformation.substring(slash + 1);
		// Only PKCS1Block02Pad passes here, though JSAFE offers other RSA paddings.
		if (!PKCS1_PADDING.equals(padding)) {
			throw new JSAFE_Exception("unsupported padding: '" + padding + "'");
		}
		try {
			return new JSAFE_AsymmetricCipher(Cipher.getInstance(algorithm + "/ECB/PKCS1Padding"));
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	public void encryptInit(JSAFE_PublicKey key, JSAFE_SecureRandom random) throws JSAFE_Exception {
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key.getKey(), random.getRandom());
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	public int getOutputBlockSize() {
		return cipher.getOutputSize(0);
	}

	public int encryptUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset) throws JSAFE_Exception {
		try {
			return cipher.update(input, offset, length, output, outputOffset);
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	public int encryptFinal(byte[] output, int outputOffset) throws JSAFE_Exception {
		try {
			return cipher.doFinal(output, outputOffset);
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	/**
	 * Empty in this stub; JSAFE's version clears the object's sensitive data.
	 */
	public void clearSensitiveData() {
	}
}
