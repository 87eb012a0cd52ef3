/*
 * Holds the web application's derived directory and file paths, along with the Spring context and
 * the two XML-backed providers; SysInitManager fills it in and then passes it to the appConstant
 * implementation. The public fields stay null until initialize, initSpringWebAppContext and the
 * setters have run.
 */
package com.alnerex.util.web.init;

import com.alnerex.util.hql.xmlprovider.HqlsProvider;
import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;

import org.springframework.web.context.WebApplicationContext;

public class WebContextInfo {
  /**
   * Platform path separator, read once per instance.
   */
  public final String SEPARATOR = System.getProperty("file.separator");
  public String APP_SERVER_HOME = null;
  public String PATH_WEBINF = null;
  public String PATH_CLASSES = null;
  public String CONFIG_PATH = null;
  public String SYS_COMMON_PARAMS_XML = null;
  public String HQL_XML = null;
  public WebApplicationContext SPRING_WEBAPP_CONTEXT = null;
  public HqlsProvider HP = null;
  public SysCommonParamsProvider SCPP = null;

  public void initSpringWebAppContext(WebApplicationContext cx) {
    SPRING_WEBAPP_CONTEXT = cx;
  }

  /**
   * Returns null rather than failing when no context has been set; otherwise Spring's getBean
   * rules apply.
   */
  public Object getObjectFromSpringAppContext(String beanId) {
    if (SPRING_WEBAPP_CONTEXT == null) {
      return null;
    }
    return SPRING_WEBAPP_CONTEXT.getBean(beanId);
  }

  /**
   * For "/srv/app" on Unix, WEB-INF is "/srv/app/WEB-INF" and classes is
   * "/srv/app/WEB-INF/classes". The config directory sits beside WEB-INF at "/srv/app/config" and
   * holds syscommonparams.xml and hql.xml.
   */
  public void initialize(String appServerHome) {
    this.APP_SERVER_HOME = appServerHome;
    this.PATH_WEBINF = APP_SERVER_HOME + SEPARATOR + "WEB-INF";
    this.PATH_CLASSES = PATH_WEBINF + SEPARATOR + "classes";

    this.CONFIG_PATH = APP_SERVER_HOME + SEPARATOR + "config";

    this.SYS_COMMON_PARAMS_XML = CONFIG_PATH + SEPARATOR
        + "syscommonparams.xml";
    this.HQL_XML = CONFIG_PATH + SEPARATOR + "hql.xml";

  }

  public String getAPP_SERVER_HOME() {
    return APP_SERVER_HOME;
  }

  public String getCONFIG_PATH() {
    return CONFIG_PATH;
  }

  public HqlsProvider getHP() {
    return HP;
  }

  public String getHQL_XML() {
    return HQL_XML;
  }

  public String getPATH_CLASSES() {
    return PATH_CLASSES;
  }

  public String getPATH_WEBINF() {
    return PATH_WEBINF;
  }

  public SysCommonParamsProvider getSCPP() {
    return SCPP;
  }

  public String getSYS_COMMON_PARAMS_XML() {
    return SYS_COMMON_PARAMS_XML;
  }

  public WebApplicationContext getSPRING_WEBAPP_CONTEXT() {
    return SPRING_WEBAPP_CONTEXT;
  }

  public void setHP(HqlsProvider hp) {
    HP = hp;
  }

  public void setSCPP(SysCommonParamsProvider scpp) {
    SCPP = scpp;
  }
}
