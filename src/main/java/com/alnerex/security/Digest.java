/*
 * Each method turns strings into UTF-8 bytes, hashes them with a new MessageDigest and writes the
 * result as hex through StringArrayUtil.byte2hex. hmacSign first hashes a key longer than the
 * 64-byte block, then zero-pads it to the block and XORs it into two pads. It hashes the inner pad
 * with the value, then the outer pad with that inner hash. A missing algorithm or encoding becomes
 * IllegalStateException.
 */
package com.alnerex.security;

import com.alnerex.util.StringArrayUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digests and HMAC-MD5 signatures (RFC 2104) as lowercase hex.
 */
public class Digest {

	private static final int HMAC_BLOCK_SIZE = 64;

	public String digest(String aValue) {
		return StringArrayUtil.byte2hex(getMessageDigest("SHA-1").digest(toBytes(aValue)));
	}

	/**
	 * Built on MessageDigest, since javax.crypto refuses the empty key that is valid here.
	 */
	public String hmacSign(String aValue, String aKey) {
		MessageDigest md = getMessageDigest("MD5");
		byte[] key = toBytes(aKey);
		if (key.length > HMAC_BLOCK_SIZE) {
			key = md.digest(key);
		}
		byte[] ipad = new byte[HMAC_BLOCK_SIZE];
		byte[] opad = new byte[HMAC_BLOCK_SIZE];
		for (int i = 0; i < HMAC_BLOCK_SIZE; i++) {
			byte k = i < key.length ? key[i] : 0;
			ipad[i] = (byte) (k ^ 0x36);
			opad[i] = (byte) (k ^ 0x5c);
		}
		md.update(ipad);
		byte[] inner = md.digest(toBytes(aValue));
		// digest() above reset the MessageDigest, so this update starts the outer hash afresh on
		// the same instance.
		md.update(opad);
		return StringArrayUtil.byte2hex(md.digest(inner));
	}

	private static MessageDigest getMessageDigest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	private static byte[] toBytes(String value) {
		try {
			return value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
