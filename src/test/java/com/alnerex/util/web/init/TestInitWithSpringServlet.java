/*
 * Tests InitWithSpringServlet and holds helpers shared by the web tests. WEBAPP points to the test
 * web app folder, and startWebApp gives a servlet context with the Spring root context already
 * running. initAndReload runs a servlet's init and then a reload request. The test checks the
 * global values map, the APP_PARAMETERS provider and the WebContextInfo handed to AppConstant.
 */
package com.alnerex.util.web.init;

import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;

import java.io.File;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServlet;

import junit.framework.TestCase;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;

public class TestInitWithSpringServlet extends TestCase {

	/** The test web app's folder (test resources' webapp/). */
	public static final String WEBAPP = new File(TestInitWithSpringServlet.class.getResource("/webapp").getFile())
			.getAbsolutePath();

	/**
	 * The test web app's servlet context, with its Spring web context started by
	 * ContextLoaderListener as web.xml does.
	 */
	public static MockServletContext startWebApp() {
		// The "file:" base path and DefaultResourceLoader make context paths such as
		// /WEB-INF/applicationContext.xml resolve inside WEBAPP.
		MockServletContext context = new MockServletContext("file:" + WEBAPP, new DefaultResourceLoader());
		context.addInitParameter("contextConfigLocation", "/WEB-INF/applicationContext.xml");
		// ContextLoaderListener builds the root web application context from contextConfigLocation
		// and stores it in the servlet context, where the init servlets look for it.
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(context));
		return context;
	}

	/**
	 * Starts the servlet with its init-params, then asks it to reload.
	 */
	static void initAndReload(HttpServlet servlet, MockServletContext context, String[] params) throws Exception {
		MockServletConfig config = new MockServletConfig(context);
		// params alternate between name and value, so it must have an even length.
		for (int i = 0; i < params.length; i += 2) {
			config.addInitParameter(params[i], params[i + 1]);
		}
		servlet.init(config);
		// Removing "globalValues" after init means the later assertions only pass if the reload
		// request puts the map back.
		context.removeAttribute("globalValues");
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/init");
		request.addParameter("reload", "true");
		servlet.service(request, new MockHttpServletResponse());
	}

	public void testInitialisesTheWebApp() throws Exception {
		MockServletContext context = startWebApp();
		initAndReload(new InitWithSpringServlet(), context, new String[] { "appConstant", AppConstant.class.getName(),
				"extraLoader", "merchantLoader" });

		Map globalValues = (Map) context.getAttribute("globalValues");
		assertEquals(new Integer(3), globalValues.get("merchantCount"));
		assertEquals("支付平台", globalValues.get("siteName"));
		// The global values map is the same object AppConstant received through setExtraInfo.
		assertSame(globalValues, AppConstant.extraInfo);
		SysCommonParamsProvider params = (SysCommonParamsProvider) context.getAttribute("APP_PARAMETERS");
		assertEquals("总部", params.getParamValue("MerchantKind", "H"));

		WebContextInfo info = AppConstant.webContextInfo;
		assertEquals(WEBAPP + File.separator + "config" + File.separator + "hql.xml", info.getHQL_XML());
		// WebContextInfo holds the same parameters provider that was stored under APP_PARAMETERS.
		assertSame(params, info.getSCPP());
		assertEquals("merchants by name", info.getHP().getConf("merchants").getInfo());
		assertNotNull(info.getObjectFromSpringAppContext("merchantLoader"));
	}
}
