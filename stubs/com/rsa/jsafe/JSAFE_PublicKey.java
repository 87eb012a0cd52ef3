/*
 * Stand-in for RSA's JSAFE library, which no registry here serves: a small working replacement
 * on the JDK's JCE, with only the members that this project calls.
 */
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class JSAFE_PublicKey {

	private final KeyFactory keyFactory;

	private PublicKey key;

	private JSAFE_PublicKey(KeyFactory keyFactory) {
		this.keyFactory = keyFactory;
	}

	/**
	 * The device is not used.
	 */
	public static JSAFE_PublicKey getInstance(String algorithm, String device) throws JSAFE_Exception {
		try {
			return new JSAFE_PublicKey(KeyFactory.getInstance(algorithm));
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	/**
	 * "RSAPublicKey" takes the modulus and the public exponent, unsigned big-endian;
	 * "RSAPublicKeyBER" takes the X.509 DER encoding of the key.
	 */
	public void setKeyData(String format, byte[][] data) throws JSAFE_Exception {
		KeySpec spec;
		if ("RSAPublicKey".equals(format)) {
			spec = new RSAPublicKeySpec(new BigInteger(1, data[0]), new BigInteger(1, data[1]));
		} else if ("RSAPublicKeyBER".equals(format)) {
			spec = new X509EncodedKeySpec(data[0]);
		} else {
			throw new JSAFE_Exception("unsupported key format: " + format);
		}
		try {
			key = keyFactory.generatePublic(spec);
		} catch (GeneralSecurityException e) {
			throw new JSAFE_Exception(e);
		}
	}

	PublicKey getKey() {
		return key;
	}

	public void clearSensitiveData() {
		key = null;
	}
}
