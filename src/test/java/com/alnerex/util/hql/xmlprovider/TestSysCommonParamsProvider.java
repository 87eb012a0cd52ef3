/*
 * Checks SysCommonParamsProvider's lookups in the test syscommonparams.xml: single values, whole
 * sets as maps, set lengths, and how each lookup treats an unknown set or key.
 */
package com.alnerex.util.hql.xmlprovider;

import java.util.Arrays;
import java.util.Map;

import junit.framework.TestCase;

public class TestSysCommonParamsProvider extends TestCase {

	/** The test web app's config/syscommonparams.xml. */
	public static SysCommonParamsProvider load() throws Exception {
		return new SysCommonParamsProvider(TestSysCommonParamsProvider.class.getResource("/webapp/config/syscommonparams.xml")
				.getFile());
	}

	public void testLookups() throws Exception {
		SysCommonParamsProvider provider = load();
		assertEquals("门店", provider.getParamValue("MerchantKind", "S"));
		// An unknown key or an unknown set gives an empty string.
		assertEquals("", provider.getParamValue("MerchantKind", "X"));
		assertEquals("", provider.getParamValue("Unknown", "S"));
		Map kinds = provider.getParamSetAsMap("MerchantKind");
		// The map's keys come back in the order H, S.
		assertEquals(Arrays.asList(new Object[] { "H", "S" }), Arrays.asList(kinds.keySet().toArray()));
		assertEquals("总部", kinds.get("H"));
		assertTrue(provider.getParamSetAsMap("Unknown").isEmpty());
		assertEquals(2, provider.getParamSetLength("MerchantKind"));
		assertEquals(0, provider.getParamSetLength("Unknown"));
		// Unlike the other lookups, an unknown set name gives null here.
		assertNull(provider.getParamSetByName("Unknown"));
		assertEquals("总部", provider.getParamSetByName("MerchantKind").getParaByName("H").getValue());
	}
}
