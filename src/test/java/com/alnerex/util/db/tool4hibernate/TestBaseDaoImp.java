/*
 * Runs BaseDao's operations against the fixture's three merchants. The tests cover saving,
 * updating and removing; get against load; HQL lists, pages and totals; and SQL updates, sequences
 * and raw JDBC access. Every change is rolled back by DaoFixture.
 */
package com.alnerex.util.db.tool4hibernate;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.hibernate.ObjectNotFoundException;

public class TestBaseDaoImp extends DaoFixture {

	/**
	 * Sorted by name, the fixture rows come out as Book Shop, Head Office, News Kiosk.
	 */
	private static final String ALL_BY_NAME = "from Merchant m order by m.name";

	public void testSaveUpdateAndRemove() {
		assertNotNull(head.getId());
		shop.setName("Toy Shop");
		dao.updateObject(shop);
		Merchant cafe = new Merchant("Cafe", "1.00", null, shop);
		// saveOrUpdateObject inserts the new Cafe here and updates the existing kiosk two lines
		// later.
		dao.saveOrUpdateObject(cafe);
		kiosk.setAmount(new BigDecimal("4.00"));
		dao.saveOrUpdateObject(kiosk);
		assertEquals(Arrays.asList(new Object[] { "Cafe", "Head Office", "News Kiosk", "Toy Shop" }),
				dao.getDataFromDb("select m.name from Merchant m order by m.name"));
		assertEquals(new BigDecimal("4.00"), dao.getResultValue("select m.amount from Merchant m where m.name = 'News Kiosk'"));

		dao.removeObject(Merchant.class, cafe.getId());
		// Removing an id that does not exist passes without an exception.
		dao.removeObject(Merchant.class, new Integer(-1));
		dao.removeObject(kiosk);
		// Four rows minus Cafe and News Kiosk leaves two.
		assertEquals(2, dao.getDataFromDb("from Merchant").size());
	}

	public void testGetAgainstLoad() {
		// The same instance comes back because the entity is already held by the current session.
		assertSame(shop, dao.getObject(Merchant.class, shop.getId()));
		assertSame(shop, dao.loadObject(Merchant.class, shop.getId()));
		assertNull(dao.getObject(Merchant.class, new Integer(-1)));
		// loadObject on a missing id still returns an object; the failure only shows when a
		// property is read.
		Merchant missing = (Merchant) dao.loadObject(Merchant.class, new Integer(-1));
		try {
			missing.getName();
			fail();
		} catch (ObjectNotFoundException expected) {
		}

		// The results follow the order of the ids given, kiosk then head, and not the database
		// order.
		List byList = dao.getObjects(Merchant.class, Arrays.asList(new Object[] { kiosk.getId(), head.getId() }));
		assertEquals(Arrays.asList(new Object[] { kiosk, head }), byList);
		List byArray = dao.getObjects(Merchant.class, new Object[] { shop.getId() });
		assertEquals("Book Shop", ((Merchant) byArray.get(0)).getName());
	}

	public void testHqlPagesAndTotals() {
		assertEquals(Arrays.asList(new Object[] { shop, head, kiosk }), dao.getDataFromDb(ALL_BY_NAME));
		// First result 1 with one row skips Book Shop and returns Head Office.
		assertEquals(Arrays.asList(new Object[] { head }), dao.getDataFromDb(ALL_BY_NAME, 1, 1));

		// Only Book Shop and News Kiosk have a parent. In descending order News Kiosk comes first,
		// so a start of 1 returns Book Shop, while the total still counts both rows.
		DBResult page = dao.getDBResult("from Merchant m where m.parent is not null order by m.name desc", 1, 5);
		assertEquals(Arrays.asList(new Object[] { shop }), page.getItems());
		assertEquals(2, page.getTotalNumber());
		assertEquals(1, page.getStartIndex());

		// the count is cut at group by, so it counts rows, not groups
		DBResult groups = dao.getDBResult("select m.parent.id, count(*) from Merchant m group by m.parent.id", 0, 10);
		// The two groups are Head Office's id and null, the null coming from Head Office itself.
		assertEquals(2, groups.getItems().size());
		assertEquals(3, groups.getTotalNumber());

		// A query that finds no row gives null rather than an exception.
		assertNull(dao.getResultValue("from Merchant m where m.name = 'none'"));
	}

	public void testSqlSequenceAndConnection() throws Exception {
		// The batch raises Book Shop's amount from 20.00 to 21.00 and deletes News Kiosk.
		dao.executeBatchUpdate(Arrays.asList(new Object[] {
				"UPDATE MERCHANT SET AMOUNT = AMOUNT + 1 WHERE NAME = 'Book Shop'",
				"DELETE FROM MERCHANT WHERE NAME = 'News Kiosk'" }));
		// Only the root merchant has a null PARENT_ID, so only Head Office is renamed.
		dao.executeSqlUpdate("UPDATE MERCHANT SET NAME = 'Main Office' WHERE PARENT_ID IS NULL");
		assertEquals(Arrays.asList(new Object[] { "Book Shop", "Main Office" }),
				dao.getDataFromDb("select m.name from Merchant m order by m.name"));

		// The sequence value comes back as a string, and two calls in a row differ by one.
		long first = Long.parseLong(dao.getSequence("MERCHANT_SEQ"));
		assertEquals(first + 1, Long.parseLong(dao.getSequence("MERCHANT_SEQ")));

		Connection connection = dao.getJDBCConnection();
		// The plain JDBC connection sees the uncommitted 21.00, so it works inside the test's
		// transaction.
		ResultSet rs = connection.createStatement().executeQuery("SELECT AMOUNT FROM MERCHANT WHERE NAME = 'Book Shop'");
		assertTrue(rs.next());
		assertEquals(new BigDecimal("21.00"), rs.getBigDecimal(1));
	}
}
