/*
 * Implements BaseDao on Spring's HibernateTemplate: most operations run in a HibernateCallback
 * against the template-managed session, and the JDBC ones use that session's connection. Paged
 * reads return a DBResult that pairs one page, cut with setFirstResult and setMaxResults, with a
 * separate count query built one of three ways: rewriting the HQL text, projecting the criteria to
 * a row count, or HQL from HqlQueryImpl.
 */
package com.alnerex.util.db.tool4hibernate;

import com.alnerex.util.db.query.QueryHome;
import com.alnerex.util.db.query.impl.HqlQueryImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BaseDaoImp extends HibernateDaoSupport implements BaseDao {


	/**
	 * 按主键数组加载对象
	 */
	public List getObjects(final Class entity , final Object[]  id ) {
		// One load per id in array order, so duplicate ids give repeated entries. load may return
		// an uninitialised proxy, so a missing row surfaces only when the object is first used.
		// Every id must be Serializable or the cast throws.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				List list = new ArrayList();
				for (int i=0;i<id.length;i++) {
					list.add(session.load(entity, (Serializable)id[i]));
				}
				return list;
			}
		});
	}
	
	public void sessionFlush() {
		try {
			// getSession(false) may not open a new session, so this flushes only a session already
			// bound to the thread, e.g. by a transaction. Any failure becomes
			// DataAccessResourceFailureException with just the message.
			getSession(false).flush();
		} catch (Exception ex) {
			throw new DataAccessResourceFailureException(ex.getMessage());
		}	
	}

	public Object loadObject(final Class entity , Serializable id) {
		// Unlike getObject below, this does not return null when no row has the id.
		return getHibernateTemplate().load(entity, id);
	}
	
	public Object getObject(final Class entity , Serializable id) {
		// Null when no row has the id; removeObject(Class, Serializable) relies on this.
		return getHibernateTemplate().get(entity, id);
	}
	
	/**
	 * 按主键列表加载对象
	 */
	public List getObjects(final Class entity , final List  id ) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				List list = new ArrayList();
				for (int i=0;i<id.size();i++) {
					list.add(session.load(entity, (Serializable)id.get(i)));
				}
				return list;
			}
		});
	}
	
	public List getAll (final Class entity) {
		return getHibernateTemplate().find("from "+entity.getName());
	}

	/**
	 * @param o
	 *            domain对象
	 * @return Object domain对象
	 * @exception DataAccessException
	 *                数据访问异常
	 */
	public Object saveObject(Object o) {
		getHibernateTemplate().save(o);
		return o;
	}

	public void saveObjects(final Collection data) {
		// A null collection is ignored; all elements are saved in one callback, in iteration
		// order.
		if (data == null)
			return;
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				for (Iterator i = data.iterator(); i.hasNext();) {
					session.save(i.next());
				}
				return null;
			}
		});
	}

	/**
	 * @param o
	 *            domain对象
	 * @exception DataAccessException
	 *                数据访问异常
	 */
	public Object updateObject(final Object o) {
		getHibernateTemplate().update(o);
		return o;
	}

	public void updateObjects(final List list) throws DataAccessException {
		if (list == null) {
			return;
		}
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				for (int i = 0; i < list.size(); i++) {
					session.update(list.get(i));
				}
				return null;
			}
		});
	}

	/**
	 * SaveOrUpdate
	 * 
	 * @param o
	 *            domain对象
	 * @return Object domain对象
	 * @exception DataAccessException
	 *                数据访问异常
	 */
	public Object saveOrUpdateObject(final Object o) {
		getHibernateTemplate().saveOrUpdate(o);
		return o;
	}

	/**
	 * SaveOrUpdateAll
	 * 
	 * @param collections
	 *            domain对象集合
	 * @exception DataAccessException
	 *                数据访问异常
	 */
	public void saveOrUpdateAll(final Collection collections) {
		getHibernateTemplate().saveOrUpdateAll(collections);
	}

	/**
	 * Remove this instance from the datastore.
	 * 
	 * @param entity
	 *            domain类
	 * @param id
	 *            主键
	 * @exception DataAccessException
	 *                数据访问异常
	 *  
	 */
	public void removeObject(final Class entity ,Serializable id) {
		// Reads the row first, so removing an id with no row does nothing instead of failing.
		Object obj = getObject(entity,id);
		if (obj != null) {
			getHibernateTemplate().delete(obj);
		}

	}

	public void removeObject(Object obj) {
		getHibernateTemplate().delete(obj);
	}

	/**
	 * QueryDatabase
	 * @param hql
	 *            类hql
	 * @return List 查询结果
	 * @exception DataAccessException
	 *                数据访问异常
	 */
	public List getDataFromDb(String hql) {
		return getHibernateTemplate().find(hql);
	}

	/**
	 * 分页查询
	 * @param hql
	 *            类hql
	 * @param firstResult
	 *            开始值
	 * @param maxResult
	 *            最多行数
	 * @return list 查询结果
	 * @exception DataAccessException
	 *                数据访问异常
	 */
	public List getDataFromDb(final String hql, final int firstResult,
			final int maxResult) {
		// firstResult is a zero-based offset and maxResult the page size: 20 and 10 give rows 21
		// to 30.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = session.createQuery(hql);
				query.setFirstResult(firstResult);
				query.setMaxResults(maxResult);
				return query.list();
			}
		});
	}
	public DBResult getDBResult(String hql, int start, int max) {
		// The page is read first. The total comes from getCountingString's rewrite of the same
		// HQL, run through getResultValue, whose first row must be an Integer.
		List data = this.getDataFromDb(hql,start,max);
		int total = ((Integer)this.getResultValue(this.getCountingString(hql))).intValue();
		DBResult result = new DBResult();
		result.setItems(data);
		result.setTotalNumber(total);
		result.setStartIndex(start);
		return result;
	}
	
	public Query getQueryFromDb(final String hql) {
		// The Query stays bound to the session the template used, so it can be run only while that
		// session is open, such as inside the same transaction.
		return (Query) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = session.createQuery(hql);

				return query;
			}
		});
	}

	public Object getResultValue(String hql) {
		List list = getHibernateTemplate().find(hql);
		// First row of the result, or null when there are none; further rows are ignored.
		if (list.size() != 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public void executeBatchUpdate(final List sqls)
			throws DataAccessException {
		// All strings go into one JDBC batch on one Statement. An empty list skips executeBatch,
		// the Statement is closed in finally, and SQLException becomes
		// DataAccessResourceFailureException. Each element must be a String.
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				try {
					Connection con = session.connection();
					Statement st = con.createStatement();
					try {
						for (int i = 0; i < sqls.size(); i++) {
							st.addBatch((String) sqls.get(i));
						}
						if (sqls.size() > 0) {
							st.executeBatch();
						}
					} finally {
						st.close();
					}
				} catch (SQLException ex) {
					throw new DataAccessResourceFailureException(ex.getMessage());
				}
				return null;
			}
		});
	}

	
	public String getSequence(final String seqName) {
		return (String) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Connection con = session.connection();
				Statement st = con.createStatement();
				try {
					// The sequence name is placed directly in the SQL, and the value is read from
					// the single-row SYSIBM.SYSDUMMY1 table.
					ResultSet rs = st.executeQuery("SELECT nextval FOR " + seqName
							+ " FROM SYSIBM.SYSDUMMY1");
					// Exactly one row is expected; getLong(1) + "" turns 42 into "42".
					rs.next();
					return rs.getLong(1) + "";
				} finally {
					st.close();
				}
			}
		});
	}

	/**
	 * 取connection
	 */
	public Connection getJDBCConnection() {
		// As with getQueryFromDb, the connection belongs to the template's session and lasts only
		// as long as it.
		return (Connection) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session.connection();
					}
				});
	}

	/**
	 * 取session
	 */
	public Session getHibernateSession() {
		return (Session) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						// Returns the template's session itself, with the same lifetime rule as
						// getJDBCConnection.
						return session;
					}
				});
	}

	/**
	 * 执行简单的sql语句
	 */
	public void executeSqlUpdate(final String sql) {
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				try {
					Connection con = session.connection();
					Statement st = con.createStatement();
					try {
						// execute accepts any statement, and its result, row set or update count,
						// is not read; errors are rewrapped as in executeBatchUpdate.
						st.execute(sql);
					} finally {
						st.close();
					}
				} catch (SQLException ex) {
					throw new DataAccessResourceFailureException(ex.getMessage());
				}
				return null;
			}
		});
	}

	public List getDataByCriteria(final DetachedCriteria detachedCriteria) {
		// Passing true to execute hands the callback the native Session rather than Spring's
		// proxy; each criteria-based method here does the same.
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Criteria criteria = detachedCriteria
						.getExecutableCriteria(session);
				return criteria.list();
			}
		}, true);
	}

	public List getDataByCriteria(final DetachedCriteria detachedCriteria,
			final int firstResult, final int maxResult) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Criteria criteria = detachedCriteria
						.getExecutableCriteria(session);
				return criteria.setFirstResult(firstResult)
						.setMaxResults(maxResult).list();
			}
		}, true);
	}

	public int getCountByCriteria(final DetachedCriteria detachedCriteria) {
		Integer count = (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = detachedCriteria
								.getExecutableCriteria(session);
						// Any existing projection is cleared and replaced by a row count, so
						// uniqueResult gives one Integer, unboxed on return.
						criteria.setProjection(null);
						return criteria.setProjection(Projections.rowCount())
								.uniqueResult();
					}
				}, true);

		return count;

	}

	/**
	 * 分页查询主要代码
	 * 
	 */
	public DBResult getDBResult(final DetachedCriteria detachedCriteria ,final int startIndex,final int maxResult) {
		return (DBResult) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				DBResult result=new DBResult();
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				// The page is listed before the projection is set, since after it the same
				// criteria returns only the count.
				List resultData= criteria.setFirstResult(startIndex).setMaxResults(maxResult).list(); // 不带总记录数

				// The page window must be reset first: with startIndex 20 the single count row
				// would be skipped and uniqueResult would return null. Orders stay in the count
				// query.
				criteria.setFirstResult(0); // 设置从第一条记录开始
				criteria.setMaxResults(999999999); // 一次返回全部数据
				// getExecutableCriteria returns the detached criteria's own underlying Criteria,
				// so the caller's DetachedCriteria keeps this projection and paging afterwards.
				int totalCount = ((Integer)(criteria.setProjection(Projections.rowCount()).uniqueResult())).intValue(); 

				
				result.setTotalNumber(totalCount);  
				result.setItems(resultData);
				result.setStartIndex(startIndex);
				return result;
			}
		}, true);
	}
	
	public DBResult getDBResult(final DBCriteria dbCriteria ,final int startIndex,final int maxResult) {
		return (DBResult) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				DBResult result=new DBResult();
				// getCriteria and getCountCriteria each build a new DetachedCriteria, so the count
				// does not inherit the page's paging; only the page query has the root orders.
				Criteria criteria = dbCriteria.getCriteria().getExecutableCriteria(session);
				List resultData= criteria.setFirstResult(startIndex).setMaxResults(maxResult).list(); // 不带总记录数

				criteria = dbCriteria.getCountCriteria().getExecutableCriteria(session);
				int totalCount = ((Integer)(criteria.setProjection(Projections.rowCount()).uniqueResult())).intValue(); 

				
				result.setTotalNumber(totalCount);  
				result.setItems(resultData);
				result.setStartIndex(startIndex);
				return result;
			}
		}, true);
	}
	// 由hql生成计数语句：取FROM之后的部分并去掉ORDER/GROUP子句
	private String getCountingString(String hql) {
		// The first "FROM" in the upper-cased text starts the kept part, so the HQL must contain
		// FROM or substring(-1) throws. "select u from User u where u.a=1 order by u.b" becomes
		// "select count(*) from User u where u.a=1".
		int indexOfFrom = hql.toUpperCase().indexOf("FROM");
		String substring = hql.substring(indexOfFrom, hql.length());
		int indexOfOrder = substring.toUpperCase().indexOf(" ORDER ");
		int indexOfGroup = substring.toUpperCase().indexOf(" GROUP ");
		// With both clauses present the cut is at the earlier one. With one absent, its -1 is the
		// smaller index, so the branches cut at the other. Each keyword needs a space character on
		// both sides, so one after a line break is kept.
		if (indexOfOrder != -1 || indexOfGroup != -1) {
			if (indexOfOrder < indexOfGroup) {
				if (indexOfOrder != -1)
					substring = substring.substring(0, indexOfOrder);
				else
					substring = substring.substring(0, indexOfGroup);
			} else if (indexOfOrder > indexOfGroup) {
				if (indexOfGroup != -1)
					substring = substring.substring(0, indexOfGroup);
				else
					substring = substring.substring(0, indexOfOrder);
			}
		}
		return "select count(*) " + substring;
	}
	public DBResult getDBResult(final QueryHome query, final Object queryForm ,final int startIndex,final int pageSize) {
		return (DBResult) getHibernateTemplate().execute(new HibernateCallback() {
		public Object doInHibernate(Session session)
				throws HibernateException {
			DBResult result = new DBResult();
			// HqlQueryImpl supplies the page HQL, the count HQL and one parameter map, which is
			// bound to both queries the same way.
			HqlQueryImpl hqlQuery = new HqlQueryImpl(query, queryForm);
			Query hbQuery = session.createQuery(hqlQuery.getQueryHql());
			Map queryMap = hqlQuery.getParamsMap();
			Iterator iterator = queryMap.keySet().iterator();
			while (iterator.hasNext()) {
				String paramName = (String) iterator.next();
				Object value = queryMap.get(paramName);
				// Collections go through setParameterList so they can fill an IN list; other
				// values bind singly.
				if (value instanceof Collection) {
					hbQuery.setParameterList(paramName, (Collection) value);
				} else {
					hbQuery.setParameter(paramName, value);
				}
			}
			// Zero or negative values leave paging unset, so pageSize 0 returns every matching
			// row.
			if (startIndex > 0) {
				hbQuery.setFirstResult(startIndex);
			}
			if (pageSize > 0) {
				hbQuery.setMaxResults(pageSize);
			}
			List list = hbQuery.list();
			result.setItems(list);

			Query sumQuery = session.createQuery(hqlQuery.getCountHql());
			Iterator sumIterator = queryMap.keySet().iterator();
			while (sumIterator.hasNext()) {
				String paramName = (String) sumIterator.next();
				Object value = queryMap.get(paramName);
				if (value instanceof Collection) {
					sumQuery.setParameterList(paramName, (Collection) value);
				} else {
					sumQuery.setParameter(paramName, value);
				}
			}
			// The count query's first row must be an Integer.
			Integer resultNum = (Integer) sumQuery.list().get(0);
			result.setStartIndex(startIndex);
			result.setTotalNumber(resultNum);
			return result;
		}
	}, true);

	}
}
