/*
 * A mutable pair of strings, both null until set; subclasses reach the fields directly.
 */
package com.alnerex.util;

/**
 * A named value.
 */
public class ValueObject {

	protected String name;

	protected String value;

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
}
