/*
 * Stand-in for RSA's JSAFE library, which no registry here serves: a small working replacement
 * on the JDK's JCE, with only the members that this project calls.
 */
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class JSAFE_SymmetricCipher {

	private static final String TRIPLE_DES = "3DES_EDE";

	private final Cipher cipher;

	private byte[] iv;

	private JSAFE_SymmetricCipher(Cipher cipher) {
		this.cipher = cipher;
	}

	/**
	 * "3DES_EDE/CBC/PKCS5Padding" is JCE's DESede/CBC/PKCS5Padding; the device is not used.
	 */
	public static JSAFE_SymmetricCipher getInstance(String transformation, String device) throws JSAFE_Exception {
		int slash = transformation.indexOf('/');
		String algorithm = slash < 0 ? transformation : transformation.substring(0, slash);
		String rest = slash < 0 ? "" : transformation.substring(slash);
		try {
			return new JSAFE_SymmetricCipher(Cipher.getInstance(toJceAlgorithm(algorithm) + rest));
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	static String toJceAlgorithm(String algorithm) throws JSAFE_Exception {
		// Only 3DES_EDE passes here, though JSAFE offers other symmetric ciphers.
		if (!TRIPLE_DES.equals(algorithm)) {
			throw new JSAFE_Exception("unsupported algorithm: '" + algorithm + "'");
		}
		return "DESede";
	}

	public void setIV(byte[] data, int offset, int length) {
		iv = new byte[length];
		System.arraycopy(data, offset, iv, 0, length);
	}

	public void encryptInit(JSAFE_SecretKey key) throws JSAFE_Exception {
		init(Cipher.ENCRYPT_MODE, key);
	}

	public void decryptInit(JSAFE_SecretKey key) throws JSAFE_Exception {
		init(Cipher.DECRYPT_MODE, key);
	}

	private void init(int mode, JSAFE_SecretKey key) throws JSAFE_Exception {
		try {
			cipher.init(mode, key.toKeySpec(), new IvParameterSpec(iv));
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	public int getOutputBufferSize(int inputLength) {
		return cipher.getOutputSize(inputLength);
	}

	public int encryptUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset) throws JSAFE_Exception {
		return update(input, offset, length, output, outputOffset);
	}

	public int encryptFinal(byte[] output, int outputOffset) throws JSAFE_Exception {
		return doFinal(output, outputOffset);
	}

	public int decryptUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset) throws JSAFE_Exception {
		return update(input, offset, length, output, outputOffset);
	}

	public int decryptFinal(byte[] output, int outputOffset) throws JSAFE_Exception {
		return doFinal(output, outputOffset);
	}

	private int update(byte[] input, int offset, int length, byte[] output, int outputOffset) throws JSAFE_Exception {
		try {
			return cipher.update(input, offset, length, output, outputOffset);
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	private int doFinal(byte[] output, int outputOffset) throws JSAFE_Exception {
		try {
			return cipher.doFinal(output, outputOffset);
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	public void clearSensitiveData() {
		// Only the IV is zeroed in this stub and the key held by the cipher stays, whereas JSAFE
		// clears all of the object's sensitive data.
		if (iv != null) {
			Arrays.fill(iv, (byte) 0);
		}
	}
}
