/*
 * Tests InitGlobalValuesServlet, started and then asked to reload through the shared helper. The
 * servlet puts a map of global values into the servlet context, holding the Spring context,
 * config.xml values, the extra loader's values and an HqlsProvider. It hands that map and the web
 * app folder to the appConstant class, and fails with ServletException when that class cannot be
 * loaded.
 */
package com.alnerex.util.web.init;

import com.alnerex.util.hql.xmlprovider.HqlsProvider;

import java.util.Map;

import javax.servlet.ServletException;

import junit.framework.TestCase;

import org.springframework.mock.web.MockServletContext;

public class TestInitGlobalValuesServlet extends TestCase {

	public void testGlobalValues() throws Exception {
		MockServletContext context = TestInitWithSpringServlet.startWebApp();
		TestInitWithSpringServlet.initAndReload(new InitGlobalValuesServlet(), context, new String[] { "appConstant",
				AppConstant.class.getName(), "extraLoader", "merchantLoader", "configFile", "webapp/config/config.xml",
				"hqlProviderFile", "config/hql.xml" });

		Map globalValues = (Map) context.getAttribute(WebAppConstantInterface.GLOBAL_VALUES);
		assertNotNull(globalValues.get(WebAppConstantInterface.SPRING_CONTEXT));
		assertEquals("支付平台", globalValues.get("siteName"));
		// 3 is the count that MerchantLoader.initLoading returns.
		assertEquals(new Integer(3), globalValues.get("merchantCount"));
		HqlsProvider hqls = (HqlsProvider) globalValues.get(WebAppConstantInterface.HQLS_PROVIDER);
		assertEquals("merchant rows", hqls.getConf("merchantRows").getInfo());
		// The appConstant class receives the very map stored in the context, not a copy.
		assertSame(globalValues, AppConstant.globalValues);
		assertEquals(TestInitWithSpringServlet.WEBAPP, AppConstant.appServerHome);
	}

	public void testStartFailureStopsTheServlet() throws Exception {
		try {
			// A class name with no loadable class must stop the servlet's init.
			TestInitWithSpringServlet.initAndReload(new InitGlobalValuesServlet(), TestInitWithSpringServlet.startWebApp(),
					new String[] { "appConstant", "com.alnerex.NoSuchConstant" });
			fail();
		} catch (ServletException expected) {
		}
	}
}
