/*
 * Wraps an Amount whose Unit carries the symbol Java reports for the China currency in the default
 * display locale, and converts the stored value between fen and yuan with half-up rounding.
 */
package com.alnerex.util;

import com.alnerex.core.transfer.type.Amount;
import com.alnerex.core.transfer.type.Unit;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class Money {
	private Unit u;
	private Amount amt;
	private Money() {}
	public static Money getRMBMoney(BigDecimal amount) {
		return getRMBMoney(amount.doubleValue());
	}
	public static Money getRMBMoney(Double amount) {
		return getRMBMoney(amount.doubleValue());
	}
	public static Money getRMBMoney(double amount) {
		Money m = new Money();
		m.u = new Unit(Currency.getInstance(Locale.CHINA).getSymbol());
		m.amt = new Amount(m.u,amount);
		return m;
	}
	public Amount getAmount() {
		return amt;
	}
	public double getMoneyValue() {
		return amt.getValue();
	}
	public double fromFenToYuanValue() {
		
		// Rounds to whole fen first, so 1999.6 becomes 2000 and then 20.0.
		BigDecimal d = new BigDecimal(amt.getValue()).setScale(0,BigDecimal.ROUND_HALF_UP);
		
		// The divide keeps two places, so 1999 fen gives 19.99.
		return d.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public double fromYuanToFenValue() {
		
		BigDecimal d = new BigDecimal(amt.getValue()).setScale(2,BigDecimal.ROUND_HALF_UP);
		
		// 19.1191 rounds to 19.12 and gives 1912.0; main prints that, then 0.19 for the same money
		// read as fen, and 103491.92 for m1.
		return d.multiply(new BigDecimal(100)).doubleValue();
	}
	
	public static void main(String[] args) {
		Money m = Money.getRMBMoney(19.1191);
		System.out.println(m.fromYuanToFenValue());
		Money m1 = Money.getRMBMoney(10349192d);
		System.out.println(m.fromFenToYuanValue());
		System.out.println(m1.fromFenToYuanValue());
	}
}
