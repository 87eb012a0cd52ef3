/*
 * Reads a bundle through PropsUtil.getValue, whose flag picks between two forms of the stored
 * text. It also checks transByMap and transByBundleMap, which give an empty string for a null map,
 * a missing bundle or key, or a value that is not a String.
 */
package com.alnerex.util;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import junit.framework.TestCase;

public class TestPropsUtil extends TestCase {

	private static final String BUNDLE = "com.alnerex.util.messages";

	public void testBundleValues() {
		assertEquals("已支付", PropsUtil.getValue(BUNDLE, "status.paid", true));
		assertEquals("\u00d2\u00d1\u00d6\u00a7\u00b8\u00b6", PropsUtil.getValue(BUNDLE, "status.paid", false));
		assertEquals("hello", PropsUtil.getValue(BUNDLE, "greeting", true));
	}

	public void testTranslationMaps() {
		Map map = new HashMap();
		assertEquals("", PropsUtil.transByMap(null, "k"));
		assertEquals("", PropsUtil.transByMap(map, "k"));
		map.put("k", "v");
		map.put("n", new Integer(1));
		assertEquals("v", PropsUtil.transByMap(map, "k"));
		// An Integer value gives "" rather than its text.
		assertEquals("", PropsUtil.transByMap(map, "n"));
		assertEquals("", PropsUtil.transByMap(map, "other"));

		Map bundles = new HashMap();
		assertEquals("", PropsUtil.transByBundleMap(bundles, "messages", "greeting"));
		bundles.put("messages", ResourceBundle.getBundle(BUNDLE));
		assertEquals("hello", PropsUtil.transByBundleMap(bundles, "messages", "greeting"));
	}
}
