package com.alnerex.util;

/**
 * The hex codec of the encryptors; StringArrayUtil does the work.
 */
public class ConvertUtils {

	public static String toHex(byte[] b) {
		return StringArrayUtil.byte2hex(b);
	}

	public static byte[] fromHex(String hex) {
		// An odd-length string drops its last digit, as hex2byte reads whole pairs.
		return StringArrayUtil.hex2byte(hex, hex.length());
	}
}
