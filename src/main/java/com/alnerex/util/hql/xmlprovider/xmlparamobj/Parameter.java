package com.alnerex.util.hql.xmlprovider.xmlparamobj;

import com.alnerex.util.ValueObject;

/**
 * Parameter represent <param name="" value="">description</param> of a paramSet.
 */
public class Parameter extends ValueObject {

	/**
	 * The element's text; name and value go in ValueObject's fields.
	 */
	private String description;

	public void setDescription(String description) {
		this.description = description;
	}
}
