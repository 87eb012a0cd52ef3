/*
 * Servlet that gathers application-wide objects into one map on init and stores it in the servlet
 * context under the globalValues key. Entries are added in this order: the Spring web context,
 * beans from optional XML config files, values from an optional Spring bean implementing
 * InitLoadingService, and an optional HQL provider. Later entries overwrite earlier ones with the
 * same key. An optional class implementing WebAppConstantInterface receives the server path and
 * the finished map. A GET or POST with reload=true rebuilds everything.
 */
package com.alnerex.util.web.init;

import com.alnerex.util.CommonUtil;
import com.alnerex.util.hql.xmlprovider.HqlsProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class InitGlobalValuesServlet extends HttpServlet {

    protected static Log log = LogFactory.getLog(InitGlobalValuesServlet.class);

    public InitGlobalValuesServlet() {
    }

    public void init() throws ServletException {
        try {
            String className4AppConstant = getServletConfig().getInitParameter("appConstant");
            log.debug("className4AppConstant=" + className4AppConstant);
            WebAppConstantInterface appConstant = null;
            // The class needs a public no-argument constructor. A class that does not implement
            // WebAppConstantInterface fails the cast, and that error becomes a ServletException.
            if (CommonUtil.notNull(className4AppConstant))
                appConstant = (WebAppConstantInterface) Class.forName(className4AppConstant).newInstance();

            Map globalValues = new HashMap();

            String serverPath = getServletConfig().getServletContext().getRealPath("");
            log.debug("serverPath=" + serverPath);
            if (appConstant != null) {
                appConstant.setAppServerHome(serverPath);
            }

            WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
            if (ctx == null) {
                log.debug("no spring context found!!!");
            } else {
                globalValues.put(WebAppConstantInterface.SPRING_CONTEXT, ctx);
                log.debug("spring context init success!!!");
            }
            String configFile = getServletConfig().getInitParameter("configFile");
            log.debug("configFile=" + configFile);
            if (CommonUtil.notNull(configFile)) {
                // Locations are split on commas with no trimming, so "a.xml, b.xml" yields "
                // b.xml" with a leading space.
                String[] configFiles = configFile.split(",");
                ConfigManager config = new ConfigManager();
                Map configValues = config.initConfig(configFiles);
                globalValues.putAll(configValues);
            }

            String name4extraLoading = getServletConfig().getInitParameter("extraLoader");
            log.debug("name4extraLoading=" + name4extraLoading);
            if (CommonUtil.notNull(name4extraLoading)) {
                // Without a Spring context the extra loader is silently skipped, since its bean is
                // looked up there.
                if (ctx != null) {
                    InitLoadingService loadingService = (InitLoadingService) ctx.getBean(name4extraLoading);
                    Map serviceValues = loadingService.initLoading();
                    globalValues.putAll(serviceValues);
                }
            }
            String hqlProviderFile = getServletConfig().getInitParameter("hqlProviderFile");
            log.debug("hqlProviderFile=" + hqlProviderFile);
            if (CommonUtil.notNull(hqlProviderFile)) {
                // The file name is resolved against the web application's real path; "hql.xml"
                // under "/srv/app" becomes "/srv/app/hql.xml" on Unix.
                HqlsProvider hp = new HqlsProvider(serverPath + WebAppConstantInterface.SEPARATOR + hqlProviderFile);
                globalValues.put(WebAppConstantInterface.HQLS_PROVIDER, hp);
            }

            if (appConstant != null) {
                appConstant.setGlobalValues(globalValues);
                log.debug("put globalValues into Constant succ!!");
            }
            // Each run stores a new map, replacing the attribute set by any earlier run.
            getServletContext().setAttribute(WebAppConstantInterface.GLOBAL_VALUES, globalValues);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ServletException(e);
        }
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (req.getParameter("reload") != null && req.getParameter("reload").equals("true")) {
            // Reruns the whole initialization; a failure surfaces as a ServletException from this
            // request.
            init();
        }
        resp.setStatus(HttpServletResponse.SC_OK);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doGet(req, resp);
    }
}
