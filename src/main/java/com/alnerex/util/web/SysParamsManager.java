/*
 * Static holder for a SysCommonParamsProvider built from the common parameter XML under the
 * application's config folder. loadAll must run first: it recomputes the WebContextConstant paths
 * and replaces the provider. The lookup methods all delegate to that provider, so calling them
 * before loadAll throws NullPointerException.
 */
package com.alnerex.util.web;

import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.ParamSet;

import java.util.Map;

/**
 * <p>Description: 系统一般性参数加载类
 * </p>
 */
public class SysParamsManager {
    /**
     * Folder name that WebContextConstant.initialize joins to the application root to form
     * CONFIG_PATH.
     */
    public final static String PATH_CONFIG = "config"; //相对于应用根目录
    private static SysCommonParamsProvider sysCommonParamsProvider;

    static {
        sysCommonParamsProvider = null;
    }

    private SysParamsManager() {
    }

    /**
     * 系统启动时调用
     * @param webappPath String
     * @throws Exception
     */
    public static void loadAll(String webappPath) throws Exception {
        WebContextConstant.initialize(webappPath);
        // Each call builds a new provider, so calling loadAll again rereads the XML. With root
        // "webapps/" and separator "/", the file is "webapps//config/syscommonparams.xml".
        sysCommonParamsProvider = new SysCommonParamsProvider(WebContextConstant.SYS_COMMON_PARAMS_XML);
    }
    /**
     * 批处理中调用
     * @param args String[]
     * @throws Exception
     */
    public static void main(String[] args) throws Exception{
        // The root is relative, so this resolves against the working directory of the batch
        // process.
        loadAll("webapps/");
    }
    public static SysCommonParamsProvider getSysCommonParamsProvider() {
        return sysCommonParamsProvider;
    }

    public static ParamSet[] getSets() {
        return sysCommonParamsProvider.getSets();
    }

    public static ParamSet getParamSetByName(String setName) {
        return sysCommonParamsProvider.getParamSetByName(setName);
    }

    public static Map getParamSetAsMap(String setName) {
        return sysCommonParamsProvider.getParamSetAsMap(setName);
    }

    public static String getParamValue(String setName, String paraName) {
        return sysCommonParamsProvider.getParamValue(setName, paraName);
    }

}
