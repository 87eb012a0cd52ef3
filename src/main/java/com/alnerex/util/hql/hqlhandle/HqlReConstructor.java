/*
 * Builds the dynamic filter for a configured HQL query and rewrites query text. extendParameters
 * reads parameter i's name, type, alias and operator from HqlConfig and looks its value up in a
 * map of String arrays. It then appends a condition to a shared StringBuffer through DatabaseTool.
 * Callers run it for each parameter with the same buffer, then pass that buffer to
 * getFinalHqlWithCondition to splice it into the query. getCountSql derives a counting query from
 * finished query text. All methods are static and keep no state, and keyword searches match
 * lowercase text only.
 */
package com.alnerex.util.hql.hqlhandle;

import com.alnerex.util.DatabaseTool;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;

import java.util.Map;

public class HqlReConstructor {
	private HqlReConstructor(){}
	/**
	 * Range operators read two map entries, the name suffixed with 1 and with 2, and add a lower
	 * and an upper bound: CLOSE_RANGE uses MORE_EQUAL_THAN and LESS_EQUAL_THAN, OPEN_RANGE uses
	 * MORE_THAN and LESS_THAN. If either entry is missing, nothing is appended. Every other
	 * operator reads the plain name and skips a null, empty or all-blank value. Only element 0 of
	 * each String array is read.
	 */
	public static void extendParameters(int i,HqlConfig hqlconf,
			                     StringBuffer condition,Map params){
		String para = null;
		// The trimmed operator is used only for the range comparisons.
		String oriOperator=hqlconf.getParameterOperator(i).trim();
		if(oriOperator.equalsIgnoreCase(SqlOperator.CLOSE_RANGE)||oriOperator.equalsIgnoreCase(SqlOperator.OPEN_RANGE)){
			if(params.get(hqlconf.getParameterName(i)+"1")!=null&&
			   params.get(hqlconf.getParameterName(i)+"2")!=null){
				String value1 =((String [] )params.get(hqlconf.getParameterName(i)+"1"))[0];
				String value2 =((String [] )params.get(hqlconf.getParameterName(i)+"2"))[0];
				if(oriOperator.equalsIgnoreCase(SqlOperator.CLOSE_RANGE)){
					_extendParameters(i,hqlconf,condition,value1,SqlOperator.MORE_EQUAL_THAN);
					_extendParameters(i,hqlconf,condition,value2,SqlOperator.LESS_EQUAL_THAN);		
				} else {
					_extendParameters(i,hqlconf,condition,value1,SqlOperator.MORE_THAN);
					_extendParameters(i,hqlconf,condition,value2,SqlOperator.LESS_THAN);
				}				
			}else return;
		}else if(params.get(hqlconf.getParameterName(i))!=null){
		String [] param = (String [] )params.get(hqlconf.getParameterName(i));
		para = param[0];
		if(para == null || para.trim().length()<=0) return;
		_extendParameters(i,hqlconf,condition,para,hqlconf.getParameterOperator(i));
		}
	}
	
	/**
	 * Appends one condition for a single value. The like wrapping runs before getSqlOperator maps
	 * the operator, because getLikeValue and getLikeName compare against the SqlOperator
	 * constants. The type string, matched case-insensitively against five Java class names, picks
	 * the DatabaseTool method, and any other type appends nothing.
	 */
	private static void _extendParameters(int i,HqlConfig hqlconf,
            StringBuffer condition,String paraValue,String operator){
		String paraType = hqlconf.getParameterType(i);
		// The column is alias.name; for example, alias v and name amount give v.amount.
		String paraName = getSqlParaName(i,hqlconf) ;
		paraValue = getLikeValue(paraValue,operator,paraType);
		paraName = getLikeName(paraName,operator,paraType);
		operator = SqlOperator.getSqlOperator(operator);
		if(paraType.equalsIgnoreCase("java.math.BigDecimal")||
			paraType.equalsIgnoreCase("java.lang.Integer")||
			paraType.equalsIgnoreCase("java.lang.Long")){
			DatabaseTool.extNumber(condition,paraValue,paraName,operator);
		}else if(paraType.equalsIgnoreCase("java.util.Date")){
			DatabaseTool.extDate(condition,paraValue,paraName,operator);
		}else if(paraType.equalsIgnoreCase("java.sql.Timestamp")){
			DatabaseTool.extTimestamp(condition,paraValue,paraName,operator);
		}else if(paraType.equalsIgnoreCase("java.lang.String")){
			DatabaseTool.extString(condition,paraValue,paraName,operator);
		}
    }
	
	
	/**
	 * Wraps the trimmed value in % by operator: LIKE gives %v%, LEFT_LIKE gives %v, and RIGHT_LIKE
	 * gives v%. Other operators return the value as given, untrimmed. For Long and Integer under a
	 * like operator the pattern is also quoted, so 12 with LIKE becomes '%12%', a string literal
	 * to match the character expression getLikeName makes of the column.
	 */
	public static String getLikeValue(String paraValue,String operator,String paraType){
		String tmp=null;
		if(operator.equalsIgnoreCase(SqlOperator.LIKE)){
			tmp="%" + paraValue.trim() + "%";
		}else if(operator.equalsIgnoreCase(SqlOperator.LEFT_LIKE)){
			tmp="%" + paraValue.trim();
		}else if(operator.equalsIgnoreCase(SqlOperator.RIGHT_LIKE)){
			tmp=paraValue.trim() + "%";
		}else{
			tmp=paraValue;
		}
		
		if((operator.equalsIgnoreCase(SqlOperator.LIKE)||operator.equalsIgnoreCase(SqlOperator.LEFT_LIKE)||operator.equalsIgnoreCase(SqlOperator.RIGHT_LIKE))
			&&(paraType.equalsIgnoreCase("java.lang.Long")||paraType.equalsIgnoreCase("java.lang.Integer"))){
			tmp="'" + tmp + "'";
		}
		return tmp;
	}
	
	/**
	 * Under a like operator, Long and Integer columns are cast and turned into right-trimmed
	 * character text so a string pattern can match them; for example, v.id as Long becomes
	 * rtrim(char(cast(v.id as bigint))). Every other case returns the name unchanged.
	 */
	public static String getLikeName(String paraName,String operator,String paraType){
		if(operator.equalsIgnoreCase(SqlOperator.LIKE)||operator.equalsIgnoreCase(SqlOperator.LEFT_LIKE)||operator.equalsIgnoreCase(SqlOperator.RIGHT_LIKE)){
			if(paraType.equalsIgnoreCase("java.lang.Long")){
				return "rtrim(char(cast(" + paraName + " as bigint)))";
			}else if(paraType.equalsIgnoreCase("java.lang.Integer")){
				return "rtrim(char(cast(" + paraName + " as int)))";
			}
		}
		return paraName;
	}
	
	/**
	 * An empty condition returns the query as is. Otherwise the condition is inserted before the
	 * first group by, else before the first order by, else at the end. It is joined with and if
	 * where occurs anywhere in the text, and with where if not. Example: select a from T where x=1
	 * order by a with condition y=2 gives select a from T where x=1  and y=2 order by a.
	 */
	public static String getFinalHqlWithCondition(String mainHql ,StringBuffer condition){
		if(condition.length()==0) return mainHql;
		StringBuffer tmp = new StringBuffer(mainHql);
		int insertPos=tmp.length();
		int tmpPos = tmp.indexOf("group by");
		if(tmpPos!=-1)	insertPos = tmpPos;
		else{
			tmpPos = tmp.indexOf("order by");
			if(tmpPos!=-1)	insertPos = tmpPos;
		}
		//check if the hql has "where"
		tmpPos = tmp.lastIndexOf("where");
		if(tmpPos!=-1){//the sql has where clause final sql concated using "and"
			tmp.insert(insertPos,
					" and " + condition.toString() + " ");
		}else{//the sql has no where clause ,then concat the final sql using "where"
			tmp.insert(insertPos,
					" where " + condition.toString() + " ");
		}
		return tmp.toString();
	}
	
	private static String getSqlParaName(int i,HqlConfig hqlconf){
		return hqlconf.getParameterHolderAlias(i) + "." + hqlconf.getParameterName(i);
	}
	
	/**
	 * All positions are taken from the original text before any edit, and the order by tail is cut
	 * off first. Without group by, the text between select and from becomes count(*), or select
	 * count(*) replaces everything before from when there is no select, so from eee gives select
	 * count(*) from eee. With group by, groups are counted instead of rows.
	 */
	public static String getCountSql(String hql) {
		StringBuffer sb= new StringBuffer(hql);
		// Searches backward from the first from so the select of the main clause is found; the
		// result is -1 when there is no from or no select before it.
		int pSelect=sb.lastIndexOf("select",sb.indexOf("from"));
		int pFrom=sb.indexOf("from");
		int pWhere=sb.indexOf("where");
		int pGroup=sb.indexOf("group by");
		int pOrder=sb.indexOf("order by");		
		
		// remove "order by"
		if(pOrder!=-1){
			sb.delete(pOrder,sb.length());
		}
		//replace select clause with "count()" 
		//in hql without "group by"
		
		if(pGroup==-1){
			if(pSelect!=-1){
				sb.replace(pSelect+6,pFrom," count(*) ");
			}else{
				sb.replace(0,pFrom,"select count(*) ");
			}
		}
		//in hql including "group by"
		else{
			// Only the first grouping field is used: the text after group by up to the next comma
			// or the end.
			int pComma=sb.indexOf(",",pGroup);
	    	if(pComma==-1){
	    		pComma=sb.length();
	    	}
	    	String groupField=sb.substring(pGroup+8,pComma);//real group field
	    	
	    	//get new hql from 'from' clause
	    	String fromTable="";
	    	if(pWhere!=-1){
	    		fromTable=sb.substring(pFrom,pWhere);
	    	}else{
	    		fromTable=sb.substring(pFrom,pGroup);
	    	}
	    	String fromToEnd=sb.substring(pFrom,sb.length());
	    	
	    	// The rebuilt query counts distinct values of the field among the grouped rows: select
	    	// a,sum(b) from T where c=1 group by a yields select count(distinct  a) from T  where
	    	// a in (  select  a from T where c=1 group by a).
	    	String selectToCountFrom="select count(distinct " + groupField + ") ";
	    	
	    	sb=new StringBuffer(selectToCountFrom);
	    	
	    	sb.append(fromTable);
	    	//add new where clause
	    	sb.append(" where " + groupField + " in ( ");
	    	
	    	//add inner sql
	    	sb.append(" select " + groupField + " ");
	    	sb.append(fromToEnd + ")");
		}
		return sb.toString();	
	}
	/**
	 * Debug entry point that prints getFinalHqlWithCondition results for sample queries with a
	 * fixed condition string.
	 */
	public static void main (String [] argv){
		//debug
		String tmp ="select d,c,d from eee where v=a and c=2    order by cc ";
		String tmp1="select d,c,d from eee    order by cc group by saa";
		String tmp2="select d,c,d from eee group by saa ";
		String tmp3="from eee";
		String m = "select  sum(v.notBackCount) ,  sum(v.notBackAmount) ,  sum(v.backCount) ,  sum(v.backAmount) ,";
		m=m + "  sum(v.succCount) ,  sum(v.succAmount) ,  sum(v.feeAmount) ,  sum(v.mctFeeAmount),  sum(v.transferAmount)";
		m= m + " from BlBankTotalByDateView v where v.trxDate >= date('2005-05-01')  and v.trxDate <= date('2005-05-24') ";	
		String hql = "select v.frpName, sum(v.notBackCount) , sum(v.notBackAmount) , sum(v.backCount) ,";
		hql = hql + "sum(v.backAmount) , sum(v.succCount) , sum(v.succAmount) , sum(v.feeAmount) , sum(v.mctFeeAmount),";
		hql = hql + "sum(v.transferAmount)  from BlBankTotalByDateView v where v.trxDate >= date('2005-05-01')  and v.trxDate <= date('2005-06-29') ";
		hql = hql + " group by v.frpName order by v.frpName desc ";
		StringBuffer con =new StringBuffer("saaaaaa");
		System.out.println("tmp:" + getFinalHqlWithCondition(tmp,con));
		System.out.println("tmp:" + getFinalHqlWithCondition(tmp1,con));
		System.out.println("tmp:" + getFinalHqlWithCondition(tmp2,con));
		System.out.println("m:" + getFinalHqlWithCondition(m,con));
		
	}
	

}
