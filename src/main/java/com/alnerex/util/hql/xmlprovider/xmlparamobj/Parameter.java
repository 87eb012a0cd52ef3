package com.alnerex.util.hql.xmlprovider.xmlparamobj;

/**
 * Parameter represent <param name="" value="">description</param> of a paramSet.
 */
public class Parameter {

	private String name;

	private String value;

	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
