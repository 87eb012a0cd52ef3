/*
 * Shared empty array and list constants that callers can reuse in place of newly allocated empty
 * instances.
 */
package com.alnerex.util;

import java.util.ArrayList;
import java.util.List;

public class CodeConstant {

	private CodeConstant() {

	}

	//empty list
	public static final String[] Zero_StringArray = new String[0];
	public static final Object[] Zero_ObjectArray = new Object[0];
	public static final List Zero_ArrayList = new ArrayList();

}
