/*
 * Looks up strings in ResourceBundles and maps, and returns an empty string instead of null when a
 * bundle, key or String value is missing. getValue caches each bundle by name in a static map. It
 * can also reread a value's ISO-8859-1 characters as GB2312 bytes.
 */
package com.alnerex.util;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class PropsUtil {
	/**
	 * Filled on the first getValue call for each bundle name and never cleared.
	 */
	private static Map properties = new HashMap();

	/**
	 * 从批量的bundle中选择特定的
	 */
	public static String transByBundleMap(Map m,String bundleName,String propValue){
		// A null map throws here. A missing bundle or key gives an empty string.
		if ( m.size()==0){
			return "";
		}
		ResourceBundle rb = (ResourceBundle) m.get(bundleName);
		String transValue = rb == null || !rb.containsKey(propValue) ? null : rb.getString(propValue);
		if ( transValue==null ) {
			return "";
		}
		return transValue;
	}
	
	/**
	 * 从map中取key对应的字符串值
	 */
	public static String transByMap(Map m,String key){
		if ( m==null || m.size()==0 ){
			return "";
		}
		if( !m.containsKey(key) ){
			return "";
		}
		// A key mapped to a non-String value also gives an empty string.
		if( !(m.get(key) instanceof String) ){
			return "";
		}
		return (String)m.get(key);
	}

	/**
	 * 从资源包读取key的值,按需转换为GB2312
	 */
	public static String getValue(String resourceBundleName,String key,boolean transToGB2312){
		
		ResourceBundle rb = null;
		if(  properties.containsKey( resourceBundleName ) ){
			rb = (ResourceBundle)properties.get(resourceBundleName);
		}else{
			// getBundle throws MissingResourceException instead of returning null, so an unknown
			// name fails here and is not cached.
			rb = ResourceBundle.getBundle( resourceBundleName );
			properties.put(resourceBundleName,rb);
		}
		
		if (rb==null) {
			return "";
		}
		
		if ( !rb.containsKey(key) ) {
			return "";
		}

		if (transToGB2312) {
			try {
				return getGB2312String(rb.getString(key));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "";
			}
		} else {
			return rb.getString(key);
		}
	}
	/**
	 * 传入一个ISO-8859-1字符串,转换为GB2312字符串
	 */
	public static String getGB2312String( String str_iso8859_1 ) throws UnsupportedEncodingException{
		// Each char from 0 to 255 gives back its raw byte, and the bytes are then decoded as
		// GB2312; higher chars become '?' first.
		return new String( str_iso8859_1.getBytes("ISO-8859-1"),"gb2312" );
	}
		
	public static void main(String[] args){
	}
}
