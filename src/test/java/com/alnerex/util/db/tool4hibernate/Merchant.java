/*
 * A bean with an id, name, amount, creation time and a link to a parent Merchant; its no-argument
 * constructor and setters let the mapping fill it.
 */
package com.alnerex.util.db.tool4hibernate;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The test fixture's mapped entity (Merchant.hbm.xml).
 */
public class Merchant {

	/**
	 * The id stays null until the object is saved; DaoFixture's tests check that it is set after
	 * saveObject.
	 */
	private Integer id;

	private String name;

	private BigDecimal amount;

	private Date created;

	/**
	 * The parent is null for a top-level merchant such as the fixture's Head Office.
	 */
	private Merchant parent;

	public Merchant() {
	}

	/**
	 * The amount arrives as a string so the BigDecimal keeps its scale: "20.00" has scale 2. A
	 * malformed string throws NumberFormatException.
	 */
	public Merchant(String name, String amount, Date created, Merchant parent) {
		this.name = name;
		this.amount = new BigDecimal(amount);
		this.created = created;
		this.parent = parent;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Merchant getParent() {
		return parent;
	}

	public void setParent(Merchant parent) {
		this.parent = parent;
	}
}
