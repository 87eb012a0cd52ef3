package com.alnerex.util.web.validators;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import java.util.regex.Pattern;

/**
 * Adds a field error when the field's String value is not empty and the expression is found nowhere
 * in it, as JavaScript's match does.
 */
public class RegexpFieldValidator extends FieldValidatorSupport {

	private String expression;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void validate(Object object) throws ValidationException {
		String fieldName = getFieldName();
		Object value = getFieldValue(fieldName, object);
		// Null, non-String and empty values pass, so an absent value never adds an error.
		if (!(value instanceof String) || ((String) value).length() == 0) {
			return;
		}
		// find, not matches: "\d" accepts "a1", so anchor with ^ and $ to test the whole value; a
		// null expression throws here.
		if (!Pattern.compile(expression).matcher((String) value).find()) {
			addFieldError(fieldName, object);
		}
	}
}
