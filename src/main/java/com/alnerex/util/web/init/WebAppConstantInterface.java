/*
 * Defines the servlet context and global-map keys, plus the callbacks through which
 * InitGlobalValuesServlet passes the server path and the finished map.
 */
package com.alnerex.util.web.init;

import java.util.Map;


public interface WebAppConstantInterface {

  static final String GLOBAL_VALUES = "globalValues";

  static final String SEPARATOR = System.getProperty("file.separator");

  static final String HQLS_PROVIDER = "hqlsProvider";

  static final String SPRING_CONTEXT = "springContext";

  void setGlobalValues(Map initialized);

  void setAppServerHome(String path);

}
