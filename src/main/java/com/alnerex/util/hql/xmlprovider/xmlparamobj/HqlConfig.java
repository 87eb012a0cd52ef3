/*
 * Holds one parsed query definition: the query text, a result flag, a container class name, an
 * info string, and three ordered lists of parameters, return objects and result fields. Each add
 * method appends an entry and also appends its name to a parallel name list. Name lookups find a
 * position in that name list and then read the entry at the same position, so both lists must stay
 * aligned. Index getters cast the stored entry and return one attribute, so callers pass positions
 * from 0 to the matching getNumOf count minus one.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

import com.alnerex.util.hql.xmlprovider.HqlsProvider;

import java.util.ArrayList;
import java.util.List;

public class HqlConfig 
{
 private String id = "";
 private String name;
 private String extraOperate;
 private String hqlSentence = "";
 private boolean hasResult = true;
 private String recordContainer = "";
 private String info = "";
 private java.util.List returnObjects= new ArrayList();// <ReturnObject>
 /**
  * Each name list holds names in the same order as its entry list; duplicate names are kept, and
  * lookups resolve to the first one.
  */
 private java.util.List returnObjsSerial = new ArrayList(); // <String>: list for quick lookup;
 private java.util.List params = new ArrayList();//<HqlParameter>
 private java.util.List paraSerial = new ArrayList();// <String>:list for quick lookup;
 private java.util.List fields = new ArrayList();//<ResultField>
 private java.util.List fieldSerial = new ArrayList();//<String> list for quick lookup;

    public void setId(String id) {
        this.id = id;
    }
    public String getId(){
        return id;
    }
    /**
     * Builds the names in insertion order by calling getResultFieldName for each position; with no
     * fields it returns an empty array.
     */
    public String[] getResultFieldsName () {
        if (fields != null)   {
            String[] fieldsName = new String [fields.size()];
            for (int i=0;i<fieldsName.length;i++) {
                fieldsName[i] = getResultFieldName (i);
            }
            return fieldsName;
        }
        return null;
    }
    
    public String[] getResultFieldsComment () {
        if (fields != null)   {
            String[] fieldsComment = new String [fields.size()];
            for (int i=0;i<fieldsComment.length;i++) {
                fieldsComment[i] = getResultFieldComment (i);
            }
            return fieldsComment;
        }
        return null;
    }
    
    public String[] getParamsName () {
        if (params != null)   {
            String[] paramsName = new String [params.size()];
            for (int i=0;i<paramsName.length;i++) {
                paramsName[i] = getParameterName (i);
            }
            return paramsName;
        }
        return null;
    }
    
    //Get all values to be entered by user, collected from every parameter;
    public List getHtmlValueObjects () {
        // Flattens every parameter's list into a new list, parameter by parameter in insertion
        // order; a parameter added with a null list makes addAll throw NullPointerException.
        List objs = new ArrayList ();
        for (int i =0; i<params.size();i++)
            objs.addAll (((HqlParameter)params.get(i)).getHtmlValueObjs());
        return objs;
    }
    
    public int countHtmlValueObjects () {
        // Gives the same number as getHtmlValueObjects().size() without building the combined
        // list.
        int count = 0;
        for (int i =0; i<params.size();i++)
             count += ((HqlParameter)params.get(i)).getHtmlValueObjs().size();
        return count;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public String getHqlSentence() {
        return hqlSentence;
    }

    public String getInfo() {
        return info;
    }
    
    //Container Class;
    public String getRecordContainer () {
        return recordContainer;
    }
    
    
   public void setRecordContainer (String recordContainer) {
        this.recordContainer = recordContainer;
    }

    /**
     * Replaces the parameter name list used by getParameterIndex; position i here is read as the
     * name of the entry at position i in the parameter list.
     */
    public void setParaSerial(List paraSerial) {
        this.paraSerial = paraSerial;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setHqlSentence(String hqlSentence) {
        this.hqlSentence = hqlSentence;
    }

    /**
     * Takes text rather than a boolean: only a value reading false after trimming, in any case,
     * clears the flag, so " FALSE " gives false while null, "no" or "true" leave it as it was;
     * nothing here sets it back to true.
     */
    public void setHasResult(String hasResult) {
        if (hasResult !=null && hasResult.trim().equalsIgnoreCase("false")) 
            this.hasResult = false;
        return;
    }

    /**
     * Replaces the field name list used by getResultFieldIndex, under the same position rule as
     * the parameter name list.
     */
    public void setFieldSerial(List fieldSerial) {
        this.fieldSerial = fieldSerial;
    }
    
    public int getNumOfParams () {
        return params.size();
    }
    
    public int getNumOfReturnObjs () {
        return returnObjects.size();
    }
    
    public int getNumOfResultFields() {
        return fields.size();
    }
    
    /**
     * Wraps the arguments in a new parameter entry and records its name in the lookup list in the
     * same step, which keeps both lists aligned; the html list is stored as given.
     */
    public void addParameter ( String name,
                        String holder ,
                        String type  ,
			String operator,
			String comment, 
			List htmlValueObjs){
	HqlParameter parameter = new HqlParameter();
	parameter.setName(name);
	parameter.setHolderAlias(holder);
	parameter.setType (type);
	parameter.setOperator(operator);
	parameter.setComment(comment);
	parameter.setHtmlValueObjs (htmlValueObjs);
	params.add (parameter);
	paraSerial.add(name);
    }
    
    public void addReturnObject ( String objName,
			   String className,
			   String comment ) {
	ReturnObject obj = new ReturnObject();
	obj.setObjName( objName );
	obj.setClassName( className );
	obj.setComment(comment);
	returnObjects.add(obj);
	returnObjsSerial.add(objName);
    }

    public void addResultField (String name,
			 String holderAlias,
			 String holderClassName,
			 String show,
			 String trans,
			 String style,
			 String htmlEle,
			 String type,
			 String link,
			 String format,
			 String comment) {
	ResultField field = new ResultField();
	field.setName( name );
	field.setHolderAlias( holderAlias );
	field.setHolderClassName( holderClassName );
	field.setShow( show );
	field.setType (type);
	field.setTrans( trans );
	field.setStyle( style );
	field.setHtmlEle( htmlEle );
	field.setLink (link);
	field.setFormat (format);
	field.setComment( comment );
	fields.add( field );
	fieldSerial.add(name);
    }

    /**
     * Returns the first position of the name, or -1 when absent; with a name added twice at
     * positions 0 and 3 it returns 0.
     */
    public int getParameterIndex (String name) {
	if (paraSerial.contains(name))
	    return paraSerial.indexOf(name);
	else
	    return -1;
    }
    
    /**
     * Returns the parameter's own stored list, not a copy, so changes to it show up in
     * getHtmlValueObjects.
     */
    public List getParameterHtmlObjs ( int paraIndex ) {
	HqlParameter parameter = (HqlParameter)params.get( paraIndex );
	return parameter.getHtmlValueObjs();
    }
    
     /**
      * An unknown name gives index -1, and the list access then throws IndexOutOfBoundsException;
      * getParameterComment(String) and the result field name overloads behave the same way.
      */
     public List getParameterHtmlObjs ( String paraName ) {
	 int paraIndex = getParameterIndex (paraName);
	 return getParameterHtmlObjs (paraIndex);
     }

    public String getParameterName ( int index ) {
	HqlParameter parameter = (HqlParameter)params.get( index );
	return parameter.getName();
    }
    
    public String getParameterType ( int index ) {
	HqlParameter parameter = (HqlParameter)params.get( index );
	return parameter.getType();
    }
    
    public String getParameterOperator ( int index ) {
	HqlParameter parameter = (HqlParameter)params.get( index );
	return parameter.getOperator();
    }
    
    public String getParameterComment ( int index ) {
	HqlParameter parameter = (HqlParameter)params.get( index );
	return parameter.getComment();
    }

    public String getParameterComment ( String name ) {
	int index = getParameterIndex(name);
	return  getParameterComment(index);
    }
    
    public String getParameterHolderAlias ( int index ) {
	HqlParameter parameter = (HqlParameter)params.get( index );
	return parameter.getHolderAlias();
    }

    /**
     * Searches the return object name list the same way getParameterIndex searches parameters,
     * returning -1 when absent.
     */
    public int getReturnObjsIndex (String name) {
	if (returnObjsSerial.contains(name))
	    return returnObjsSerial.indexOf(name);
	else
	    return -1;
    }
    
    public String getObjName ( int index ) {
	ReturnObject obj = (ReturnObject)returnObjects.get( index );
	return obj.getObjName();
    }

    public String getClassName ( int index ) {
	ReturnObject obj = (ReturnObject)returnObjects.get( index );
	return obj.getClassName();
    }
    
    /**
     * Reads the comment of a return object, not of a parameter or result field.
     */
    public String getComment ( int index ) {
	ReturnObject obj = (ReturnObject)returnObjects.get( index );
	return obj.getComment();
    }
    
    public int getResultFieldIndex (String resultField) {
	if (fieldSerial.contains(resultField))
	    return fieldSerial.indexOf(resultField);
	else
	    return -1;
    }
 
    public String getResultFieldComment (String fieldName) {
	int index = getResultFieldIndex(fieldName);
	return getResultFieldComment (index);
    }    
    
    public String getResultFieldName ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getName();
    }
    
    public String getResultFieldHolderAlias ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getHolderAlias();
    }
    
    public String getResultFieldHolderClassName ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getHolderClassName();
    }
    
    public boolean isResultFieldShow ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.isShow();
    }
    
    public String getResultFieldTrans ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getTrans();
    }
    
    public String getResultFieldStyle ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getStyle();
    }
    public String getResultFieldStyle (String fieldName) {
	int index = getResultFieldIndex(fieldName);
	return getResultFieldStyle(index);
    }    
    
    /**
     * Reports the flag parsed by ResultField.setHtmlEle, which stays false unless the text true
     * was given.
     */
    public boolean isResultField_A_HtmlEle ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.isHtmlEle();
    }
   
   
    
    public String getResultFieldType ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getType();
    }
    
    public String getResultFieldLink ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getLink();
    }

    public String getResultFieldFormat( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getFormat();
    }
        
    public String getResultFieldFormat (String fieldName) {
	int index = getResultFieldIndex(fieldName);
	return getResultFieldFormat(index);
    }    
    
    public String getResultFieldComment ( int index ) {
	ResultField field = (ResultField)fields.get( index );
	return field.getComment();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtraOperate() {
        return extraOperate;
    }
    public void setExtraOperate(String extraOperate) {
        this.extraOperate = extraOperate;
    }
    
     /**
      * Loads the configuration with id 10001011 from a provider built with the name test and
      * prints the first return object comment and the first result field comment; the last lookup
      * of a field named ddd gets index -1 and throws unless such a field exists.
      */
     public static  void main (String []args){
        HqlsProvider hp = new HqlsProvider("test");
	HqlConfig conf = hp.getConf("10001011");
	System.out.println (conf.getComment(0));
	System.out.println (conf.getResultFieldComment(0));
	conf.getResultFieldFormat("ddd");
    }
}
