/*
 * Extends ValueObject with an html input type and extra source text, and renders the object as an
 * html input tag.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

import com.alnerex.util.ValueObject;

public class HtmlValueObject extends ValueObject
{
    protected String sourceCode;
    
    public HtmlValueObject()
    {
    }

    public String getSourceCode(){
	return sourceCode;
    }
    
    public void setSourceCode( String code ){
	sourceCode = code;
    }
    
    /**
     * Joins the parts verbatim, so htmlType text, name age, value 5 and sourceCode size=3 give
     * <input type='text' name='age' value='5' size=3>; unset fields print as null.
     */
    public String toString(){
	StringBuffer sb = new StringBuffer(50);
	sb.append("<");//left symbol of <html element>;
	sb.append ("input");
	sb.append(" type='" + htmlType +"'");
	sb.append(" name='" + name +"'");
	sb.append(" value='" + value +"'");
	sb.append(" " + sourceCode);
	sb.append(">");
	return sb.toString();
    }

    protected String htmlType;
    
    public String getHtmlType() {
        return htmlType;
    }

    public void setHtmlType(String htmlType) {
        this.htmlType = htmlType;
    }
}
