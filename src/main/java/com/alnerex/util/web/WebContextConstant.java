/*
 * Global static paths derived from the web application root, plus the shared Spring web context.
 * initialize sets all path fields together under the class lock. The fields are public and stay
 * null until it runs, so readers depend on startup calling it first.
 */
package com.alnerex.util.web;

import org.springframework.web.context.WebApplicationContext;

public class WebContextConstant {
    /**
     * Taken from the JVM property, so paths use "\" on Windows and "/" elsewhere.
     */
    public static final String SEPARATOR = System.getProperty("file.separator");

    public static String APP_SERVER_HOME;
    public static String PATH_WEBINF;
    public static String PATH_CLASSES;

    public static String CONFIG_PATH;

    public static String SYS_COMMON_PARAMS_XML;
    public static String HQL_XML;

    public static WebApplicationContext SPRING_WEBAPP_CONTEXT;
    
    static {
        APP_SERVER_HOME = null;
        SPRING_WEBAPP_CONTEXT = null;
    }
    
    public static void initSpringWebAppContext(WebApplicationContext cx){
        SPRING_WEBAPP_CONTEXT = cx;
    }
    /**
     * get bean 该方法需要context 已经初始化，否则返回null
     *
     * @param beanId String
     * @return Object
     */
    public static Object getObjectFromSpringAppContext(String beanId){
        // Returns null rather than failing when initSpringWebAppContext has not stored a context.
        if (SPRING_WEBAPP_CONTEXT == null)
            return null;
        return SPRING_WEBAPP_CONTEXT.getBean(beanId);
    }    
    
    /**
     * use when 应用程序启动时会进行一次初始化,初始化环境变量～
     * @param APP_SERVER_HOME_ String
     */
    public static synchronized void initialize(String APP_SERVER_HOME_){
        // With root "/srv/app" and separator "/", the paths become "/srv/app/WEB-INF",
        // "/srv/app/WEB-INF/classes", "/srv/app/config" and "/srv/app/config/syscommonparams.xml".
        // No trailing-separator handling is done, so a root ending in "/" yields a doubled
        // separator.
        APP_SERVER_HOME = APP_SERVER_HOME_;
        
        PATH_WEBINF = APP_SERVER_HOME_ + SEPARATOR + "WEB-INF";
        PATH_CLASSES  = PATH_WEBINF  + SEPARATOR + "classes";
        CONFIG_PATH = APP_SERVER_HOME_ + SEPARATOR + SysParamsManager.PATH_CONFIG;
    
        SYS_COMMON_PARAMS_XML = CONFIG_PATH + SEPARATOR+"syscommonparams.xml";
        HQL_XML = CONFIG_PATH + SEPARATOR+"hql.xml";
    }
}
