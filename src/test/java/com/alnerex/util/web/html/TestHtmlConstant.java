/*
 * Checks that HtmlConstant builds select and option start tags with the name or value in single
 * quotes, followed by a space and the extra attributes, even when they are empty.
 */
package com.alnerex.util.web.html;

import junit.framework.TestCase;

public class TestHtmlConstant extends TestCase {

	public void testHeaders() {
		assertEquals("<select name='s1' disabled>", HtmlConstant.getSelectHeader("s1", "disabled"));
		assertEquals("<option value='o1' >", HtmlConstant.getOptionHeader("o1", ""));
	}
}
