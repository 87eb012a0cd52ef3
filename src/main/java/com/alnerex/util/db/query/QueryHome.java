package com.alnerex.util.db.query;

import java.io.Serializable;
import java.util.List;

/**
 * 查询定义
 */

public class QueryHome implements Serializable {
    /*

    <query>
    	<name></name>
    	<className></className>
    	<handler></handler>
    	<reportTemplate></reportTemplate>		
    	<criterias/>  普通查询
    	<associations></associations>
    	<orders/>
    </query> 
    
    */  
	private String name;
    private String className;
    private String handler;
    //报表模板相对路径
    private String reportTemplate;
    /**
     * The associations list is expected to hold QueryAssociation items; nothing here enforces
     * that.
     */
    private List associations;
    /**
     * Orders are kept as an untyped list; their format is fixed by whatever reads this definition.
     */
    private List orders;
	/**
	 * Ordinary query conditions, expected as QueryCriteria or QueryCriterias items, matching the
	 * criterias element in the comment above.
	 */
	private List criterias;
	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @param className The className to set.
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return Returns the associations.
	 */
	public List getAssociations() {
		return associations;
	}
	/**
	 * @param associations The associations to set.
	 */
	public void setAssociations(List associations) {
		this.associations = associations;
	}
	/**
	 * @return Returns the handler.
	 */
	public String getHandler() {
		return handler;
	}
	/**
	 * @param handler The handler to set.
	 */
	public void setHandler(String handler) {
		this.handler = handler;
	}
	/**
	 * @return Returns the orders.
	 */
	public List getOrders() {
		return orders;
	}
	/**
	 * @param orders The orders to set.
	 */
	public void setOrders(List orders) {
		this.orders = orders;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	public List getCriterias() {
		return criterias;
	}
	public void setCriterias(List criterias) {
		this.criterias = criterias;
	}
	/**
	 * Returns the relative template path as stored; no check is made that it is present or exists.
	 */
	public String getReportTemplate() {
		return reportTemplate;
	}
	public void setReportTemplate(String reportTemplate) {
		this.reportTemplate = reportTemplate;
	}
}
