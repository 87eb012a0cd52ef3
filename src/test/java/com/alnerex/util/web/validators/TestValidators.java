/*
 * Runs XWork validation for the "pay" context on PaymentAction and compares the sorted names of
 * fields with errors. It also checks PasswordValidator.isValidPassword on sample strings and the
 * client-side script that JavaScriptRegexpFieldValidator produces.
 */
package com.alnerex.util.web.validators;

import com.opensymphony.xwork.validator.ActionValidatorManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * FieldRangeValidator, PasswordValidator, RegexpFieldValidator and JavaScriptRegexpFieldValidator
 * run by XWork from validators.xml and PaymentAction-validation.xml.
 */
public class TestValidators extends TestCase {

	private static List errorFields(PaymentAction action) throws Exception {
		// Field errors collect on the action itself, so each call needs a new action.
		ActionValidatorManager.validate(action, "pay");
		List fields = new java.util.ArrayList(action.getFieldErrors().keySet());
		// Sorting gives the field names a fixed order to compare with.
		Collections.sort(fields);
		return fields;
	}

	public void testValidValues() throws Exception {
		assertEquals(Collections.EMPTY_LIST, errorFields(new PaymentAction()));
		// Empty or blank values produce no errors, so these fields are only checked when they hold
		// text.
		PaymentAction blank = new PaymentAction();
		blank.endDate = "";
		blank.password = " ";
		blank.merchantNo = "";
		blank.cardNo = "";
		assertEquals(Collections.EMPTY_LIST, errorFields(blank));
	}

	public void testInvalidValues() throws Exception {
		PaymentAction action = new PaymentAction();
		action.endDate = "2008-04-30";
		action.amount = "100";
		action.password = "123456";
		action.merchantNo = "X0001";
		action.cardNo = "6225";
		assertEquals(Arrays.asList(new Object[] { "amount", "cardNo", "endDate", "merchantNo", "password" }), errorFields(action));
		// The end date error carries the message "end before start".
		assertEquals(Arrays.asList(new Object[] { "end before start" }), action.getFieldErrors().get("endDate"));

		PaymentAction point = new PaymentAction();
		// A lone decimal point is not a valid amount.
		point.amount = ".";
		assertEquals(Arrays.asList(new Object[] { "amount" }), errorFields(point));
	}

	public void testPasswordRules() {
		// Six- and seven-digit samples pass; a five-character string, a seventeen-character one,
		// one with a letter, and two other six-digit strings are rejected.
		assertTrue(PasswordValidator.isValidPassword("1358642"));
		assertTrue(PasswordValidator.isValidPassword("812129"));
		assertFalse(PasswordValidator.isValidPassword("12345"));
		assertFalse(PasswordValidator.isValidPassword("13579a"));
		assertFalse(PasswordValidator.isValidPassword("135559"));
		assertFalse(PasswordValidator.isValidPassword("209876"));
		assertFalse(PasswordValidator.isValidPassword("12345678901234567"));
	}

	public void testValidationScript() {
		JavaScriptRegexpFieldValidator validator = new JavaScriptRegexpFieldValidator();
		validator.setExpression("^[0-9]{16}$");
		validator.setDefaultMessage("card number has 16 digits");
		Map parameters = new HashMap();
		parameters.put("name", "cardNo");
		// The script reads the named form field, skips an empty value, and otherwise matches it
		// against the expression as a JavaScript regex literal; on a mismatch it shows the default
		// message and returns the field name.
		assertEquals("value = form.elements['cardNo'].value;\n"
				+ "if (value != \"\" && !value.match(/^[0-9]{16}$/)) {\n"
				+ "\talert('card number has 16 digits');\n"
				+ "\treturn 'cardNo';\n}\n\n", validator.validationScript(parameters));
	}
}
