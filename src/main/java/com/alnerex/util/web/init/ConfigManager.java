/*
 * Loads a Spring XML application context from the given resource locations and exposes every
 * defined bean as a map entry keyed by bean name; reload repeats this with the last locations.
 */
package com.alnerex.util.web.init;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;


public class ConfigManager {

  protected static Log log = LogFactory.getLog(ConfigManager.class);

  private String[] files;

  private Map config;

  public Map initConfig(String[] files) {
    // Callers still holding the previous map see it emptied.
    if (config != null) {
      config.clear();
    }
    config = new HashMap();
    this.files = files;
    try {
      ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
          files);

      String[] names = context.getBeanDefinitionNames();
      if (names == null || names.length == 0) {
        log.debug("no config object found!!!");
        return config;
      }
      for (int i = 0; i < names.length; i++) {
        config.put(names[i], context.getBean(names[i]));
      }
    } catch (Exception e) {
      log.debug(e.getMessage(), e);
      log.error("init config fail!!!");
      // Any failure, including a missing or invalid file, is logged and rethrown as
      // IllegalStateException.
      throw new IllegalStateException("init config fail!!!", e);
    }
    return config;
  }

  public Map reload() {
    // Returns null if initConfig has never been called.
    if (files == null) {
      log.error("no config reloaded!!!!");
      return null;
    }
    return initConfig(files);

  }

  public Map getConfig() {
    return this.config;
  }

}
