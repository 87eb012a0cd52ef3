/*
 * Supplies extra values merged into the global initialization map.
 */
package com.alnerex.util.web.init;

import java.util.Map;

public interface InitLoadingService {
	public Map initLoading();
}
