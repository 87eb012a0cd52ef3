/*
 * Gives the validation tests an action whose default field values raise no errors under its rules.
 * The fields are package-private, so the tests can set a bad value directly, and the getters are
 * what the XWork validators read.
 */
package com.alnerex.util.web.validators;

import com.opensymphony.xwork.ActionSupport;

/**
 * The action that PaymentAction-validation.xml validates.
 */
public class PaymentAction extends ActionSupport {

	/**
	 * The end date is checked against the start date: an end of 2008-04-30 gives the error "end
	 * before start".
	 */
	String startDate = "2008-05-01";
	String endDate = "2008-05-02";
	String amount = "20.50";
	String maxAmount = "100";
	String password = "135790";
	String merchantNo = "M0001";
	String cardNo = "6225880012345678";

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getAmount() {
		return amount;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public String getPassword() {
		return password;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public String getCardNo() {
		return cardNo;
	}
}
