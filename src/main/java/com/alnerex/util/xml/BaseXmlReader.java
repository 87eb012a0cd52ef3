/*
 * Parses an XML file at a URI into a DOM Document with the Xerces parser, with external general
 * and parameter entities turned off. I/O and parse failures are printed and rethrown as the
 * unchecked XmlReaderException, so callers need no checked-exception handling.
 */
package com.alnerex.util.xml;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class BaseXmlReader {
	public BaseXmlReader() {
	}
	public static Document reload(String uri) {
		DOMParser d=null;  
        try {  
            // A new parser is built on each call, so calls share no parser state.
            d=new DOMParser();  
            // no external entities
            d.setFeature("http://xml.org/sax/features/external-general-entities", false);  
            d.setFeature("http://xml.org/sax/features/external-parameter-entities", false);  
            d.parse(uri);  
            return  d.getDocument();  
        } catch (IOException e) {  
            e.printStackTrace();  
            throw new XmlReaderException("查找读取指定的"+uri+"文件出错错", e);  
        } catch (SAXException e) {   
            e.printStackTrace();  
            throw new XmlReaderException("解析xml文件错！！", e);  
        }  
	}
}
