package com.alnerex.util.web.validators;

import com.opensymphony.webwork.validators.ScriptValidationAware;

import java.util.Map;

public class JavaScriptRegexpFieldValidator extends RegexpFieldValidator implements ScriptValidationAware {
	/**
	 * Builds client-side JavaScript that alerts and returns the field name when a non-empty value
	 * fails the expression.
	 */
	public String validationScript(Map parameters) {
		String field = (String)parameters.get("name");
		StringBuffer js = new StringBuffer();
		js.append("value = form.elements['" + field + "'].value;\n");
		// The expression is inserted as written, so it must be valid in a JavaScript regular expression literal.
		js.append("if (value != \"\" && !value.match(/" + getExpression() + "/)) {\n");
		js.append("\talert('" + getMessage(null) + "');\n");
		js.append("\treturn '" + field + "';\n");
		js.append("}\n");
		js.append("\n");
		return js.toString();
	}


}
