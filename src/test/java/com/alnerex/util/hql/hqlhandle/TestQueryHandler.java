/*
 * Runs QueryHandler over the test hql.xml configurations with the DaoFixture data. Request-style
 * parameters build conditions, a form bean can supply the values instead, results can be paged,
 * and an extra operation can reshape the rows. Each test fills params with the chainable param
 * helper, runs a query, and compares the merchant names that come back.
 */
package com.alnerex.util.hql.hqlhandle;

import com.alnerex.util.db.tool4hibernate.DBResult;
import com.alnerex.util.db.tool4hibernate.DaoFixture;
import com.alnerex.util.db.tool4hibernate.Merchant;
import com.alnerex.util.hql.xmlprovider.HqlsProvider;
import com.alnerex.util.hql.xmlprovider.TestHqlsProvider;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestQueryHandler extends DaoFixture {

	/**
	 * The configurations are parsed once and shared by every test in the class.
	 */
	private static final HqlsProvider HQLS = TestHqlsProvider.load();

	private QueryHandler handler = new QueryHandler();

	/**
	 * The values are one-element String arrays, in the shape of request parameter maps.
	 */
	private Map params = new HashMap();

	protected void setUp() throws Exception {
		super.setUp();
		// The DAO only exists after the fixture's setUp, so it is injected here.
		handler.setDao(dao);
	}

	/**
	 * Returns this so calls can be chained straight into merchants().
	 */
	private TestQueryHandler param(String name, String value) {
		params.put(name, new String[] { value });
		return this;
	}

	private static List names(DBResult result) {
		List names = new ArrayList();
		for (Iterator i = result.getItems().iterator(); i.hasNext();) {
			Object row = i.next();
			// Entity rows give their name, and array rows give their first column.
			names.add(row instanceof Merchant ? ((Merchant) row).getName() : ((Object[]) row)[0]);
		}
		return names;
	}

	/**
	 * The processed and original queries must agree on the names and, without paging, the total
	 * must equal the item count. Clearing params means the next call starts without conditions.
	 */
	private List merchants() throws Exception {
		HqlConfig conf = HQLS.getConf("merchants");
		DBResult result = handler.getProcessedQueryResult(conf, params);
		assertEquals(result.getItems().size(), result.getTotalNumber());
		assertEquals(names(result), names(handler.getOriginalResult(conf, params)));
		params.clear();
		return names(result);
	}

	private static List list(Object[] names) {
		return Arrays.asList(names);
	}

	public void testConditionsFromParameters() throws Exception {
		assertEquals(list(new Object[] { "Book Shop", "Head Office", "News Kiosk" }), merchants());
		// "Shop" matches part of a name and finds Book Shop.
		assertEquals(list(new Object[] { "Book Shop" }), param("name", "Shop").merchants());
		assertEquals(list(new Object[] { "Book Shop", "News Kiosk" }), param("parent.name", "Head Office").merchants());
		// A blank value adds no condition, so all three merchants return.
		assertEquals(list(new Object[] { "Book Shop", "Head Office", "News Kiosk" }), param("name", " ").merchants());
		// a date compares with the day's start; a timestamp upper bound takes the whole day
		assertEquals(list(new Object[] { "Head Office" }), param("created1", "2008-05-01").param("created2", "2008-05-02")
				.merchants());
		// a range needs both of its values
		assertEquals(3, param("created1", "2008-05-01").merchants().size());
		// A single created date returns Head Office from 05-01 and Book Shop from 05-02, but not
		// News Kiosk from 05-03.
		assertEquals(list(new Object[] { "Book Shop", "Head Office" }), param("created", "2008-05-02").merchants());
		// The fixture's 3.75 and 1000.50 sit on the bounds and are left out, so only Book Shop at
		// 20.00 remains.
		assertEquals(list(new Object[] { "Book Shop" }), param("amount1", "3.75").param("amount2", "1000.50").merchants());
	}

	public void testPageBeanAndExtraOperate() throws Exception {
		// A start of 1 with one row gives the second name, Head Office, while the total stays 3.
		DBResult page = handler.getOriginalResult(HQLS.getConf("merchants"), params, 1, 1);
		assertEquals(list(new Object[] { "Head Office" }), names(page));
		assertEquals(3, page.getTotalNumber());

		// A Merchant with only its name set supplies the conditions in place of a parameter map.
		Merchant form = new Merchant();
		form.setName("Kiosk");
		assertEquals(list(new Object[] { "News Kiosk" }), names(handler.getOriginalResult(HQLS.getConf("merchants"), form)));

		HqlConfig rows = HQLS.getConf("merchantRows");
		// "Head" matches both children of Head Office, and merchantRows returns them in reverse
		// name order.
		assertEquals(list(new Object[] { "News Kiosk", "Book Shop" }), names(param("parent.name", "Head").handler
				.getProcessedQueryResult(rows, params)));
		// Calls outside merchants() do not clear params, so it is cleared here by hand.
		params.clear();
		assertEquals(list(new Object[] { "News Kiosk" }), names(param("name", "Kiosk").handler.getProcessedQueryResult(rows,
				params, 0, 5)));
	}

	public void testRecordContainer() throws Exception {
		DBResult result = handler.getProcessedQueryResult(HQLS.getConf("merchantParents"), params);
		assertEquals(list(new Object[] { "Book Shop", "News Kiosk" }), names(result));
		// The returned items are Merchant entities whose parent can be read.
		assertEquals("Head Office", ((Merchant) result.getItems().get(0)).getParent().getName());
	}
}
