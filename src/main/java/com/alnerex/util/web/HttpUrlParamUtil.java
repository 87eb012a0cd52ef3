/*
 * Joins name/value pairs into URL query text such as "a=1&b=2" or into line-separated text. An
 * instance collects pairs through addParam. The "Appending" getters render them and keep them; the
 * "AppendEnd" getters render them and then drop the lists, so the next addParam starts a fresh
 * set. The static appendHttpUrlParam methods instead append one pair directly to a caller's
 * StringBuffer and skip empty values.
 */
package com.alnerex.util.web;

import java.util.ArrayList;
import java.util.List;

public class HttpUrlParamUtil {
    
    public static final String EQUALS = "=";
    public static final String APPEND_TOKEN_URL = "&";    
    /**
     * A two-character separator. getHttpUrlParams strips exactly its length from the end of the
     * rendered text.
     */
    public static final String APPEND_TOKEN_RETURN = "\n\r";       
    
        
    
    //记录临时的参数和值～可以一直调用getHttpUrlParamsAppending() 直到最后调用getHttpUrlParamsAppendEnd()会把记录的参数和值全部清空
    private List tmpParamNames=null;
    /**
     * Parallel to tmpParamNames: index i of both lists forms one pair. Both are created together
     * and set to null together.
     */
    private List tmpParamValues=null;
    
    /**
     * 添加一个URL或者输出流中的参数和值；
     * @param paraName String
     * @param paraValue String
     */
    public void addParam(String paraName,String paraValue){
        // The lists are created on first use. Duplicates are kept, so adding "16","16" twice
        // renders "16=16&16=16".
        if (tmpParamNames ==null){
                tmpParamNames = new ArrayList();
                tmpParamValues = new ArrayList();
        }
        tmpParamNames.add(paraName);
        tmpParamValues.add(paraValue);
    }

    
    /**
     * 返回流中添加的参数～使用换行回车作为连接，用作流文件中，返回后清空;
     * @return String
     */
    public String getStreamParamsAppendEnd(){
        // Renders before clearing, so the returned text still holds every pair added since the
        // last clear.
        String uPara = getHttpUrlParams(EQUALS,APPEND_TOKEN_RETURN) ;     
        nullTmpParams();
        return uPara;
    }
    
    /**
     * 返回流文件中的参数，返回后不清空！
     * @return String
     */
    public String getStreamParamsAppending(){
        return getHttpUrlParams(EQUALS,APPEND_TOKEN_RETURN);
    }    
    

    
    
    /**
     * 返回URL中添加的参数～以&符号连接，返回后清空
     * @return String
     */
    public String getHttpUrlParamsAppendEnd(){
        // After this call the lists are null, and a second immediate call returns "".
        String uPara = getHttpUrlParams(EQUALS,APPEND_TOKEN_URL) ;     
        nullTmpParams();
        return uPara;
    }
    
    
    /**
     *  url参数，返回后不清空！
     * @return String
     */
    public String getHttpUrlParamsAppending(){
        return getHttpUrlParams(EQUALS,APPEND_TOKEN_URL);
    }
    
    
    
    /**
     * Both lists are discarded rather than emptied, which puts the object back into its initial,
     * no-params state.
     */
    private void nullTmpParams(){
        tmpParamNames = null;
        tmpParamValues = null;
    }
    
    
    
    
    
    /**
     * Appends name, equalToken, value and appendToken for every pair, then removes the final
     * appendToken. With pairs (11,11),(12,12) and "&", "11=11&12=12&" becomes "11=11&12=12". A
     * null name or value renders as "null".
     */
    private String getHttpUrlParams(String equalToken,String appendToken){
        if (tmpParamNames == null){
            return ""; 
        }
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<tmpParamNames.size();i++){
            sb.append(tmpParamNames.get(i) + equalToken + tmpParamValues.get(i) + appendToken);
        }
        // Only a single pair with empty name and value is this short. "=&" has length 2 and
        // returns "", while "=\n\r" has length 3 and returns "=".
        if (sb.length()<=2){
            return "";
        }else{
            int reduceLength = appendToken.length();
            return sb.substring(0,sb.length() - reduceLength).toString();
        }    
    }
    
    
    
    
    /**
     * 增加url参数到stringBuffer
     * @param sb StringBuffer
     * @param paraKey String
     * @param paraValue String
     */
    public static void appendHttpUrlParam(StringBuffer sb, String paraKey,
                                          String paraValue) {
        appendHttpUrlParam(sb, paraKey, paraValue, APPEND_TOKEN_URL);
    }

    
    
    public static void appendHttpUrlParam(StringBuffer sb, String paraKey,
                                          String paraValue, String splitToken) {
        // A null or empty value drops the whole pair, key included.
        if (paraValue == null || paraValue.length() <= 0)
            return;
        // Any existing content triggers the separator, not only an earlier pair. A buffer holding
        // "page.jsp?" becomes "page.jsp?&a=1".
        if (sb.length() > 0)
            sb.append(splitToken);
        sb.append(paraKey + "=" + paraValue);
    }
    
    
    /**
     * Exercises the getters. The first two prints are empty because nothing has been added yet.
     */
    public static void main(String[] args){
        HttpUrlParamUtil u = new HttpUrlParamUtil();
        System.out.println(u.getHttpUrlParamsAppendEnd());
        System.out.println(u.getHttpUrlParamsAppending());
        u.addParam("11","11");
        u.addParam("12","12");
        System.out.println("u.getHttpUrlParamsAppending()" + u.getHttpUrlParamsAppending());
        u.addParam("13", "13");
        System.out.println("u.getHttpUrlParamsAppendEnd()" + u.getHttpUrlParamsAppendEnd());        
        u.addParam("14","14");
        System.out.println("u.getHttpUrlParamsAppending()" + u.getHttpUrlParamsAppending());        
        u.addParam("15","15");
        u.addParam("16","16");
        u.addParam("16","16");
        u.addParam("16","16");        
        u.addParam("16","16");        
        System.out.println("u.getHttpUrlParamsAppending()" + u.getHttpUrlParamsAppending());
        System.out.println("u.getHttpUrlParamsAppendEnd()" + u.getHttpUrlParamsAppendEnd());        
        System.out.println("u.getHttpUrlParamsAppendEnd()" + u.getHttpUrlParamsAppendEnd());       
        u.addParam("15","15");
        u.addParam("16","16");
        u.addParam("16","16");        
        u.addParam("116","116");
        u.addParam("16","16");
        System.out.println("u.getStreamParamsAppending()" + u.getStreamParamsAppending());   
        u.addParam("16","16");
        u.addParam("16","16");
        System.out.println("u.getStreamParamsAppendEnd()" + u.getStreamParamsAppendEnd());
        System.out.println("u.getStreamParamsAppendEnd()" + u.getStreamParamsAppendEnd());
        u.addParam("26","26");
        System.out.println("u.getStreamParamsAppendEnd()" + u.getStreamParamsAppendEnd());  
    }
}
