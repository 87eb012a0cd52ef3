/*
 * Tests ResourceTag, which reads parameter sets from the provider stored under "APP_PARAMETERS" in
 * the servlet context. Name and key are OGNL expressions, quoted here as literals. With a key the
 * tag writes one value, and without a key it writes the whole set. With an id it stores the result
 * in the stack context instead of writing it, and without a provider it writes nothing.
 */
package com.alnerex.util.web.tags;

import com.alnerex.util.hql.xmlprovider.TestSysCommonParamsProvider;

import java.util.Map;

import javax.servlet.jsp.tagext.Tag;

import com.opensymphony.webwork.views.jsp.TagUtils;

import junit.framework.TestCase;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TestResourceTag extends TestCase {

	private MockPageContext pageContext;

	/**
	 * One tag is reused across the calls within a test, so settings from earlier calls stay in
	 * place.
	 */
	private ResourceTag tag = new ResourceTag();

	protected void setUp() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		servletContext.setAttribute("APP_PARAMETERS", TestSysCommonParamsProvider.load());
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		pageContext = new MockPageContext(servletContext, new MockHttpServletRequest(), response);
		tag.setPageContext(pageContext);
	}

	private String written() throws Exception {
		return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
	}

	public void testWritesASetOrOneValue() throws Exception {
		// The inner quotes make the OGNL expressions plain string literals.
		tag.setName("'MerchantKind'");
		tag.setKey("'S'");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		tag.setKey(null);
		tag.doStartTag();
		// Both calls write into the same response: first the single value "门店", then the whole set
		// as a map.
		assertEquals("门店{H=总部, S=门店}", written());
	}

	public void testPutsIntoTheStackContext() throws Exception {
		tag.setName("'MerchantKind'");
		tag.setId("kinds");
		tag.doStartTag();
		// With an id, the set is stored under "kinds"; adding a key replaces it with the single
		// value, and nothing is written.
		assertEquals("总部", ((Map) TagUtils.getStack(pageContext).getContext().get("kinds")).get("H"));
		tag.setKey("'H'");
		tag.doStartTag();
		assertEquals("总部", TagUtils.getStack(pageContext).getContext().get("kinds"));
		assertEquals("", written());
	}

	public void testNothingWithoutParameters() throws Exception {
		// Without the provider the tag still continues with its body but writes nothing.
		pageContext.getServletContext().removeAttribute("APP_PARAMETERS");
		tag.setName("'MerchantKind'");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		assertEquals("", written());
	}
}
