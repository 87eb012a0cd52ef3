/*
 * Tests HtmlSelect, which renders a select element either from a map of keys to labels or from an
 * HtmlValueObject carrying option markup that is already built.
 */
package com.alnerex.util.web.html;

import com.alnerex.util.hql.xmlprovider.xmlparamobj.HtmlValueObject;

import java.util.LinkedHashMap;
import java.util.Map;

import junit.framework.TestCase;

public class TestHtmlSelect extends TestCase {

	public void testSelectFromMap() {
		Map options = new LinkedHashMap();
		options.put("H", "总部");
		options.put("S", "门店");
		// The entry whose label is an Integer is left out of the output.
		options.put("X", new Integer(1));
		HtmlSelect select = new HtmlSelect();
		select.setName("kind");
		select.setSourceCode("class='c'");
		// A lower-case "s" still selects the "S" option.
		select.setSelectedKey("s");
		select.setValue(options);
		// setFirstBlank puts an empty option before the map entries.
		select.setFirstBlank();
		assertEquals("<select name='kind' class='c'><option value='' ></option><option value='H' >总部</option>"
				+ "<option value='S' selected>门店</option></select>", select.toString());
	}

	public void testFromValueObject() {
		HtmlValueObject input = new HtmlValueObject();
		input.setName("kind");
		input.setValue("<option value='H' >总部</option>");
		input.setSourceCode("");
		HtmlSelect select = new HtmlSelect(input);
		// A null map keeps the value object's option markup; an empty source code still leaves a
		// space after the name.
		select.setValue((Map) null);
		assertEquals("select", select.getHtmlType());
		assertEquals("<select name='kind' ><option value='H' >总部</option></select>", select.toString());
	}
}
