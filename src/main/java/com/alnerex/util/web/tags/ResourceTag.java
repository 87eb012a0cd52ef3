/*
 * Looks up application parameters for a JSP page. doStartTag evaluates the name attribute and
 * fetches the provider stored in the servlet context under APP_PARAMETERS. It reads either the
 * whole parameter set for that name or, when a key is given, one value from it. With an id the
 * result goes into the value stack context under that id for later expressions; without one it is
 * written to the page.
 */
package com.alnerex.util.web.tags;

import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;
import com.opensymphony.webwork.views.jsp.WebWorkTagSupport;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceTag extends WebWorkTagSupport {
	protected static Log log = LogFactory.getLog(ResourceTag.class);
	protected String name;
	protected String key;
	
	public ResourceTag() {
		super();
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public int doEndTag() throws JspException {
		return Tag.EVAL_PAGE;
	}
	
	public int doStartTag() throws JspException {
		try {
			if(name == null)
				return Tag.EVAL_BODY_INCLUDE;
			// name and key are expressions, not literals, so each is first evaluated with
			// findString.
			String nameValue = findString(name);
			if(nameValue == null) {
				log.debug("no nameValue found!!");
				return Tag.EVAL_BODY_INCLUDE;
			}
			SysCommonParamsProvider sysProvider = (SysCommonParamsProvider)pageContext.getServletContext().
					getAttribute("APP_PARAMETERS");
			if(sysProvider == null){
				log.debug("no sysProvider found!!");
				return Tag.EVAL_BODY_INCLUDE;
			}
			if(key == null) {
				// Without a key the whole set comes back as a Map, printed through its toString
				// when no id is set.
				Map resourceMap = sysProvider.getParamSetAsMap(nameValue);
				log.debug(resourceMap);

				if(getId() == null) {
					pageContext.getOut().write(resourceMap.toString());
				}
				else
					getStack().getContext().put(getId(), resourceMap);
			}
			else {
				String keyValue = findString(key);
				if(keyValue == null)
					return Tag.EVAL_BODY_INCLUDE;
				String resourceValue = sysProvider.getParamValue(nameValue, keyValue);
				if(getId() == null)
					pageContext.getOut().write(resourceValue.toString());
				else
					getStack().getContext().put(getId(), resourceValue);
			}
		} catch(Exception e) {
			// Unlike the early returns, any exception here aborts the tag with a JspException.
			LogFactory.getLog(getClass()).error("Could not find resource", e);
			throw new JspException("Could not find resource");
		}
		return Tag.EVAL_BODY_INCLUDE;
	}
}
