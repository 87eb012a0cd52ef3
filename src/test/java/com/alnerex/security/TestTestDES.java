/*
 * Runs TestDES.main with System.out swapped for an in-memory stream, restoring the real stream in
 * finally even when main throws. It then looks for fixed lines in the captured text; each check
 * uses > 0, so a match at the very start would not count.
 */
package com.alnerex.security;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class TestTestDES extends TestCase {

	public void testMainPrintsRoundTrips() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TestDES.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String out = buffer.toString();
		assertTrue(out, out.indexOf("Stand and unfold yourself") > 0);
		assertTrue(out, out.indexOf("encrypted len=16, data=96d0028878d58c89feb959b7d4642fcb") > 0);
		assertTrue(out, out.indexOf("encrypted len=8, data=96d0028878d58c89") > 0);
		assertTrue(out, out.indexOf("The decrypted result is 12345678") > 0);
	}
}
