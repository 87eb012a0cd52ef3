/*
 * Checks how HtmlValueObject prints an input tag from its type, name, value and extra source.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

import junit.framework.TestCase;

public class TestHtmlValueObject extends TestCase {

	public void testInputTag() {
		HtmlValueObject input = new HtmlValueObject();
		input.setHtmlType("text");
		input.setName("amount");
		input.setValue("1");
		input.setSourceCode("size='8'");
		assertEquals("<input type='text' name='amount' value='1' size='8'>", input.toString());
		// Unset fields are printed as the word null.
		assertEquals("<input type='null' name='null' value='null' null>", new HtmlValueObject().toString());
	}
}
