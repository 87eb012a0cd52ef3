/*
 * Checks ResultFieldHandler and ResultFieldFormat. Rows given as Object arrays, as Lists, or as
 * one flat list of values are rewritten in place, each field through the translation or format set
 * in merchantRows. translateResult applies only the translation, and a set of named formats is
 * checked on single values.
 */
package com.alnerex.util.hql.hqlhandle;

import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;
import com.alnerex.util.hql.xmlprovider.TestHqlsProvider;
import com.alnerex.util.hql.xmlprovider.TestSysCommonParamsProvider;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * ResultFieldHandler over the test hql.xml's merchantRows: field 0 translated through
 * MerchantKind, field 1 format.money, field 2 format.date.
 */
public class TestResultFieldHandler extends TestCase {

	/**
	 * Each test instance parses hql.xml again for its own merchantRows configuration.
	 */
	private HqlConfig conf = TestHqlsProvider.load().getConf("merchantRows");

	private SysCommonParamsProvider params;

	protected void setUp() throws Exception {
		params = TestSysCommonParamsProvider.load();
	}

	/**
	 * The three columns line up with the configuration's three result fields: kind, amount and
	 * creation time.
	 */
	private static Object[] row(String kind) {
		return new Object[] { kind, new BigDecimal("1234.5"), Timestamp.valueOf("2008-05-02 14:30:00") };
	}

	public void testRewriteRows() {
		List rows = new ArrayList();
		rows.add(row("H"));
		rows.add(row("X"));
		rows.add(row(null));
		ResultFieldHandler.rewriteResultField(conf, params, rows);
		// H is translated through MerchantKind, 1234.5 becomes money with grouping and two
		// decimals, and the timestamp keeps only its day.
		assertEquals(Arrays.asList(new Object[] { "总部", "￥1,234.50", "2008-05-02" }), Arrays.asList((Object[]) rows.get(0)));
		// A code missing from MerchantKind becomes an empty string, while a null code stays null.
		assertEquals("", ((Object[]) rows.get(1))[0]);
		assertNull(((Object[]) rows.get(2))[0]);

		List listRows = new ArrayList();
		listRows.add(new ArrayList(Arrays.asList(row("S"))));
		// A List row is rewritten the same way as an array row.
		ResultFieldHandler.rewriteResultField(conf, params, listRows);
		assertEquals(Arrays.asList(new Object[] { "门店", "￥1,234.50", "2008-05-02" }), listRows.get(0));

		// single values take the field of their index
		List values = new ArrayList(Arrays.asList(new Object[] { "H", new BigDecimal("2"), "plain" }));
		ResultFieldHandler.rewriteResultField(conf, params, values);
		// "plain" is left as it is under the date format.
		assertEquals(Arrays.asList(new Object[] { "总部", "￥2.00", "plain" }), values);

		// A null list gives an empty list back.
		assertTrue(ResultFieldHandler.rewriteResultField(conf, params, null).isEmpty());
	}

	public void testTranslateOnly() {
		List rows = new ArrayList();
		rows.add(row("S"));
		ResultFieldHandler.translateResult(conf, params, rows);
		// The kind is translated, while the amount and timestamp are left unformatted.
		assertEquals(Arrays.asList(row("门店")), Arrays.asList((Object[]) rows.get(0)));
		List listRows = new ArrayList();
		listRows.add(new ArrayList(Arrays.asList(row("H"))));
		ResultFieldHandler.translateResult(conf, params, listRows);
		assertEquals("总部", ((List) listRows.get(0)).get(0));
	}

	public void testFormats() {
		Timestamp time = Timestamp.valueOf("2008-05-02 14:30:00");
		assertEquals("2008-05-02 14:30:00", ResultFieldFormat.getFormatedFieldValue(time, "format.time"));
		// The percent format multiplies by 100: 0.125 becomes 12.50%.
		assertEquals("12.50%", ResultFieldFormat.getFormatedFieldValue(new BigDecimal("0.125"), "format.percent"));
		assertEquals("1,234", ResultFieldFormat.getFormatedFieldValue(new Integer(1234), "format.count"));
		assertEquals("1,234.50", ResultFieldFormat.getFormatedFieldValue(new BigDecimal("1234.5"), "format.number"));
		// The cent format divides by 100: 1234 becomes ￥12.34.
		assertEquals("￥12.34", ResultFieldFormat.getFormatedFieldValue(new BigDecimal("1234"), "format.cent"));
		// An unknown format name returns the value unchanged.
		assertEquals("abc", ResultFieldFormat.getFormatedFieldValue("abc", "format.unknown"));
	}
}
