/*
 * Records restrictions, orders, aliases and association sub-criteria as a serializable tree of
 * builders, then turns it into a fresh Hibernate DetachedCriteria on every getCriteria or
 * getCountCriteria call. Only the root builder can produce a criteria: create walks its maps and
 * lists and asks each child builder, recursively, to attach itself under it through fromParent.
 * The count variant differs only by leaving out the root's orders.
 */
package com.alnerex.util.db.tool4hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;

public class DBCriteria implements Serializable{
	
	
	private  String entityName;
	
	/**
	 * Set only on builders made by createCriteria(String); such a child cannot build a criteria on
	 * its own.
	 */
	private  DBCriteria parent;
	
	private List criterions;
	
	private List orders;
	
	private Map alias;
	
	private List associations;
	
	private Map criterias;
	
	
	protected DBCriteria(String entityName) {
		this.entityName = entityName;
	}
	protected DBCriteria(DBCriteria parent,String entityName) {
		this.parent = parent;
		this.entityName = entityName;
	}
	
	public static DBCriteria forEntityName(String entityName) {
		return new DBCriteria(entityName);
	}
	
	public static DBCriteria forClass(Class clazz) {
		return new DBCriteria(clazz.getName());
	}
	
	public DBCriteria add(Criterion criterion){
		getCriterions().add(criterion);
		return this;
	}
	public DBCriteria addOrder(Order order){
		getOrders().add(order);
		return this;
	}
	
	/**
	 * Unlike the one-argument form, this records an aliased association in a map and returns this
	 * builder, so later adds still apply to the root. Reusing a path replaces its alias.
	 */
	public DBCriteria createCriteria(String associationPath, String alias) {
		getCriterias().put(associationPath,alias);
		return this;
	}

	public DBCriteria createCriteria(String associationPath) {
		// Returns the child, so calls chained after this one add restrictions and orders to the
		// association, not to the parent.
		DBCriteria asso = new DBCriteria(this,associationPath);
		getAssociations().add(asso);
		return asso;
	}
	
	protected DetachedCriteria fromParent(DetachedCriteria parent) {
		if (this.parent == null || entityName == null) {
			return null;
		}
		
		// This builder's entityName is used as the association path given to
		// createCriteria(String).
		DetachedCriteria asso = parent.createCriteria(entityName);
		for (Iterator i = getAlias().keySet().iterator();i.hasNext();) {
			String key = (String)i.next();
			asso.createAlias(key,(String)getAlias().get(key));
		}
		for (Iterator i = getCriterias().keySet().iterator();i.hasNext();) {
			String key = (String)i.next();
			asso.createCriteria(key,(String)getCriterias().get(key));
		}
		for (Iterator i = getAssociations().iterator();i.hasNext();) {
			DBCriteria item = (DBCriteria)i.next();
			item.fromParent(asso);
		}
		for (Iterator i = getCriterions().iterator();i.hasNext();) {
			
			asso.add((Criterion)i.next());
		}
		// Child orders are always added, so unlike root orders they also reach the count criteria.
		for (Iterator i = getOrders().iterator();i.hasNext();) {
			asso.addOrder((Order)i.next());
		}
		// Returns the parent it was given, not the association criteria built here.
		return parent;
	}
	
	private DetachedCriteria create() {
		// A child builder yields null here, so getCriteria called on a child returns null, or
		// throws NullPointerException once the child has orders.
		if (parent != null) {
			return null;
		}
		
		if (entityName == null) {
			return null;
		}
		
		DetachedCriteria criteria = DetachedCriteria.forEntityName(entityName);
		
		Iterator i = getAlias().keySet().iterator();
		while (i.hasNext()) {
			String key = (String)i.next();
			criteria.createAlias(key,(String)getAlias().get(key));
		}
		
		 i = getCriterias().keySet().iterator();
		while (i.hasNext()) {
			String key = (String)i.next();
			criteria.createCriteria(key,(String)getCriterias().get(key));
		}
		
		i = getAssociations().iterator();
		while (i.hasNext()) {
			DBCriteria item = (DBCriteria)i.next();
			item.fromParent(criteria);
		}
		
		i = getCriterions().iterator();
		while (i.hasNext()) {
			
			criteria.add((Criterion)i.next());
			
		}
		
		return criteria;
	}

	public DetachedCriteria getCriteria() {
		DetachedCriteria criteria= create();
		Iterator i = getOrders().iterator();
		while (i.hasNext()) {
			criteria.addOrder((Order)i.next());
		}
		return criteria;
	}
	
	public DetachedCriteria getCountCriteria() {
		return create();
	}

	public List getCriterions() {
		if (criterions == null) {
			criterions = new ArrayList();
		}
		return criterions;
	}

	public String getEntityName() {
		return entityName;
	}

	public List getOrders() {
		if (orders == null) {
			orders = new ArrayList();
		}
		return orders;
	}

	/**
	 * The getters create their collections lazily and return the live list or map, so callers may
	 * add to them directly. getAlias is the only way aliases get added.
	 */
	public Map getAlias() {
		if (alias == null) {
			alias = new LinkedHashMap();
		}
		return alias;
	}

	public Map getCriterias() {
		if (criterias == null) {
			criterias = new LinkedHashMap();
		}
		return criterias;
	}

	public List getAssociations() {
		if (associations == null) {
			associations = new ArrayList();
		}
		return associations;
	}

}
