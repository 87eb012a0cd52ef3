/*
 * Runs query definitions against the three merchants the fixture provides and compares the names
 * found. Each test works on one form bean and one QueryOrder, and JUnit creates them anew for each
 * test method. Within one test, though, later calls see whatever earlier ones set. Every call to
 * names() sorts by the form's sortField and sortDir, and it keeps the DBResult so that totals can
 * be checked afterwards.
 */
package com.alnerex.util.db.query.impl;

import com.alnerex.util.db.query.QueryCriteria;
import com.alnerex.util.db.query.QueryCriterias;
import com.alnerex.util.db.query.QueryHome;
import com.alnerex.util.db.query.QueryOrder;
import com.alnerex.util.db.query.exception.DefinitionNotSupportException;
import com.alnerex.util.db.query.exception.QueryValueRequiredException;
import com.alnerex.util.db.query.exception.TypeConvertFailException;
import com.alnerex.util.db.tool4hibernate.DBResult;
import com.alnerex.util.db.tool4hibernate.DaoFixture;
import com.alnerex.util.db.tool4hibernate.Merchant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * BaseDao.getDBResult(QueryHome, form, start, size): a query definition turned into HQL by
 * HqlQueryImpl and HqlParser, its values read from a form bean.
 */
public class TestHqlQueryImpl extends DaoFixture {

	/** The form bean that the criteria and the order read. */
	public static class MerchantForm {
		/**
		 * An Object, so the in restriction can read a List from it.
		 */
		private Object name;
		/**
		 * Sorting is by name unless a test changes it; sortDir stays null until set.
		 */
		private String sortField = "name";
		private String sortDir;
		public Object getName() {
			return name;
		}
		public String getSortField() {
			return sortField;
		}
		public String getSortDir() {
			return sortDir;
		}
	}

	private MerchantForm form = new MerchantForm();

	private QueryOrder order = new QueryOrder();

	private DBResult result;

	/**
	 * As the tests use it, a null value reads the form property given by name, a quoted value is a
	 * literal, and an unquoted one names a form property.
	 */
	private static QueryCriteria criteria(String name, String restriction, String value, String valueType) {
		QueryCriteria criteria = new QueryCriteria();
		criteria.setName(name);
		criteria.setRestriction(restriction);
		criteria.setValue(value);
		criteria.setValueType(valueType);
		return criteria;
	}

	/**
	 * The names of the merchants found, in their order.
	 */
	private List names(Object[] criterias, int start, int size) {
		QueryHome home = new QueryHome();
		home.setName(Merchant.class.getName());
		home.setCriterias(Arrays.asList(criterias));
		// The order reads the form's sortField and sortDir on each call, so changing the form
		// changes the sort.
		order.setValue("sortField");
		order.setOrderValue("sortDir");
		home.setOrders(Arrays.asList(new Object[] { order }));
		result = dao.getDBResult(home, form, start, size);
		List names = new ArrayList();
		for (Iterator i = result.getItems().iterator(); i.hasNext();) {
			names.add(((Merchant) i.next()).getName());
		}
		return names;
	}

	private List names(QueryCriteria criteria) {
		return names(new Object[] { criteria }, 0, 0);
	}

	/**
	 * A null second argument gives a one-element list.
	 */
	private static List list(String a, String b) {
		return b == null ? Arrays.asList(new Object[] { a }) : Arrays.asList(new Object[] { a, b });
	}

	public void testRestrictions() {
		form.name = "Book Shop";
		// As pinned here, eq matches the whole name, like matches anywhere inside ("ok S" in Book
		// Shop), llike at the start and rlike at the end.
		assertEquals(list("Book Shop", null), names(criteria("name", "eq", null, null)));
		form.name = "ok S";
		assertEquals(list("Book Shop", null), names(criteria("name", "like", null, null)));
		form.name = "News";
		assertEquals(list("News Kiosk", null), names(criteria("name", "llike", null, null)));
		form.name = "Office";
		assertEquals(list("Head Office", null), names(criteria("name", "rlike", null, null)));
		form.name = list("Book Shop", "News Kiosk");
		// The value "name" makes in read the whole list from the form.
		assertEquals(list("Book Shop", "News Kiosk"), names(criteria("name", "in", "name", null)));
		assertEquals(2, result.getTotalNumber());

		// an empty value adds no condition; isNull takes none
		form.name = " ";
		assertEquals(list("Head Office", null), names(new Object[] { criteria("name", "eq", null, null),
				criteria("parent", "isNull", null, null) }, 0, 0));
		// isNull after another criterion takes its and; between takes the bounds in their order
		assertEquals(list("Head Office", null), names(new Object[] { criteria("name", "eq", "'Head Office'", null),
				criteria("parent", "isNull", null, null) }, 0, 0));
		assertEquals(list("Book Shop", "News Kiosk"), names(new Object[] { criteria("amount", "between",
				"{'3.5', '20.00'}", "decimal") }, 0, 0));
	}

	public void testNestedOrGroup() {
		QueryCriteria shopOrHead = criteria("name", "eq", "'Head Office'", null);
		// The or joins this criterion to the one before it inside the group, and the group is
		// joined to the amount criterion with and: amount of at least 3.5 and (a name starting
		// with Book or equal to Head Office).
		shopOrHead.setLogicals("or");
		QueryCriterias group = new QueryCriterias();
		group.setCriterias(Arrays.asList(new Object[] { criteria("name", "llike", "'Book'", null), shopOrHead }));
		assertEquals(list("Book Shop", "Head Office"), names(new Object[] {
				criteria("amount", "ge", "'3.5'", "decimal"), group }, 0, 0));
		assertEquals(2, result.getTotalNumber());
	}

	public void testTypedValues() {
		// The quoted id is converted to an int before it is compared.
		assertEquals(list("Book Shop", null), names(criteria("id", "eq", "'" + shop.getId() + "'", "int")));
		// maxtime takes the whole day, date its start
		assertEquals(list("Book Shop", null), names(new Object[] { criteria("created", "ge", "'2008-05-02'", "date"),
				criteria("created", "le", "'2008-05-02'", "maxtime") }, 0, 0));
		// date means the day's first moment, so a merchant created during 2008-05-02 falls outside
		// le; only the older one is left.
		assertEquals(list("Head Office", null), names(criteria("created", "le", "'2008-05-02'", "date")));
	}

	public void testOrderAndPage() {
		form.sortField = "amount";
		form.sortDir = "desc";
		// Two merchants have a parent; sorted by amount descending, the first page of one shows
		// Book Shop, while the total still counts both matches.
		assertEquals(list("Book Shop", null), names(new Object[] { criteria("parent", "isNotNull", null, null) }, 0, 1));
		assertEquals(2, result.getTotalNumber());
		// Over all three, descending, the second row is Book Shop, so Head Office has the largest
		// amount; ascending, News Kiosk comes first.
		assertEquals(list("Book Shop", null), names(new Object[0], 1, 1));
		assertEquals(3, result.getTotalNumber());
		form.sortDir = "asc";
		assertEquals(list("News Kiosk", "Book Shop"), names(new Object[0], 0, 2));

		// a sort field that is not a property path is dropped
		form.sortField = "amount desc, name";
		assertEquals(3, names(new Object[0], 0, 0).size());
	}

	public void testErrors() {
		QueryCriteria required = criteria("name", "eq", null, null);
		// A criterion that is not required and has no value is skipped, so all three merchants
		// come back.
		required.setRequired("false");
		assertEquals(3, names(required).size());
		required.setRequired("true");
		try {
			names(required);
			fail();
		} catch (QueryValueRequiredException expected) {
		}
		// A required order with no sort field fails the same way; clearing required afterwards
		// lets the later calls run.
		form.sortField = null;
		order.setRequired("true");
		try {
			names(new Object[0], 0, 0);
			fail();
		} catch (QueryValueRequiredException expected) {
		}
		order.setRequired(null);
		try {
			// 'abc' cannot become an int, so the query fails with TypeConvertFailException instead
			// of running.
			names(criteria("id", "eq", "'abc'", "int"));
			fail();
		} catch (TypeConvertFailException expected) {
		}
		try {
			// An unknown restriction, like an unknown logical after it, is refused with
			// DefinitionNotSupportException.
			names(criteria("name", "near", "'x'", null));
			fail();
		} catch (DefinitionNotSupportException expected) {
		}
		QueryCriteria xor = criteria("name", "eq", "'x'", null);
		xor.setLogicals("xor");
		try {
			names(xor);
			fail();
		} catch (DefinitionNotSupportException expected) {
		}
	}
}
