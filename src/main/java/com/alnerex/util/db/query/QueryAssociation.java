package com.alnerex.util.db.query;

import java.io.Serializable;

/**
 * Serializable bean describing one join of a query definition. It matches the association element
 * in the comment below.
 */
public class QueryAssociation implements Serializable{

	/*
	<association>
		<required/>
		
		<name/>
		<property/>
		
		<join><join>
		<!--右外连接-->
		<joinType>right</joinType>
		<!--依赖条件-->
		<dependency></dependency>				
	</association>

	<association>
		<property></property>
		<joinEntity></joinEntity>	
		<join>
					
	</association>
	 */

	private String entity;
	private String property;
	/**
	 * Holds the join kind text, such as "right" for a right outer join. Nothing in this class
	 * checks the value.
	 */
	private String joinType;
	/**
	 * Names a condition the join depends on, as in the dependency element; it is stored as plain
	 * text.
	 */
	private String dependency;
	private String joinEntity;	
	/**
	 * Raw join condition text, copied through unchanged.
	 */
	private String joinCondition;	
	/**
	 * @return Returns the dependency.
	 */
	public String getDependency() {
		return dependency;
	}
	/**
	 * @param dependency The dependency to set.
	 */
	public void setDependency(String dependency) {
		this.dependency = dependency;
	}
	/**
	 * @return Returns the entity.
	 */
	public String getEntity() {
		return entity;
	}
	/**
	 * @param entity The entity to set.
	 */
	public void setEntity(String entity) {
		this.entity = entity;
	}
	/**
	 * @return Returns the joinCondition.
	 */
	public String getJoinCondition() {
		return joinCondition;
	}
	/**
	 * @param joinCondition The joinCondition to set.
	 */
	public void setJoinCondition(String joinCondition) {
		this.joinCondition = joinCondition;
	}
	/**
	 * @return Returns the joinEntity.
	 */
	public String getJoinEntity() {
		return joinEntity;
	}
	/**
	 * @param joinEntity The joinEntity to set.
	 */
	public void setJoinEntity(String joinEntity) {
		this.joinEntity = joinEntity;
	}
	/**
	 * @return Returns the joinType.
	 */
	public String getJoinType() {
		return joinType;
	}
	/**
	 * @param joinType The joinType to set.
	 */
	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}
	/**
	 * @return Returns the property.
	 */
	public String getProperty() {
		return property;
	}
	/**
	 * @param property The property to set.
	 */
	public void setProperty(String property) {
		this.property = property;
	}
}
