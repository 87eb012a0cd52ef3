/*
 * Loads query definitions from an XML file into a table keyed by hql id and serves them as
 * HqlConfig objects. The constructor calls readXml. Through BaseXmlReader.reload this reads the
 * reload flag, then the named constants, then every hql element together with its parameter,
 * returnObject and resultField children. getConf returns a config by id. While the file's reload
 * flag is true, getConf first clears the table and parses the whole file again on every call.
 * getConstStr reads the constants map that the same load fills.
 */
package com.alnerex.util.hql.xmlprovider;

import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HtmlValueObject;
import com.alnerex.util.xml.BaseXmlReader;
import com.alnerex.util.xml.XmlReaderException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HqlsProvider {
	
	/**
	 * hql.xml name
	 */
	public final static String FILE_HQLS = "hql.xml";

	protected static final Log log = LogFactory.getLog(HqlsProvider.class);
	/**
	 * hql.xml pathname
	 */
	private String hqlXmlFileName;

	/**
	 * constants read from hql.xml.
	 */
	private Map constant;

	/**
	 * Maps the trimmed hql id to its HqlConfig; a later hql element with the same id replaces the
	 * earlier one. Only getConf clears this table before reloading; calling readXml directly puts
	 * new entries over the existing ones.
	 */
	private Hashtable hqls = new Hashtable();
	
	/**
	 * Set from the reload element each time the file is loaded; when true, every getConf call
	 * parses the file again.
	 */
	private boolean reloadFlag=false;

	/**
	 * 初始化hql.xml.
	 * 
	 * @param hqlXmlFileName
	 *            String hql.xml pathname
	 */
	public HqlsProvider(String hqlXmlFileName) {
		this.hqlXmlFileName = hqlXmlFileName;//获得配置文件路径
		// The file is parsed during construction, so an instance always starts with a filled
		// table.
		readXml();
	}

	/**
	 * An unknown constant name returns the empty string, not null.
	 */
	public String getConstStr(String constName) {
		if (constant.containsKey(constName))
			return (String) constant.get(constName);
		else
			return "";
	}

	public void readXml() throws HqlsProviderException {
		load();
	}

	private void load() {
		System.out.println(" load hqls from " + hqlXmlFileName + " .... ");
		
		Document doc = BaseXmlReader.reload(hqlXmlFileName);
		Element root = doc.getDocumentElement();

		// 是否重新装载 hql.xml
		NodeList list = root.getElementsByTagName("reload");
		// Only the first reload element is used, and its attribute is read without a null check,
		// so the file must contain one.
		Element reloadElement = (Element) list.item(0);
		// new Boolean(String) is true only for "true" in any case; a missing attribute reads as ""
		// and therefore gives false.
		this.reloadFlag = new Boolean(reloadElement.getAttribute("value"))
				.booleanValue();
		
		// 读取常量
		getConstant(root);

		//读取所有hql配置
		getHqls(root);
	}

	private void getHqls(Element root) {
		try {
			NodeList hqlconfs = root.getElementsByTagName("hql");
			
			int num = hqlconfs.getLength();
			System.out.println(num+" hqls need to be load ..  ");
			
			Element hql = null;
			for (int i = 0; i < num; i++) {
				HqlConfig hqlconf = new HqlConfig();

				
				String hqlId, hqlName, extraOperate, hqlHasResult, hqlRecordContainer, hqlSentence, hqlInfo;
				
				hql = (Element) hqlconfs.item(i);
				
				//读取属性
				hqlId = hql.getAttribute("id").trim();
				hqlName = hql.getAttribute("paraNum");
				extraOperate = hql.getAttribute("extraOperate");
				hqlHasResult = hql.getAttribute("hasResult");
				hqlRecordContainer = hql.getAttribute("recordContainer");
				
				//读取hql语句
				hqlSentence = hql.getElementsByTagName("hqlSentence").item(0).getFirstChild().getNodeValue().trim();
				//读取info
				hqlInfo = hql.getElementsByTagName("info").item(0).getTextContent();
				
				hqlconf.setId(hqlId);
				hqlconf.setName(hqlName);
				hqlconf.setExtraOperate(extraOperate);
				hqlconf.setHasResult(hqlHasResult);
				// Only the record container goes through processStatement; the hql sentence is
				// trimmed but keeps its inner newlines and tabs.
				hqlconf.setRecordContainer(processStatement(hqlRecordContainer));
				hqlconf.setHqlSentence(hqlSentence);
				hqlconf.setInfo(hqlInfo);
				
				//读取所有的parameter
				NodeList parameters = hql.getElementsByTagName("parameter");
				
				//读取所有的returnObject
				NodeList returnObjs = hql.getElementsByTagName("returnObject");
				
				//读取所有的返回字段
				NodeList fields = hql.getElementsByTagName("resultField");
				
				if (parameters != null) {
					 /* 一个parameter有name、operator等属性，
					    一个parameter可能有多个htmlValueObject对象			*/
					
					addParameter(hqlconf, parameters);
				}
				if (returnObjs != null) {
					addReturnObjs(hqlconf, returnObjs);
				}
				if (fields != null) {
					addResultFields(hqlconf, fields);
				}
				hqls.put(hqlId, hqlconf);

			}

			System.out.println(" load end .");
		} catch (XmlReaderException ex) {
			ex.printStackTrace();
			throw new HqlsProviderException(
					"parse hql.xml error! " + ex.getMessage(), ex);
		}
	}

	/**
	 * 先读出常量
	 * @param root
	 */
	private void getConstant(Element root) {
		
		// getElementsByTagName matches constant elements at any depth under the root, not only
		// direct children.
		NodeList list  = root.getElementsByTagName("constant");
		int length = list.getLength();
		// A new table replaces the old one on every load, so constants removed from the file
		// disappear after a reload.
		constant = new Hashtable(length);
		for (int i = 0; i < length; i++) {
			Element c = (Element) list.item(i);
			// The value is the first text node of the first value child; when a name appears
			// twice, the later entry wins.
			constant.put(c.getAttribute("name"), c.getElementsByTagName(
					"value").item(0).getFirstChild().getNodeValue());
		}
	}

	/**
	 * Name, alias, type, operator and comment are trimmed before they reach
	 * HqlConfig.addParameter; every parameter must have a comment child with text.
	 */
	private static void addParameter(HqlConfig hqlconf, NodeList parameters) {
		int num = parameters.getLength();
		for (int i = 0; i < num; i++) {
			Element parameter = (Element) parameters.item(i);
			String name = parameter.getAttribute("name");//查询参数的名称
			String holderAlias = parameter.getAttribute("holderAlias");//用于hql语句中设置的别名
			String type = parameter.getAttribute("type");//参数类型
			String operator = parameter.getAttribute("operator");//操作符
			String comment = parameter.getElementsByTagName("comment").item(0)
					.getFirstChild().getNodeValue();//对该参数的注释信息
			List htmlValueObjs = getHtmlObjs(parameter
					.getElementsByTagName("htmlValueObject"));
			hqlconf.addParameter(name.trim(), holderAlias.trim(), type.trim(),
					operator.trim(), comment.trim(), htmlValueObjs);
		}
	}

	/**
	 * 解析htmlValueObject元素
	 * @param parameters
	 * @return HtmlValueObject列表
	 */
	private static List getHtmlObjs(NodeList parameters) {
		int num = parameters.getLength();
		List objs = new ArrayList();
		for (int i = 0; i < num; i++) {
			Element parameter = (Element) parameters.item(i);
			String name = parameter.getAttribute("name");//显示名称
			String type = parameter.getAttribute("htmlType");//对应的html界面元素类型
			String value = "";
			String sourceCode = "";
			// The value and the sourceCode come from the first and second htmlValueObject elements
			// nested inside this one; each missing element leaves its field as the empty string.
			NodeList valueEle = parameter.getElementsByTagName("htmlValueObject");
			if(valueEle!=null){
				//第一个子元素作为值
				if(valueEle.item(0)!=null)
					value = valueEle.item(0).getFirstChild().getNodeValue();
				//第二个子元素作为sourceCode
				if(valueEle.item(1)!=null)
					sourceCode = valueEle.item(1).getFirstChild().getNodeValue();
			}
			
			HtmlValueObject obj = new HtmlValueObject();
			obj.setName(name.trim());
			obj.setHtmlType(type);
			obj.setValue(value);
			obj.setSourceCode(sourceCode);
			objs.add(obj);
		}
		return objs;
	}

	/**
	 * Every returnObject needs a comment child; its text is passed untrimmed, while name and
	 * objName are trimmed.
	 */
	private static void addReturnObjs(HqlConfig hqlconf, NodeList parameters) {
		int num = parameters.getLength();
		for (int i = 0; i < num; i++) {
			Element obj = (Element) parameters.item(i);

			hqlconf.addReturnObject(
					obj.getAttribute("name").trim(),
					obj.getAttribute("objName").trim(),
					obj.getElementsByTagName("comment").item(0).getFirstChild()
							.getNodeValue());
		}
	}

	/**
	 * 读取返回字段配置
	 * @param hqlconf
	 * @param resultFields
	 */
	private static void addResultFields(HqlConfig hqlconf, NodeList resultFields) {
		// Only name and holderAlias are trimmed; the other attributes are passed as read, and an
		// absent attribute arrives as the empty string.
		int num = resultFields.getLength();
		for (int i = 0; i < num; i++) {
			Element fieldMap = (Element) resultFields.item(i);
			String name = fieldMap.getAttribute("name").trim();//字段名称
			String holderAlias = fieldMap.getAttribute("holderAlias").trim();//字段别名
			String holderClassName = fieldMap.getAttribute("holderClassName");
			String isShow = fieldMap.getAttribute("show");//是否显示
			String sFieldTransName = fieldMap.getAttribute("trans");//翻译码
			String sFieldStyle = fieldMap.getAttribute("style");//css样式
			String elementType = fieldMap.getAttribute("htmlEle");//html元素
			String isDate = fieldMap.getAttribute("type");
			String href = fieldMap.getAttribute("link");//超链接
			String sFieldFormat = fieldMap.getAttribute("format");//输出字段格式
			String sFieldComment = fieldMap.getElementsByTagName("comment").item(0).getFirstChild().getNodeValue();//对该字段的注释
			hqlconf.addResultField(name, holderAlias, holderClassName, isShow,
					sFieldTransName, sFieldStyle, elementType, isDate, href,
					sFieldFormat, sFieldComment);
		}
	}

	/**
	 * Replaces newline and tab characters with spaces and returns null unchanged.
	 */
	private static String processStatement(String statement) {
		char[] charToBeReplace = { '\n', '\t', '\n' };
		if (statement == null)
			return null;
		for (int i = 0; i < charToBeReplace.length; i++) {
			statement = statement.replace(charToBeReplace[i], ' ');
		}
		return statement;
	}

	/**
	 * 获取指定id的hql配置对象.
	 * 
	 * @param id
	 *            String hql id.
	 * @return HqlConfig. hql配置对象.
	 * @throws HqlsProviderException
	 */
	public HqlConfig getConf(String id) throws HqlsProviderException {
		// The reload flag is itself read again from the file during load, so turning it off in the
		// file stops later reloads.
		if(reloadFlag){
			// Reload empties the table first, so removed ids are gone.
			hqls.clear();
			load();
		}
		Object o = hqls.get(id);
		// An unknown id throws instead of returning null.
		if (o == null) {
			throw new HqlsProviderException(
					"不存在该hql id：" + id);
		}
		return (HqlConfig) o;
	}

	/**
	 * 获取所有hql配置的id集合.
	 * 
	 * @return Enumeration hql配置的id集合.
	 */
	public Enumeration getIds() {
		// Returns the ids currently in the table, in Hashtable order rather than file order.
		return hqls.keys();
	}

	/**
	 * Manual check that parses the file a second time through readXml after the constructor has
	 * already done so, then prints two sentences.
	 */
	public static void main(String[] args) {
		String hqlXmlFileName = "c:/test/hql.xml";
		HqlsProvider hp = new HqlsProvider(hqlXmlFileName);
		hp.readXml();
		System.out.println("hql is:" + hp.getConf("10000000").getHqlSentence());
		System.out.println("hql is:" + hp.getConf("88888022200000").getHqlSentence());
	}
}
