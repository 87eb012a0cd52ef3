/*
 * Performs a strict startup. It derives config paths from the web application root, requires a
 * Spring web context, and loads the HQL and common-parameter providers. It then merges the loader
 * bean's values with beans from config/config.xml and hands the results to the appConstant
 * implementation and to servlet context attributes.
 */
package com.alnerex.util.web.init;

import com.alnerex.util.hql.xmlprovider.HqlsProvider;
import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;

import java.util.Map;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;


public class SysInitManager {
  public static final String SEPARATOR = System.getProperty("file.separator");

  public void initSysInfo(String webappPath, ServletContext serCtext,
                          String className4AppConstant,
                          String className4extraLoading) {
      try {
          WebContextInfo wcc = new WebContextInfo();
          wcc.initialize(webappPath);
          WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(serCtext);
          
          if (ctx == null) {
              throw new Exception("-------fatal error:init springcontext fail-----------");
          }
          wcc.initSpringWebAppContext(ctx);

          HqlsProvider hp = new HqlsProvider(wcc.getHQL_XML());
          SysCommonParamsProvider scpp = new SysCommonParamsProvider(wcc.getSYS_COMMON_PARAMS_XML());
          wcc.setHP(hp);
          wcc.setSCPP(scpp);

          // Both names are required; a null or unknown class name or bean name fails and is
          // wrapped like every other error below.
          InitInfoInterface appConstant = (InitInfoInterface) Class.forName(className4AppConstant)
                  .newInstance();
          InitLoadingService loader = (InitLoadingService) ctx.getBean(className4extraLoading);
          Map info = loader.initLoading();
          ConfigManager config = new ConfigManager();
          // For webappPath "/srv/app" on Unix, the location is "file:/srv/app/config/config.xml".
          Map configMap = config.initConfig(new String[] { "file:" + webappPath + SEPARATOR
                  + "config" + SEPARATOR + "config.xml" });
          // Adds into the map the loader itself returned, so config beans overwrite its entries
          // that have the same name.
          info.putAll(configMap);
          appConstant.setWebContextInfo(wcc);
          appConstant.setExtraInfo(info);
          serCtext.setAttribute("APP_PARAMETERS", scpp);
          serCtext.setAttribute(WebAppConstantInterface.GLOBAL_VALUES, info);
          System.out.println("init finished successfully!!!!");
      } catch (Exception ex) {
          ex.printStackTrace();
          throw new IllegalStateException("init fail!!!", ex);
      }
  }
}
