package com.alnerex.util;

/**
 * Hex text of byte arrays, two lowercase digits a byte.
 */
public class StringArrayUtil {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * The delimiter goes between bytes unless it is (char)0.
	 */
	public static String byte2hex(byte[] b, char delimiter) {
		// Room for two digits and one delimiter per byte.
		StringBuffer sb = new StringBuffer(b.length * 3);
		for (int i = 0; i < b.length; i++) {
			if (i > 0 && delimiter != 0) {
				sb.append(delimiter);
			}
			sb.append(byte2hex(b[i]));
		}
		return sb.toString();
	}

	public static String byte2hex(byte[] b) {
		return byte2hex(b, (char) 0);
	}

	public static String byte2hex(byte b) {
		// The mask drops the sign bits that >> copies in: 0x86 shifts to 0xf8, masked to 8, giving
		// "86".
		return new String(new char[] { HEX_DIGITS[(b >> 4) & 0x0f], HEX_DIGITS[b & 0x0f] });
	}

	/**
	 * The first len hex digits, in either case, as len/2 bytes.
	 */
	public static byte[] hex2byte(String hex, int len) {
		// An odd len rounds down, so len 5 reads 2 bytes; fewer than 2*(len/2) digits throws
		// StringIndexOutOfBoundsException.
		byte[] b = new byte[len / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
