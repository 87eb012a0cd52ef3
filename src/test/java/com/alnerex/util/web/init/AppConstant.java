package com.alnerex.util.web.init;

import java.util.Map;

/**
 * The test web app's appConstant class: keeps what the init servlets hand it.
 */
public class AppConstant implements InitInfoInterface, WebAppConstantInterface {

	/**
	 * Static, so tests can read what the servlets passed to whichever instance they created; each
	 * run overwrites it.
	 */
	static WebContextInfo webContextInfo;

	static Map extraInfo;

	static Map globalValues;

	static String appServerHome;

	public void setWebContextInfo(WebContextInfo info) {
		webContextInfo = info;
	}

	public void setExtraInfo(Map info) {
		extraInfo = info;
	}

	public void setGlobalValues(Map initialized) {
		globalValues = initialized;
	}

	public void setAppServerHome(String path) {
		appServerHome = path;
	}
}
