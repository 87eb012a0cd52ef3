/*
 * Tests SysInfoInit.initSysInfo. Given a web app folder and a servlet context with Spring started,
 * it sets the static WebContextConstant HQL path and Spring lookup and loads SysParamsManager's
 * parameter sets. It returns false when the folder lacks the parameters file.
 */
package com.alnerex.util.web;

import com.alnerex.util.web.init.TestInitWithSpringServlet;

import java.io.File;

import junit.framework.TestCase;

public class TestSysInfoInit extends TestCase {

	public void testStaticInit() throws Exception {
		String webapp = TestInitWithSpringServlet.WEBAPP;
		assertTrue(SysInfoInit.initSysInfo(webapp, TestInitWithSpringServlet.startWebApp()));
		// The HQL path is built from the folder passed in, as config/hql.xml beneath it.
		assertEquals(webapp + File.separator + "config" + File.separator + "hql.xml", WebContextConstant.HQL_XML);
		assertNotNull(WebContextConstant.getObjectFromSpringAppContext("merchantLoader"));
		assertEquals("门店", SysParamsManager.getParamValue("MerchantKind", "S"));
		// The MerchantKind set holds two entries.
		assertEquals(2, SysParamsManager.getParamSetAsMap("MerchantKind").size());

		// without the parameters file the init fails
		assertFalse(SysInfoInit.initSysInfo(webapp + File.separator + "WEB-INF", TestInitWithSpringServlet.startWebApp()));

		// the batch loads the parameters of the folder it names
		SysParamsManager.loadAll(webapp);
		// After the failed init, loadAll on the web app folder makes the parameter lookup answer
		// again.
		assertEquals("门店", SysParamsManager.getParamValue("MerchantKind", "S"));
	}
}
