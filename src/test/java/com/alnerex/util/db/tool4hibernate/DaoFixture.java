/*
 * Subclasses inherit setUp and tearDown, so every test starts with the three saved merchants
 * inside an open transaction and ends with that transaction rolled back. That leaves the tables
 * unchanged for the next test. The Spring context and the schema are created once and then reused
 * by every fixture instance in the JVM.
 */
package com.alnerex.util.db.tool4hibernate;

import java.sql.Timestamp;

import javax.sql.DataSource;

import junit.framework.TestCase;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.test.jdbc.SimpleJdbcTestUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * The data layer's fixture: one Spring context on HSQLDB in DB2 syntax mode, three merchants
 * saved through BaseDaoImp, and a transaction around each test that is rolled back after it.
 */
public abstract class DaoFixture extends TestCase {

	/**
	 * The context is static, so all subclasses share one context and one in-memory database.
	 */
	private static ApplicationContext context;

	protected BaseDao dao;

	protected Merchant head;

	protected Merchant shop;

	protected Merchant kiosk;

	private PlatformTransactionManager transactionManager;

	private TransactionStatus transaction;

	/**
	 * Synchronized lazy creation makes the db2.sql script run only once, when the context is first
	 * built. The false flag makes any failing statement in the script throw.
	 */
	static synchronized ApplicationContext getContext() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("com/alnerex/util/db/tool4hibernate/dao-context.xml");
			SimpleJdbcTestUtils.executeSqlScript(new SimpleJdbcTemplate((DataSource) context.getBean("dataSource")),
					new ClassPathResource("com/alnerex/util/db/tool4hibernate/db2.sql"), false);
		}
		return context;
	}

	protected void setUp() throws Exception {
		super.setUp();
		dao = (BaseDao) getContext().getBean("baseDao");
		transactionManager = (PlatformTransactionManager) getContext().getBean("transactionManager");
		// The transaction is opened before the saves, so the fixture rows belong to it and are
		// undone with it.
		transaction = transactionManager.getTransaction(new DefaultTransactionDefinition());
		// Head Office is saved first because Book Shop and News Kiosk use it as their parent.
		head = (Merchant) dao.saveObject(new Merchant("Head Office", "1000.50", Timestamp.valueOf("2008-05-01 09:30:00"), null));
		shop = (Merchant) dao.saveObject(new Merchant("Book Shop", "20.00", Timestamp.valueOf("2008-05-02 12:00:00"), head));
		kiosk = (Merchant) dao.saveObject(new Merchant("News Kiosk", "3.75", Timestamp.valueOf("2008-05-03 18:45:00"), head));
		// Flushing sends the inserts to the database, so HQL, SQL and counts in the tests see all
		// three rows.
		dao.sessionFlush();
	}

	protected void tearDown() throws Exception {
		// Rolling back removes the fixture rows and any change made by the test.
		transactionManager.rollback(transaction);
		super.tearDown();
	}
}
