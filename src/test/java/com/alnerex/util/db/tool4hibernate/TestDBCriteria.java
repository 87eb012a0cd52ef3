/*
 * Checks DBCriteria and DetachedCriteria queries through BaseDao: paged results with their totals,
 * criteria on the parent association, and separate lists and counts. The expected rows follow from
 * the fixture's three merchants.
 */
package com.alnerex.util.db.tool4hibernate;

import java.math.BigDecimal;
import java.util.Arrays;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class TestDBCriteria extends DaoFixture {

	public void testPageWithAssociationAndOrder() {
		// Hibernate 3.1.3's DetachedCriteria.createCriteria(path, alias) makes the inner join but
		// drops the alias, so the restriction stays on the root
		DBCriteria criteria = DBCriteria.forClass(Merchant.class);
		// All three amounts are under 5000, so only the inner join to a parent excludes Head
		// Office.
		criteria.createCriteria("parent", "p").add(Restrictions.lt("amount", new BigDecimal("5000")));
		criteria.addOrder(Order.desc("name"));

		DBResult all = dao.getDBResult(criteria, 0, 10);
		// Ordered by name descending, News Kiosk comes before Book Shop.
		assertEquals(Arrays.asList(new Object[] { kiosk, shop }), all.getItems());
		assertEquals(2, all.getTotalNumber());

		// the root order stays out of the count
		DBResult page = dao.getDBResult(criteria, 1, 1);
		// Start 1 with a page size of 1 skips News Kiosk and leaves Book Shop.
		assertEquals(Arrays.asList(new Object[] { shop }), page.getItems());
		assertEquals(2, page.getTotalNumber());
		assertEquals(1, page.getStartIndex());
	}

	public void testChildCriteria() {
		// Building the criteria from the entity name gives the same query as forClass.
		DBCriteria criteria = DBCriteria.forEntityName(Merchant.class.getName());
		criteria.add(Restrictions.gt("amount", new BigDecimal("5")));
		// An amount over 5 drops News Kiosk at 3.75, and the parent name filter drops Head Office,
		// which has no parent.
		criteria.createCriteria("parent").add(Restrictions.like("name", "Head%"));
		DBResult result = dao.getDBResult(criteria, 0, 10);
		assertEquals(Arrays.asList(new Object[] { shop }), result.getItems());
		assertEquals(1, result.getTotalNumber());
	}

	public void testDetachedCriteria() {
		DetachedCriteria criteria = DetachedCriteria.forClass(Merchant.class).add(Restrictions.isNotNull("parent"))
				.addOrder(Order.asc("name"));
		assertEquals(Arrays.asList(new Object[] { shop, kiosk }), dao.getDataByCriteria(criteria));
		// In ascending order Book Shop comes first, so a start of 1 leaves News Kiosk.
		assertEquals(Arrays.asList(new Object[] { kiosk }), dao.getDataByCriteria(criteria, 1, 5));
		assertEquals(2, dao.getCountByCriteria(DetachedCriteria.forClass(Merchant.class).add(Restrictions.isNotNull("parent"))));

		// Starting at row 2 of three gives one item, while the total still counts all three.
		DBResult result = dao.getDBResult(DetachedCriteria.forClass(Merchant.class), 2, 2);
		assertEquals(1, result.getItems().size());
		assertEquals(3, result.getTotalNumber());
	}
}
