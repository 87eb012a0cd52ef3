/*
 * Both fields are final and set once by the constructor; only the value has a getter.
 */
package com.alnerex.core.transfer.type;

/**
 * A value in a unit.
 */
public class Amount {

	private final Unit unit;

	private final double value;

	public Amount(Unit unit, double value) {
		this.unit = unit;
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
