/*
 * Reads named parameter sets from an XML file and answers lookups by set name and parameter name.
 * readXml builds an array with one ParamSet per ParamSet element, plus a Hashtable mapping each
 * set name to its array position. Every getter resolves a set name through that index.
 * ResultFieldHandler uses getParamValue to translate result fields.
 */
package com.alnerex.util.hql.xmlprovider;

import com.alnerex.util.hql.xmlprovider.xmlparamobj.ParamSet;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.Parameter;
import com.alnerex.util.xml.BaseXmlReader;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SysCommonParamsProvider extends BaseXmlReader{

	public final static String FILE_SysCommonParams = "syscommonparams.xml";

	protected static final Log log = LogFactory.getLog(SysCommonParamsProvider.class);
	/**
	 * The set name that getSysParamValue searches.
	 */
	public static final String SYS_PARAMS="SYSTEM_PARAMETERS";

	/**
	 * Maps a set name to an Integer index into sets; when two sets share a name, the index points
	 * to the later one.
	 */
	private Hashtable setsIndex;
	private ParamSet[] sets;

	public SysCommonParamsProvider(String xmlParamsFile) throws Exception {

		readXml(xmlParamsFile);
	}

	public void readXml(String xmlParamsFile) throws Exception {

		log.debug("read SysCommonParams configuration from '" + xmlParamsFile + "'");

		try{
			Document doc = reload(xmlParamsFile);

			Element root = doc.getDocumentElement();

			NodeList nodeList = root.getElementsByTagName("ParamSet");


			int setNum = nodeList.getLength();
			// Both structures are replaced before the loop, so a failure partway through leaves
			// them partly filled.
			sets = new ParamSet[setNum];
			setsIndex = new Hashtable(setNum);
			log.debug("init SysCommonParams.... param set num is "+setNum);

			for(int i=0;i<setNum;i++){

				sets[i] = new ParamSet();
				sets[i].getContent((Element)nodeList.item(i));
				log.debug("set["+i+"] name is:"+sets[i].getName());
				setsIndex.put(sets[i].getName(),new Integer(i));
			}
		}catch(Exception e){
			// The exception is printed and then rethrown unchanged to the caller.
			e.printStackTrace();
		    throw e;
		}

		log.debug("SysCommonParamsProvider load xml completed");
	}

	public ParamSet[] getSets() {
		return sets;
	}

	public ParamSet getParamSetByName(String setName){

		if (sets == null){
			return null;
		}

		Integer index = (Integer)setsIndex.get(setName);

		if (index == null){
			return null;
		}

		return sets[index.intValue()];
	}

	/**
	 * Resolves the set twice and returns 0 for an unknown name.
	 */
	public int getParamSetLength(String setName){
		if (getParamSetByName(setName) == null){
			return 0;
		}else{

			return getParamSetByName(setName).getSetSize();
		}
	}

	public Map getParamSetAsMap(String setName){

		ParamSet set = getParamSetByName(setName);
		// The LinkedHashMap keeps the parameters in the set's order; an unknown set gives an empty
		// map, never null.
		Map setMap = new LinkedHashMap();

		if (set != null){
			Parameter[] params =set.getParams();

			for (int i = 0 ; i<set.getSetSize();i++){
				setMap.put(params[i].getName(),params[i].getValue());
			}

			return setMap;
		}else{

			return setMap;
		}
	}

	public String getParamValue(String setName,String paraName){

		ParamSet tmpSet = getParamSetByName(setName);

		// A missing set or a missing parameter yields "", which ResultFieldHandler then writes
		// into the field.
		if(tmpSet==null){
			return "";
		}

		Parameter tmpPara = tmpSet.getParaByName(paraName);

		if(tmpPara == null){
			return "";
		}else{
			return tmpPara.getValue();
		}
	}

	public String getSysParamValue(String paraName){

		return getParamValue(SYS_PARAMS,paraName);
	}




}
