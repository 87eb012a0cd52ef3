package com.alnerex.core.transfer.type;

/**
 * The unit of an amount, such as a currency's symbol.
 */
public class Unit {

	private final String symbol;

	/**
	 * The symbol is kept as given; null is not refused here.
	 */
	public Unit(String symbol) {
		this.symbol = symbol;
	}
}
