/*
 * Stores what the setters receive in static fields, so every instance and every reader of
 * AppConstant shares one copy; each setter just replaces its field, the last call wins, and a
 * field reads null until its setter has run.
 */
package com.alnerex.example;

import com.alnerex.util.web.init.InitInfoInterface;
import com.alnerex.util.web.init.WebAppConstantInterface;
import com.alnerex.util.web.init.WebContextInfo;

import java.util.Map;

/**
 * The values that the init servlets hand the web app.
 */
public class AppConstant implements InitInfoInterface, WebAppConstantInterface {

	public static WebContextInfo webContextInfo;

	public static Map extraInfo;

	public static Map globalValues;

	public static String appServerHome;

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
