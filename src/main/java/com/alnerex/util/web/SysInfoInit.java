/*
 * Startup routine for the web app. It first sets the path constants from the application root. It
 * then stores the Spring web context if the servlet context holds one, and finally loads the
 * common parameter XML. Any exception is printed and reported by returning false.
 */
package com.alnerex.util.web;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SysInfoInit {

    public static boolean initSysInfo(String webappPath,ServletContext serCtext) {
        try {
            /** 以应用程序绝对路径初始化环境参数
             */
            WebContextConstant.initialize(webappPath);

            /** 使用工具类获得spring解析的web程序上下文
             * 之后可用 WebContextConstant.getObjectFromSpringAppContext(beanId) 获得bean
             */
            WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(serCtext);

            // A missing Spring context is only printed. Parameters still load and true is
            // returned, while getObjectFromSpringAppContext keeps returning null.
            if (ctx == null) {
                System.out.println("-------fatal error:init springcontext fail-----------");
            } else {
                WebContextConstant.initSpringWebAppContext(ctx);
            }

            /** 加载系统常用参数
             *
             */
            SysParamsManager.loadAll(webappPath);

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

}
