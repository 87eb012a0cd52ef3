/*
 * Builds a listing HQL query and a matching count query for the entity named by a QueryHome,
 * passing an OGNL stack that holds the supplied values to HqlParser. createQueryHql fills both
 * strings and the parameter map; the getters build them lazily on first use, so getParamsMap is
 * only populated after one of them has run.
 */
package com.alnerex.util.db.query.impl;

import com.alnerex.util.CommonUtil;
import com.alnerex.util.db.query.Query;
import com.alnerex.util.db.query.QueryCriterias;
import com.alnerex.util.db.query.QueryHome;
import com.alnerex.util.db.query.parser.HqlParser;
import com.opensymphony.xwork.util.OgnlValueStack;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 使用hql 实现查询
 */
public class HqlQueryImpl implements Query {
	protected static Log log = LogFactory.getLog(HqlQueryImpl.class);

	private QueryHome queryHome;

	private Object queryValues;

	private String countHql;

	private String queryHql;

	/**
	 * 用来计算表达式的值
	 */
	private OgnlValueStack valueStack;

	private Map paramsMap;

	public HqlQueryImpl(QueryHome home, Object values) {
		queryHome = home;
		queryValues = values;
		valueStack = new OgnlValueStack();
		// Pushing the values object lets criterion expressions such as a bare property name
		// resolve against its properties.
		valueStack.push(values);
		paramsMap = new HashMap();
	}

	public String createQueryHql() {
		String fromStr = "from " + queryHome.getName() + " entity";
		// The parser looks up every alias as "#" plus the entity key, so registering baseEntity
		// here makes those lookups yield the alias used in the from clause.
		valueStack.setValue("#baseEntity", "entity");

		QueryCriterias criterias = new QueryCriterias();
		criterias.setCriterias(queryHome.getCriterias());
		// Passing false keeps the root group from getting a leading logical operator.
		String criteriaStr = HqlParser.parseCriterias(criterias, valueStack,
				paramsMap, false);
		if (CommonUtil.notNull(criteriaStr)) {
			criteriaStr = "where " + criteriaStr;
		}
		String orderStr = HqlParser.parseOrders(queryHome.getOrders(),
				valueStack);

		// The count query shares the where clause and parameters but leaves out ordering.
		countHql = "select count(*) " + fromStr + " " + criteriaStr;
		log.debug("countHql = " + countHql);
		queryHql = fromStr + " " + criteriaStr + " " + orderStr;
		log.debug("queryHql = " + queryHql);
		return queryHql;
	}

	public String getCountHql() {
		if (countHql == null){
			createQueryHql();
		}
		return countHql;
	}

	public String getQueryHql() {
		if (queryHql == null)
			createQueryHql();
		return queryHql;
	}

	public Map getParamsMap() {
		return paramsMap;
	}
}
