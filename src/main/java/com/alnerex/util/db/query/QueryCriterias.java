package com.alnerex.util.db.query;

import java.util.List;

/**
 * Groups several criteria under one restriction and logical join. The criterias list holds the
 * child items; its element type is not checked.
 */
public class QueryCriterias extends QueryCriteria {

	
	/*
	<criterias>
		<name></name>
		<required></required>
		<restriction></restriction>
		<dependency></dependency>
	
		<logicals>and|or</logicals>
		<entity></entity>
		<property></property>
		<valueType></valueType>
		<value></value>
		<value></value>
		<value></value>
		...
	</criterias>
	*/ 
	private List criterias;
	public List getCriterias() {
		return criterias;
	}
	public void setCriterias(List criterias) {
		this.criterias = criterias;
	}
}
