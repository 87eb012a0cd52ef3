/*
 * Tests HttpUrlParamUtil, which collects name and value pairs and joins them either as URL
 * parameters with "&" or as stream parameters with "\n\r". The Appending getters return the pairs
 * and keep them, while the AppendEnd getters return them and empty the list. The static helper
 * appends a single pair to a buffer.
 */
package com.alnerex.util.web;

import junit.framework.TestCase;

public class TestHttpUrlParamUtil extends TestCase {

	public void testParameterLists() {
		HttpUrlParamUtil util = new HttpUrlParamUtil();
		// An empty list joins to an empty string.
		assertEquals("", util.getHttpUrlParamsAppendEnd());
		util.addParam("merchant", "M0001");
		util.addParam("amount", "20.50");
		assertEquals("merchant=M0001&amount=20.50", util.getHttpUrlParamsAppending());
		util.addParam("sign", "ab");
		assertEquals("merchant=M0001&amount=20.50&sign=ab", util.getHttpUrlParamsAppendEnd());
		// The earlier AppendEnd call emptied the list.
		assertEquals("", util.getHttpUrlParamsAppending());

		util.addParam("a", "1");
		util.addParam("b", "2");
		assertEquals("a=1\n\rb=2", util.getStreamParamsAppending());
		// getStreamParamsAppending kept the pairs, so AppendEnd returns them again and then clears
		// them.
		assertEquals("a=1\n\rb=2", util.getStreamParamsAppendEnd());
		assertEquals("", util.getStreamParamsAppendEnd());
	}

	public void testAppendToBuffer() {
		StringBuffer sb = new StringBuffer();
		// Pairs with an empty or null value are skipped, and no separator goes before the first
		// pair; the four-argument form uses ";" in place of "&".
		HttpUrlParamUtil.appendHttpUrlParam(sb, "a", "1");
		HttpUrlParamUtil.appendHttpUrlParam(sb, "empty", "");
		HttpUrlParamUtil.appendHttpUrlParam(sb, "none", null);
		HttpUrlParamUtil.appendHttpUrlParam(sb, "b", "2");
		HttpUrlParamUtil.appendHttpUrlParam(sb, "c", "3", ";");
		assertEquals("a=1&b=2;c=3", sb.toString());
	}
}
