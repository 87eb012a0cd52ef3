/*
 * Turns query definitions into HQL text plus a map of named parameter values. parseCriterias walks
 * a possibly nested group in order, handing each leaf to parseCriteria and each subgroup to
 * itself, then wraps the joined parts in parentheses; parseOrders does the same with parseOrder to
 * build an order by clause. Values, sort fields and entity aliases are all read from the
 * OgnlValueStack, aliases as context keys of the form #name. The caller's map is shared across the
 * whole walk, so parameter numbering depends on what earlier criteria added.
 */
package com.alnerex.util.db.query.parser;

import com.alnerex.util.CommonUtil;
import com.alnerex.util.db.query.QueryAssociation;
import com.alnerex.util.db.query.QueryCriteria;
import com.alnerex.util.db.query.QueryCriterias;
import com.alnerex.util.db.query.QueryOrder;
import com.alnerex.util.db.query.exception.QueryValueRequiredException;
import com.alnerex.util.db.query.exception.TypeConvertFailException;
import com.alnerex.util.db.query.type.TypeConverter;
import com.opensymphony.xwork.util.OgnlValueStack;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 将查询定义进行Hql解析
 */
public class HqlParser {
	protected static Log log = LogFactory.getLog(HqlParser.class);
	
	public static String parseAssociation(QueryAssociation association,
			OgnlValueStack valueStack, boolean withLogical) {
		return null;
	}

	/**
	 * 按照QueryCriterias里面保存的顺序逐个的将条件进行解析，然后按照定义的逻辑条件链接
	 * @param criterias
	 * @param valueStack
	 * @param criteriasMap 存放解析出的参数值
	 * @param withLogical 外部是否给定逻辑运算符
	 */
	public static String parseCriterias(QueryCriterias criterias,
			OgnlValueStack valueStack, Map criteriasMap, boolean withLogical) {
		// Only the first non-empty part goes in without an operator; each later leaf or group is
		// told to prefix its own logical operator, so a skipped criterion never leaves a dangling
		// one.
		boolean hasPrevious = false;
		String hql = ""; 
		
		Iterator iterator = criterias.getCriterias().iterator();
		while (iterator.hasNext()) {
			Object criteria = iterator.next();
			String part = "";
			if (criteria instanceof QueryCriterias) {
				part = parseCriterias((QueryCriterias) criteria, valueStack,
						criteriasMap, hasPrevious);
			} else {
				part = parseCriteria((QueryCriteria) criteria, valueStack,
						criteriasMap, hasPrevious);
			}
			if (CommonUtil.notNull(part)) { //只有当解析之后part不为空的时候，才是有意义的
				if (hasPrevious) //有前一个条件, 解析完成之后只有当part有意义的时候才将hasPrevious置为true
					hql = hql + " " + part;
				else {
					hql = hql + part;
				}
				hasPrevious = true;
			}
		}
		// An empty group returns the empty string with no parentheses.
		if (CommonUtil.notNull(hql)) {
			if (withLogical) {
				// Nested groups carry their own logical operator before the parentheses, e.g. "or
				// (entity.a = :p1 entity.b = :p2)".
				return criterias.getLogicals() + " (" + hql + ")";
			} else {
				return "(" + hql + ")";
			}
		} else
			return hql;
	}

	public static String parseCriteria(QueryCriteria criteria,
			OgnlValueStack valueStack, Map criteriasMap, boolean withLogical) {
		//如果定义了为空的参数 :isNull 或 isNotNull 这种情况直接转换
		if(criteria.getRestriction().equals("isNull") || criteria.getRestriction().equals("isNotNull")){
			String entityName = (String)valueStack.findValue("#"+criteria.getEntity());
			
			return (withLogical ? criteria.getLogicals() + " " : "") + entityName + "." + criteria.getName() + " "
					+ QueryCriteria.restrictions.get(criteria.getRestriction());
		}
		
		// The OGNL expression falls back to the property name, so a criterion named age reads the
		// age property from the value stack.
		String valueStr = criteria.getValue();
		if(!CommonUtil.notNull(valueStr)){
			valueStr = criteria.getName();
		}
		Object value = valueStack.findValue(valueStr);
		//如果参数没有定义，即null值，如果定义了是否为空的标识（required="true"）则抛出异常
		//否则不再对这个参数进行处理
		if (!CommonUtil.notNull(value)){
			if(criteria.getRequired().equals(QueryCriteria.REQUIRED_TRUE)){ //定义了要求非空的参数
				throw new QueryValueRequiredException("查询参数被定义为非空:" + criteria.getName());
			}
			// Returning empty drops the criterion and leaves the map and the numbering untouched.
			return "";
		}
		Object newValue = TypeConverter.couvertValue(value, criteria.getValueType());
		//类型转换失败
		if(!CommonUtil.notNull(newValue)){
			throw new TypeConvertFailException("类型转换失败，originalValue=" + value
					+ " ,type=" + criteria.getValueType());
		}
		
		// Parameter names are p and the sequence numbers p1,p2,p3... across the whole query, taken
		// from the shared map's current size (HQL's named parameters are identifiers).
		int index = criteriasMap.size() + 1;
		String logicals = criteria.getLogicals();
		// The alias comes from the stack context; with HqlQueryImpl, entity key baseEntity
		// resolves to entity.
		String entityName = (String)valueStack.findValue("#"+criteria.getEntity());
		String criteriaStr = "";
		
		// Collections expand into one named parameter each, e.g. two items at index 3 give "in (
		// :p3 , :p4 )" for an "in" restriction, "between :p3 and :p4" for "between"; an empty
		// collection gives "( )".
		boolean between = criteria.getRestriction().equals(QueryCriteria.RESTRICTION_BETWEEN);
		if (newValue instanceof Collection){
			criteriaStr = QueryCriteria.restrictions.get(criteria.getRestriction()) + (between ? "" : " (");
			Iterator iterator = ((Collection) newValue).iterator();
			while(iterator.hasNext()){
				criteriaStr = criteriaStr + " :p" + index;
				criteriasMap.put("p" + index, iterator.next());
				index++;
				if(iterator.hasNext()){
					criteriaStr = criteriaStr + (between ? " and" : " ,");
				}
			}
			criteriaStr = criteriaStr + (between ? "" : " )");
		}else{
			criteriaStr = QueryCriteria.restrictions.get(criteria.getRestriction()) + " :p" + index;
			// String concatenation means like patterns are stored as text, whatever type the
			// converter produced.
			if(criteria.getRestriction().equals(QueryCriteria.RESTRICTION_LLIKE)){  		//形如a%
				criteriasMap.put("p" + index, newValue + "%");
			}else if(criteria.getRestriction().equals(QueryCriteria.RESTRICTION_RLIKE)){	//形如%a
				criteriasMap.put("p" + index, "%" + newValue);
			}else if(criteria.getRestriction().equals(QueryCriteria.RESTRICTION_LIKE)){		//形如%a%
				criteriasMap.put("p" + index, "%" + newValue + "%");
			}else{
				criteriasMap.put("p" + index, newValue);
			}
			
		}
		
		String hql = entityName + "." + criteria.getName() + " " + criteriaStr;
		// With the flag set the criterion's own operator leads, e.g. logical "and" gives "and
		// entity.name ...".
		if (withLogical) {
			return logicals + " " + hql; 
		} else
			return hql;
	}

	public static String parseOrders(List orders, OgnlValueStack valueStack) {
		boolean notFirst = false;
		String hql = "";
		// Parts are appended without separators because parseOrder adds the leading comma itself
		// once notFirst is true; orders that resolve to nothing do not trigger a comma.
		Iterator iterator = orders.iterator();
		while (iterator.hasNext()) {
			QueryOrder order = (QueryOrder) iterator.next();
			String part = parseOrder(order, valueStack, notFirst);
			if (CommonUtil.notNull(part)) {
				hql = hql + part;
				notFirst = true;
			}
		}
		if (CommonUtil.notNull(hql)) {
			return "order by " + hql;
		} else
			return "";
	}

	public static String parseOrder(QueryOrder order,
			OgnlValueStack valueStack, boolean notFirst) {
		Object value = valueStack.findValue(order.getValue());
		// The sort field is resolved from the value stack and goes into the HQL text only if it
		// passes isPropertyPath; anything else counts as absent.
		if (!CommonUtil.notNull(value) || !isPropertyPath(value.toString())){
			if(order.getRequired().equals(QueryCriteria.REQUIRED_TRUE)){ //定义了要求非空的参数
				throw new QueryValueRequiredException("排序参数被定义为非空:" + order.getValue());
			}
			return "";
		}
		
		String orderStr = "";
		Object orderValue = valueStack.findValue(order.getOrderValue());
		// Only the exact strings desc and asc are copied; any other value leaves the direction
		// empty, giving e.g. "entity.name " so the default ascending order applies.
		if (CommonUtil.notNull(orderValue)) {
			if (orderValue.toString().equals("desc")) {
				orderStr = "desc";
			}
			if (orderValue.toString().equals("asc")) {
				orderStr = "asc";
			}
		}
		String entityName = (String)valueStack.findValue("#"+order.getEntity());
		if (notFirst){
			return "," + entityName + "." + value.toString() + " " + orderStr;
		}else{
			return entityName + "." + value.toString() + " " + orderStr;
		}
	}

	/**
	 * 判断排序字段是否为合法的属性路径（如 a 或 a.b）
	 */
	private static boolean isPropertyPath(String name) {
		if (name.length() == 0) {
			return false;
		}
		// The -1 limit keeps trailing empty segments, so "a." and "a..b" fail the empty-part
		// check; "user.name" passes, while "name desc" fails on the space.
		String[] parts = name.split("\\.", -1);
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int j = 1; j < part.length(); j++) {
				char c = part.charAt(j);
				// Ignorable identifier characters are rejected too, even though Java would accept
				// them inside a name.
				if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
					return false;
				}
			}
		}
		return true;
	}
}
