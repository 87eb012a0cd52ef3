package com.alnerex.example;

import com.alnerex.util.web.init.InitLoadingService;

import java.util.HashMap;
import java.util.Map;

/**
 * The web app's own values for globalValues.
 */
public class MerchantLoader implements InitLoadingService {

	public Map initLoading() {
		// A new map on each call, so each caller gets its own.
		Map values = new HashMap();
		values.put("merchantCount", new Integer(2));
		return values;
	}
}
