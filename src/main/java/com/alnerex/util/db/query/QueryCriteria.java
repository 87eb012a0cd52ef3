/*
 * Holds one query criterion read from a definition shaped like the element sketch below:
 * restriction keyword, logical joiner, entity, property, value and value type, plus sql* fields
 * that are only stored and returned here. Setters store any text. The getters for required,
 * logicals and restriction check it against fixed sets and throw DefinitionNotSupportException.
 * Blank required, logicals and entity fall back to false, and and baseEntity.
 */
package com.alnerex.util.db.query;

import com.alnerex.util.CommonUtil;
import com.alnerex.util.db.query.exception.DefinitionNotSupportException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QueryCriteria implements Serializable {

	/*
	<criteria>
		<name></name>		
		<required>true|false</required>
		<restriction>between|eq|ge|gt|le|like|llike|lt|rlike|in|not in|isNull|isNotNull</restriction>
		
		<dependency></dependency>		
		<logicals>and|or</logicals>
		<entity></entity>
		<property></property>
		<value></value>
		<valueType></valueType>
	</criteria>
	*/
	
	public final static String REQUIRED_TRUE = "true" ;
	public final static String REQUIRED_FALSE = "false";
	
	public final static String LOGICALS_AND = "and";
	public final static String LOGICALS_OR = "or";
	
	
	public final static String RESTRICTION_BETWEEN = "between";
	public final static String RESTRICTION_EQ = "eq";
	public final static String RESTRICTION_GE = "ge"; 				//	  >=	
	public final static String RESTRICTION_GT = "gt";				//	  >	
	public final static String RESTRICTION_LE = "le"; 				//	  <=	
	public final static String RESTRICTION_LT = "lt";				//	  <	
	public final static String RESTRICTION_LIKE = "like";			//	  like	
	public final static String RESTRICTION_LLIKE = "llike";			//	  like xxx%	
	public final static String RESTRICTION_RLIKE = "rlike";			//	  like %xxx	
	public final static String RESTRICTION_IN = "in";				//	  in ( xxx , xxx , xxx)......
	public final static String RESTRICTION_NOTIN = "not in";		//	  not in  ( xxx , xxx , xxx)......
	public final static String BASE_ENTITY = "baseEntity";
	
	/**
	 * Keyed by restriction keyword: eq, ge, gt, le and lt map to SQL symbols; between, in and not
	 * in map to themselves; isNull and isNotNull, which have no constants, map to is null and is
	 * not null. All three like keywords map to plain like, so where the % goes is not decided
	 * here.
	 */
	public final static Map restrictions = new HashMap();
	static {
		restrictions.put(RESTRICTION_BETWEEN,RESTRICTION_BETWEEN);
		restrictions.put(RESTRICTION_EQ,"=");
		restrictions.put(RESTRICTION_GE,">=");
		restrictions.put(RESTRICTION_GT,">");
		restrictions.put(RESTRICTION_LE,"<=");
		restrictions.put(RESTRICTION_LT,"<");
		restrictions.put(RESTRICTION_LIKE,"like");
		restrictions.put(RESTRICTION_LLIKE,"like");
		restrictions.put(RESTRICTION_RLIKE,"like");
		restrictions.put(RESTRICTION_IN,RESTRICTION_IN);
		restrictions.put(RESTRICTION_NOTIN,RESTRICTION_NOTIN);
		restrictions.put("isNull","is null");
		restrictions.put("isNotNull","is not null");
	}
	
	private String logicals;
	private String name; 
	private String sqlName;
	private String value; 
	private String sqlValue;
	private String property;
	private String sqlProperty;
	private String valueType;
	private String restriction;
	private String dependency;
	private String required;
	private String entity ;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDependency() {
		return dependency;
	}

	public void setDependency(String dependency) {
		this.dependency = dependency;
	}

	/**
	 * When CommonUtil.notNull reports the value absent, this defaults to false. Otherwise only
	 * exact lowercase "true" or "false" passes, so "TRUE" throws.
	 */
	public String getRequired() {
		if ( !CommonUtil.notNull(required) ) {
			return REQUIRED_FALSE;
		}else {
			if ( required.equals(REQUIRED_TRUE) || required.equals(REQUIRED_FALSE) ) {
				return required;
			}else{
				throw new DefinitionNotSupportException("required值定义无效: required");
			}
		}
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getRestriction() {
		
		// An unset restriction looks up a null key, finds nothing and throws, as does an unknown
		// word such as "ne"; "not in" with its space is a valid key.
		if ( restrictions.get(restriction)==null ) {
			throw new DefinitionNotSupportException("restriction值定义无效: restriction");
		}
		
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public String getSqlName() {
		return sqlName;
	}

	public void setSqlName(String sqlName) {
		this.sqlName = sqlName;
	}

	public String getSqlValue() {
		return sqlValue;
	}

	public void setSqlValue(String sqlValue) {
		this.sqlValue = sqlValue;
	}

	public String getLogicals() {
		if ( !CommonUtil.notNull(logicals) ) {
			// Absent logicals default to and; anything other than lowercase and or or throws.
			return LOGICALS_AND;
		}else {
			if ( logicals.equals(LOGICALS_AND) || logicals.equals(LOGICALS_OR) ) {
				return logicals;
			}else{
				throw new DefinitionNotSupportException("logicals值定义无效: logicals");
			}
		}
	}

	public void setLogicals(String logicals) {
		this.logicals = logicals;
	}

	

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getSqlProperty() {
		return sqlProperty;
	}

	public void setSqlProperty(String sqlProperty) {
		this.sqlProperty = sqlProperty;
	}

	public String getEntity() {
		
		// A null or blank entity such as "  " reads as baseEntity.
		if ( entity==null || entity.trim().length()==0 ) {
			return BASE_ENTITY;
		}
		
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

}
