/*
 * Declares data access for Hibernate entities: loading by id, saving, updating and deleting, HQL
 * and criteria queries with paging, raw SQL execution, and access to the session and JDBC
 * connection. The getDBResult overloads return a DBResult pairing one page of rows with the total
 * row count.
 */
package com.alnerex.util.db.tool4hibernate;

import com.alnerex.util.db.query.QueryHome;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Collection;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;

public interface BaseDao {


	public Object loadObject(final Class entity , Serializable id);
	
	/**
	 * In BaseDaoImp both overloads load one object per id, in id order.
	 */
	public List getObjects(Class entity ,final List  id);
	public List getObjects(final Class entity ,final Object[] id);	
	
	public Object getObject(final Class entity ,Serializable id) ;

	public Object saveObject(Object o);
	
	public void saveObjects(Collection data);

	public Object updateObject(final Object o);
	
	public void updateObjects(final List list);

	public Object saveOrUpdateObject(final Object o);

	public void removeObject(Class entity ,Serializable id);
	public void removeObject(Object obj);

	public List getDataFromDb(String hql);

	/**
	 * 分页查询
	 */
	public List getDataFromDb(final String hql, final int firstResult,
			final int maxResult);

	public List getDataByCriteria(final DetachedCriteria detachedCriteria ,int firstResult, int maxResult);
	public List getDataByCriteria(final DetachedCriteria detachedCriteria);
	/**
	 * 得到查询表合计条数
	 */
	public int getCountByCriteria(final DetachedCriteria detachedCriteria);
	
	//返回查询的结果和数据表的合计条数
	public DBResult getDBResult(String hql, int start, int max);

	public Query getQueryFromDb(String hql);

	public Object getResultValue(String hql);

	public void executeBatchUpdate(final List sqls);
	
	public Connection getJDBCConnection();

	public Session getHibernateSession();

	/**
	 * In BaseDaoImp the next value of the named sequence comes back as a decimal string.
	 */
	public String getSequence(final String seqName);

	
	public void sessionFlush();
	
	/**
	 * 执行简单的sql语句
	 */
	public void executeSqlUpdate(final String sql);
	
	/**
	 * In BaseDaoImp the count reuses this same criteria with paging reset, so its orders also
	 * apply to the count.
	 */
	public DBResult getDBResult(final DetachedCriteria detachedCriteria ,final int startIndex,final int maxResult);
	
	/**
	 * The page uses dbCriteria.getCriteria() and the count uses getCountCriteria(), which leaves
	 * out the root orders.
	 */
	public DBResult getDBResult(final DBCriteria dbCriteria ,final int startIndex,final int maxResult);
	
	/**
	 * 获取分页结果
	 */
	public DBResult getDBResult(final QueryHome query, final Object queryForm ,final int startIndex,final int pageSize);

}
