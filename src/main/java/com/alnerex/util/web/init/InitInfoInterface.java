/*
 * Callback that receives the web context paths and the merged initialization map.
 */
package com.alnerex.util.web.init;

import java.util.Map;


public interface InitInfoInterface {
	void setWebContextInfo(WebContextInfo webContextInfo);

	void setExtraInfo(Map info);
}
