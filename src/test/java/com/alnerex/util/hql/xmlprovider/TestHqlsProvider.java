/*
 * Checks HqlsProvider against the test hql.xml: configuration lookup, parameter and result-field
 * metadata, constants, ids, and errors for unknown ids. It also checks that a file marked for
 * reload is read again after it is rewritten.
 */
package com.alnerex.util.hql.xmlprovider;

import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HtmlValueObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import junit.framework.TestCase;

public class TestHqlsProvider extends TestCase {

	/** The test web app's config/hql.xml. */
	public static HqlsProvider load() {
		// The classpath resource is turned into a file path, because the provider is built from a
		// path.
		return new HqlsProvider(TestHqlsProvider.class.getResource("/webapp/config/hql.xml").getFile());
	}

	public void testConfigurations() {
		HqlsProvider provider = load();
		HqlConfig merchants = provider.getConf("merchants");
		assertEquals("from Merchant m order by m.name", merchants.getHqlSentence());
		assertEquals("merchants by name", merchants.getInfo());
		assertEquals("none", merchants.getExtraOperate());
		// There are five parameters; the index-based getters read one parameter each by position.
		assertEquals(5, merchants.getNumOfParams());
		assertEquals("parent.name", merchants.getParameterName(1));
		assertEquals("m", merchants.getParameterHolderAlias(1));
		assertEquals("java.sql.Timestamp", merchants.getParameterType(3));
		assertEquals("closeRange", merchants.getParameterOperator(2));
		assertEquals("part of the name", merchants.getParameterComment("name"));
		HtmlValueObject input = (HtmlValueObject) merchants.getParameterHtmlObjs("name").get(0);
		// The empty value and missing extra source leave a trailing space before the closing
		// bracket.
		assertEquals("<input type='text' name='name' value='' >", input.toString());

		HqlConfig rows = provider.getConf("merchantRows");
		assertEquals("merchant", rows.getObjName(0));
		assertEquals("com.alnerex.util.db.tool4hibernate.Merchant", rows.getClassName(0));
		assertEquals("the merchant", rows.getComment(0));
		assertEquals(3, rows.getNumOfResultFields());
		assertEquals("MerchantKind", rows.getResultFieldTrans(0));
		// A field with no translation returns an empty string, not null.
		assertEquals("", rows.getResultFieldTrans(1));
		// Formats can also be looked up by field name.
		assertEquals("format.money", rows.getResultFieldFormat("amount"));

		assertEquals("CNY", provider.getConstStr("currency"));
		// An unknown constant gives an empty string.
		assertEquals("", provider.getConstStr("unknown"));
		assertEquals(3, Collections.list(provider.getIds()).size());
		try {
			// An unknown id throws HqlsProviderException instead of returning null.
			provider.getConf("unknown");
			fail();
		} catch (HqlsProviderException expected) {
		}
	}

	/**
	 * Writes a minimal file with reload enabled and one hql entry whose info repeats its id.
	 */
	private static void write(File file, String id) throws Exception {
		FileWriter writer = new FileWriter(file);
		writer.write("<hqls><reload value='true'/><hql id='" + id + "'><hqlSentence>from Merchant</hqlSentence>"
				+ "<info>" + id + "</info></hql></hqls>");
		writer.close();
	}

	public void testReload() throws Exception {
		File file = File.createTempFile("hql", ".xml");
		file.deleteOnExit();
		write(file, "first");
		HqlsProvider provider = new HqlsProvider(file.getPath());
		assertEquals("first", provider.getConf("first").getInfo());
		// With reload on, the same provider sees the rewritten file on the next getConf.
		write(file, "second");
		assertEquals("second", provider.getConf("second").getInfo());
	}
}
