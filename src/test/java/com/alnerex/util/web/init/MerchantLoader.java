package com.alnerex.util.web.init;

import java.util.HashMap;
import java.util.Map;

/**
 * The test web app's extraLoader bean.
 */
public class MerchantLoader implements InitLoadingService {

	public Map initLoading() {
		Map values = new HashMap();
		// The tests expect this 3 under "merchantCount" in the global values.
		values.put("merchantCount", new Integer(3));
		return values;
	}
}
