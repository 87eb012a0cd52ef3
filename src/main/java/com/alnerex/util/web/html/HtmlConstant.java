/*
 * Holds HTML tag, attribute and input-type strings, plus templates for select and option opening
 * tags that the two static helpers fill in by plain text substitution.
 */
package com.alnerex.util.web.html;

public class HtmlConstant {
	private HtmlConstant() {
		super();
	}

	public static final String BLANK = "&nbsp;";
	public static final String INPUT = "input";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	public static final String VALUE = "value";
	public static final String READONLY = "readonly";
	public static final String DISABLED = "disabled";
	public static final String L_BRACKET = "<";
	public static final String R_BRACKET = ">";
	public static final String SOURCE_CODE = "sourceCode";

	public static final String TEXT = "text";
	public static final String RADIO = "radio";
	public static final String CHECKBOX = "checkbox";
	public static final String RESET = "reset";
	public static final String SUBMIT = "submit";
	public static final String PASSWORD = "password";
	public static final String HIDDEN = "hidden";
	public static final String IMAGE = "image";
	public static final String TEXTAREA = "textarea";

	public static final String SELECT = "select";
	
	/**
	 * The words selectName and sourceCode are placeholders; sourceCode stands for extra attribute
	 * text such as disabled or selected.
	 */
	public static final String SELECT_HEADER = "<select name='selectName' sourceCode>";

	public static final String SELECT_FOOTER = "</select>";

	public static final String OPTION_HEADER = "<option value='optionName' sourceCode>";

	public static final String OPTION_FOOTER = "</option>";

	/**
	 * Replaces every literal occurrence of the name placeholder first, then of the attribute
	 * placeholder; for example ("s1", "disabled") gives <select name='s1' disabled>.
	 */
	public static String getSelectHeader(String selectName, String sourceCode) {
		return SELECT_HEADER.replace("selectName", selectName).replace(
				"sourceCode", sourceCode);
	}

	/**
	 * An empty sourceCode leaves a trailing space in the attribute slot: ("o1", "") gives <option
	 * value='o1' >.
	 */
	public static String getOptionHeader(String optionName, String sourceCode) {
		return OPTION_HEADER.replace("optionName", optionName).replace(
				"sourceCode", sourceCode);
	}

	public static void main(String[] args) {
		System.out.println(getSelectHeader("s1", "disabled"));
		System.out.println(getOptionHeader("o1", ""));
	}

}
