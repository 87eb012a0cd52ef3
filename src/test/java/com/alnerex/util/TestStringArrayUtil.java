/*
 * JUnit 3 test of StringArrayUtil's conversions between byte arrays and hex text, in both
 * directions, with and without a delimiter and a length limit.
 */
package com.alnerex.util;

import junit.framework.TestCase;

public class TestStringArrayUtil extends TestCase {

	private StringArrayUtil stringArrayUtil = null;
	
	public TestStringArrayUtil(String name) {
		super(name);
	}
	
	protected void setUp() throws Exception {
		super.setUp();
		// The field stays null, so calls through it reach only static methods. The byte-array
		// byte2hex and hex2byte are called statically below, so the first two tests avoid a
		// NullPointerException.
		stringArrayUtil = null;
	}

	protected void tearDown() throws Exception {
		stringArrayUtil = null;
		super.tearDown();
	}
public void testByte2hex()
	{
		byte[] b = { 0x3d,(byte)0x86,0x33, (byte)0xd9,0x0f,(byte)0xaf,0x57,0x6d };
		// A zero delimiter is expected to put no separator between byte pairs.
		char delimeter = 0;
		String expectedReturn = "3d8633d90faf576d";
		StringArrayUtil stringArrayUtil = this.stringArrayUtil;
		String actualReturn = stringArrayUtil.byte2hex(b, delimeter);
		assertEquals("return value", expectedReturn, actualReturn);
	}
	public void testHex2byte() throws AssertionError
	{
		String hexStr = "3d8633d90faf576d";
		int len = hexStr.length();
		byte expectedReturn[] = { 0x3d,(byte)0x86,0x33, (byte)0xd9,0x0f,(byte)0xaf,0x57,0x6d };
		byte actualReturn[] = stringArrayUtil.hex2byte(hexStr, len);
		System.out.println("hexStr = '"+hexStr+"'");
		for (int i = 0 ; i < actualReturn.length; i++)
		{
			System.out.print(stringArrayUtil.byte2hex(actualReturn[i]).toLowerCase() + ":");
		}
		// 数组需按内容比较
		assertTrue("return value", java.util.Arrays.equals(expectedReturn, actualReturn));
	}

	public void testDelimiterAndUpperCase()
	{
		assertEquals("3d:86:0f", StringArrayUtil.byte2hex(new byte[] { 0x3d, (byte)0x86, 0x0f }, ':'));
		// A length of 4 reads only "3D86", so the trailing FF is ignored and uppercase digits are
		// accepted.
		assertTrue(java.util.Arrays.equals(new byte[] { 0x3d, (byte)0x86 }, StringArrayUtil.hex2byte("3D86FF", 4)));
	}

}
