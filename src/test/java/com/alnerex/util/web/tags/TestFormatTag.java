/*
 * Tests FormatTag, which evaluates its value expression on the WebWork value stack of the page
 * context and formats the result with its MessageFormat pattern. An ActionSupport on the stack
 * serves as the text provider.
 */
package com.alnerex.util.web.tags;

import com.opensymphony.xwork.ActionSupport;

import java.math.BigDecimal;

import com.opensymphony.webwork.views.jsp.TagUtils;

import junit.framework.TestCase;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TestFormatTag extends TestCase {

	public void testFormatsThroughTheTextProvider() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// UTF-8 keeps "￥" intact when the content is read back.
		response.setCharacterEncoding("UTF-8");
		MockPageContext pageContext = new MockPageContext(new MockServletContext(), new MockHttpServletRequest(), response);
		FormatTag tag = new FormatTag();
		tag.setPageContext(pageContext);
		TagUtils.getStack(pageContext).push(new ActionSupport());
		// The amount goes into the stack context, which "#amount" reads.
		TagUtils.getStack(pageContext).getContext().put("amount", new BigDecimal("1234.5"));
		// With this pattern 1234.5 becomes "1,234.50": grouping separators and exactly two
		// decimals.
		tag.setFormat("￥{0,number,#,##0.00}");
		tag.setValue("#amount");
		tag.doStartTag();
		// a value that evaluates to null writes nothing
		tag.setValue("#none");
		tag.doStartTag();
		// Only the first call wrote text, so the output holds just that.
		assertEquals("￥1,234.50", response.getContentAsString());
	}
}
