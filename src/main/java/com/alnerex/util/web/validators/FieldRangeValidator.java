/*
 * Checks a field against another field of the same object using a comparison operator. validate
 * reads both values and skips when either is null, blank or not a String. Otherwise it turns both
 * into doubles and hands them to fieldValidate, adding a field error when the comparison fails.
 * fieldRef and operator must be set before validate runs.
 */
package com.alnerex.util.web.validators;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldRangeValidator extends FieldValidatorSupport {
	/** Logger for this class and subclasses. */
	protected static final Log log = LogFactory.getLog(FieldRangeValidator.class);
	/**
	 * Matches dashed year-month-day strings; the trailing ? also lets an empty string match, but
	 * blank values are skipped before this is checked.
	 */
	public static String DATE_REG = "([0-9]{4}\\-{1}[0-9]{2}\\-{1}[0-9]{2})?";
	/**
	 * Digits with up to two decimals, such as "12.5" or "300".
	 */
	public static String AMOUNT_REG = "[0-9]*(\\.[0-9]{0,2})?"; 
    private String fieldRef;
    private String operator;
	public FieldRangeValidator() {
		super();
	}
	public void validate(Object object) throws ValidationException {
		log.debug(fieldRef);
		log.debug(operator);
		String fieldName = getFieldName();
		Object value = getFieldValue(fieldName, object);
		Object refValue = getFieldValue(fieldRef, object);
		if(value == null || refValue == null || value.toString().trim().length() == 0 
				|| refValue.toString().trim().length() == 0)
			  return; 
		if(!(value instanceof String)|| !(refValue instanceof String))
			return;
		double d1;
		double d2;
		if(((String)value).matches(DATE_REG)&&((String)refValue).matches(DATE_REG)){//日期型验证
			// Removing the dashes turns each date into an eight-digit number whose numeric order
			// follows date order.
			d1 = Double.parseDouble(((String)value).replaceAll("-",""));
			d2 = Double.parseDouble(((String)refValue).replaceAll("-",""));
		}else {
			
			// If one side is a date and the other plain digits, or either side matches neither
			// pattern, the method returns without an error.
			if(((String)value).matches(AMOUNT_REG)&& ((String)refValue).matches(AMOUNT_REG)) {
			   try {
			      d1 = Double.parseDouble((String) value);	
			      d2 = Double.parseDouble((String) refValue);
			   } catch (NumberFormatException e) {
			      // a bare "." matches AMOUNT_REG but is no number
			      addFieldError(fieldName, object);
			      return;
			   }
			}else return;
		}
		if(!fieldValidate(d1 , d2))
			addFieldError(fieldName, object);
	}
	public String getFieldRef() {
		return fieldRef;
	}
	public void setFieldRef(String fieldRef) {
		this.fieldRef = fieldRef;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	/**
	 * Returns false only when the pair breaks the chosen operator; any other operator string
	 * passes. Example: operator ">=" with d1 3 and d2 5 fails because 3 < 5.
	 */
	public boolean fieldValidate(double d1 , double d2) {
		log.error("d1="+d1+" d2="+d2);
		if (operator.equals(">=")&&(d1<d2)){
			return false;
		}
		if (operator.equals("<=")&&(d1>d2))
			return false;
		if (operator.equals(">")&&(d1<=d2))
			return false;
		if (operator.equals("<")&&(d1>=d2))
			return false;
        if (operator.equals("=")&&((d1<d2)||(d1>d2)))
            return false;
		return true;
	}
}
