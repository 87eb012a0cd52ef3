/*
 * Runs configured HQL queries through a BaseDao and returns DBResult pages. Query text comes from
 * HqlConfig, with parameter conditions spliced in by HqlReConstructor. A count query derived from
 * that text fills the total, and the data query fills the items, optionally limited to a page. The
 * processed variants then pass the rows to a configured IextraOperateInQuery class and map
 * Object[] rows onto a container bean by reflection. Parameters are a map of names to String
 * arrays, and bean overloads convert a bean with bean2map first; setDao must be called before any
 * query.
 */
package com.alnerex.util.hql.hqlhandle;

import com.alnerex.util.db.tool4hibernate.BaseDao;
import com.alnerex.util.db.tool4hibernate.DBResult;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;
import com.opensymphony.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryHandler {
	
	/** Special constant whose value indicates an object type content. */
	public static final String OBJECTS = "objects";
	
	/** Special constant whose value indicates that no extra operation is needed. */
	public static final String needlessExtraOperate = "none";
	
	private static final Log log = LogFactory.getLog(QueryHandler.class);
	private BaseDao dao = null;
	
	
	//获得原始查询结果集
	public DBResult getOriginalResult(HqlConfig hqlconf, Map params){
		return 	getOriginalResult(hqlconf, params, 0, -1);
	}
	public DBResult getOriginalResult(HqlConfig hqlconf){
		// Null params skip condition building, so the configured query runs without filters.
		return 	getOriginalResult(hqlconf, null,0, -1);
	}
	public DBResult getOriginalResult(HqlConfig hqlconf, Object params){
		return getOriginalResult(hqlconf, bean2map(params),0, -1);
	}
	
	//the params.length may be 0 ,then it's not necessary to reconstruct the querySentence 
	public DBResult getOriginalResult(HqlConfig hqlconf, Map params, int startPos,
			                          int pageNum){
	    log.debug("\n\n\n..........DBResult getOriginalResult (HqlConfig hqlconf, Map params, int startPos,int pageNum)");
	    //get reconstructed  hql sql
	    String hql=getReconstructHql(hqlconf,params);
	    return getResultWithAssignedHql(hql,startPos,pageNum);
	}
	
	
	/**
	 * 1、use getCountSql() to get the count hql
	 * 2、get the count number and the result data
	 */
	public DBResult getResultWithAssignedHql(String hql){
		return getResultWithAssignedHql(hql,0,-1);
	}
	
	/**
	 * Runs two queries. The first element of the count query's list, which must be an Integer,
	 * sets the total for all matching rows regardless of paging. A returnNum of -1 fetches every
	 * row; otherwise returnNum rows are fetched from startPos.
	 */
	public DBResult getResultWithAssignedHql(String hql,int startPos,int returnNum){
		DBResult result = new DBResult();
		String countHql=HqlReConstructor.getCountSql(hql);
		result.setStartIndex(startPos);		
		result.setTotalNumber(this.getCountInt(dao.getDataFromDb(countHql).get(0)));	
		if(returnNum==-1) 
			result.setItems(dao.getDataFromDb(hql));
		else   
			result.setItems(dao.getDataFromDb(hql, startPos, returnNum));
		return result;
	}
	
	public DBResult getOriginalResult(HqlConfig hqlconf, Object params, int startPos,
            int pageNum){
		return  getOriginalResult(hqlconf, bean2map(params), startPos, pageNum);
	}
	
	public DBResult getProcessedQueryResult(HqlConfig hqlconf) throws Exception{
		// An empty map adds no conditions, since no parameter finds a value, but it still gives an
		// extra operation a non-null PARAMETERS_MAP.
		return getProcessedQueryResult(hqlconf,new Hashtable());
	}
	
	public DBResult getProcessedQueryResult(HqlConfig hqlconf,Object obj) throws Exception{
		return getProcessedQueryResult(hqlconf,bean2map(obj));
	}
	
	public DBResult getProcessedQueryResult(HqlConfig hqlconf,Map params) throws Exception{
		return getProcessedQueryResult(hqlconf,params,0,-1);
	}
	
	/**
	 * A pageNum of -1 ignores startPos and returns all rows. The count-based total is kept, while
	 * the items are replaced by the processed list.
	 */
	public DBResult getProcessedQueryResult(HqlConfig hqlconf,Map params,int startPos, int pageNum) throws Exception{
		DBResult result = null;
		if(pageNum == -1)
		    result = getOriginalResult(hqlconf,params);
		else 
			result = getOriginalResult(hqlconf,params,startPos,pageNum);
		List resultList =extraProcess(hqlconf, params,result.getItems());
		result.setItems(resultList);
		return result;
	}
	
	
	private int getCountInt(Object intObj){
		return ((Integer)intObj).intValue();
	}
	
	
	
	/**
	 * Runs two steps in order. Unless extraOperate is none in any case, the named class is built
	 * with its no-argument constructor and given the rows and params, and its returned list
	 * replaces the rows; Hashtable rejects null values, so both must be non-null here. Then,
	 * unless recordContainer is objects and only if the first row is an Object[], each row becomes
	 * a new container whose setter set+Name for return object j, typed by className(j), receives
	 * element j; for example, objName order calls setOrder.
	 */
	private List extraProcess(HqlConfig hqlconf,Map params,List originalList) throws Exception{
		//Call the user defined method,should have return values
		if(false==needlessExtraOperate.equalsIgnoreCase(hqlconf.getExtraOperate().trim())){
			Map data = new Hashtable();
			data.put(IextraOperateInQuery.ORIGINAL_LIST, originalList);
			data.put(IextraOperateInQuery.PARAMETERS_MAP, params);
			IextraOperateInQuery extra = (IextraOperateInQuery) Class.forName(hqlconf.getExtraOperate().trim()).newInstance();
			originalList= extra.extraOperateInQuery(data);
		}
		
		//Returned list is just needed,don't convert it to the user defined type.
		boolean returnOriginalList = OBJECTS.equals(hqlconf.getRecordContainer().trim());
		if (!returnOriginalList && originalList.size()>0 && originalList.get(0) instanceof Object[]) {
			//originalList内容是一条数据内容,维护value object
			List viewList = new ArrayList();
			Iterator i = originalList.iterator();
			while (i.hasNext()) {
				Object[] objs = (Object[]) i.next();
				/*获得class类型*/
				Class aClass = Class.forName(hqlconf.getRecordContainer());
				Object container = aClass.newInstance();
				for (int j = 0; j < hqlconf.getNumOfReturnObjs(); j++){
					/**获得对象名与对象类*/
					String objName = hqlconf.getObjName(j);
					String methodName = "set" + objName.substring(0,1).toUpperCase() + objName.substring(1,objName.length());
					Class aReturnObj = Class.forName(hqlconf.getClassName(j));
					Method method = aClass.getMethod(methodName,aReturnObj);
					method.invoke(container,objs[j]);
				}
				viewList.add(container);
			}
			//组装成data list
			originalList = viewList;
		}
		log.debug("the size of show originalList is:" + originalList.size());
		return originalList;
	}
	

	/**
	 * Every configured parameter appends to one shared buffer in index order, and the buffer is
	 * spliced into the query once at the end.
	 */
	private String getReconstructHql(HqlConfig hqlconf,Map params){
		log.debug("\n\n\n\n\n\n\n..........getReconstructHql(HqlConfig hqlconf, Map params) ");
		String hqlSentence = hqlconf.getHqlSentence();
		StringBuffer condition =new StringBuffer();
		//get the sql and final where condition
		if(params != null) {
		    int paraNum= hqlconf.getNumOfParams();//number of parameters
		    for(int i=0;i<paraNum;i++)
		    	HqlReConstructor.extendParameters(i,hqlconf,condition,params);
		}
		
		hqlSentence=HqlReConstructor.getFinalHqlWithCondition(hqlSentence,condition);
		log.debug("getReconstructHql is:" + hqlSentence);
		return hqlSentence;
	}
	
	/**
	 * Copies each bean property into a one-element String array under its name, turning null into
	 * an empty string, which extendParameters then skips as blank.
	 */
	private Map bean2map(Object obj){
		Map props = new Hashtable();
		String[] propNames = BeanUtils.getPropertyNames(obj);
		for (int i=0; i<propNames.length; i++){
			Object tmp = BeanUtils.getValue(obj, propNames[i]);
			if(tmp ==null) tmp="";
		    props.put(propNames[i], new String []{tmp.toString()});
		}
		return props;
	}

	
	public QueryHandler() {
		super();
	}

	public static void main(String[] args) {

	}

	public BaseDao getDao() {
		return dao;
	}

	public void setDao(BaseDao dao) {
		this.dao = dao;
	}

}
