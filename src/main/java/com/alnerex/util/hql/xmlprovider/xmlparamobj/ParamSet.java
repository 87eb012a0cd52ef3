/*
 * Reads a paramSet element into an array of Parameter objects plus a name-to-position table;
 * getContent must run before getParaByName can find anything.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ParamSet represent <paramSet></paramSet>.  
 * @see       org.w3c.dom.Element
 */

public class ParamSet 
{
    private String name;
    private Parameter param_set[];
    private Hashtable paramsIndex;
    
    public ParamSet () {   }
    
    public String getName() {
	return name;
    }
    
    public Parameter[] getParams () {
	return param_set;
    }
    
    public int getSetSize () {
	if (param_set == null) return 0;
	else return param_set.length;
    }
    
    /**
     * Collects every descendant param element in document order and replaces any earlier content;
     * when two params share a name, the later one's position wins in the table.
     */
    public void getContent ( Element e ) {
    	name = e.getAttribute( "name");
	NodeList nodes = e.getElementsByTagName( "param" );
	int node_length = nodes.getLength();
	param_set = new Parameter [node_length];
	paramsIndex = new Hashtable (node_length);
	
	for( int i = 0; i < node_length; i++ ) {
	    param_set[i] = new Parameter();
	    fillParameter (param_set[i], (Element)nodes.item(i) );
	    paramsIndex.put(param_set[i].getName(),new Integer(i));
	}
    }

    public Parameter getParaByName (String paraName) {
	// Before getContent runs, or for a null or unknown name, the result is null.
	if (param_set == null || paraName == null) return null;
	Integer  i =(Integer) paramsIndex.get(paraName);
	if (i==null) return null;
	return param_set[i.intValue()];
    }
    
    private void fillParameter ( Parameter p, Element e ) {
	p.setName( e.getAttribute( "name" ) );
	p.setValue( e.getAttribute( "value" ) );
	// The description is the node value of the first child, which is the text for a text node and
	// null when the first child is an element.
	NodeList nodeList = e.getChildNodes();
	Node node = nodeList.item( 0 );
	if( node != null ) p.setDescription( node.getNodeValue() );
    }

}
