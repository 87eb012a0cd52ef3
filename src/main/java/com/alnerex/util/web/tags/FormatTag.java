/*
 * Renders one value through a message pattern in a JSP tag. doStartTag evaluates the value
 * attribute against the WebWork value stack. It then asks the first TextProvider in the stack root
 * for text keyed by the format attribute, with the format itself as the fallback. Without a
 * provider it applies MessageFormat directly. The setters must run before doStartTag.
 */
package com.alnerex.util.web.tags;

import com.opensymphony.webwork.views.jsp.WebWorkTagSupport;
import com.opensymphony.xwork.TextProvider;
import com.opensymphony.xwork.util.OgnlValueStack;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormatTag extends WebWorkTagSupport {
	protected static Log log = LogFactory.getLog(FormatTag.class);
	protected String format;
	protected String value;
	
	public FormatTag() {
		super();
	}
	
	public int doEndTag() throws JspException {
		return Tag.EVAL_PAGE;
	}
	
	public int doStartTag() throws JspException {
		try {
			if(format == null)
				return Tag.EVAL_BODY_INCLUDE;
			if(value == null)
				return Tag.EVAL_BODY_INCLUDE;
			// A missing format, expression or evaluated value writes nothing but still includes
			// the body.
			Object formatValue = findValue(value);
			if(formatValue == null)
				return Tag.EVAL_BODY_INCLUDE;
			List values = new ArrayList();
			values.add(formatValue);
			String defaultMessage = format;
			String msg = null;
			OgnlValueStack stack = getStack();
			Iterator iterator = stack.getRoot().iterator();
			while(iterator.hasNext()) {
				Object o = iterator.next();
				// Only the first TextProvider is asked; the break skips any later ones.
				if(o instanceof TextProvider) {
					TextProvider tp = (TextProvider)o;
					msg = tp.getText(format, defaultMessage, values, stack);
					break;
				}
			}	
			if(msg == null)
				msg = MessageFormat.format(defaultMessage, values.toArray());
			pageContext.getOut().write(msg);
		} catch(Exception e) {
			// Any failure is only logged, so the page keeps rendering and the body is still
			// included.
			log.error("Could not find resource", e);
		}
		return Tag.EVAL_BODY_INCLUDE;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
