/*
 * Validates a numeric password field. validate skips an empty value only when required is the
 * string "false". It adds a field error for non-String values and otherwise defers to
 * isValidPassword. That check demands digits only and a length of 6 to 16. It also rejects runs of
 * three equal digits or three digits stepping by one.
 */
package com.alnerex.util.web.validators;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PasswordValidator extends FieldValidatorSupport {
	/** Logger for this class and subclasses. */
	protected static final Log log = LogFactory.getLog(PasswordValidator.class);
    
    private String required;
	public PasswordValidator() {
		super();
	}
	
    public void validate(Object object) throws ValidationException {
        String fieldName = getFieldName();
        Object field_value = getFieldValue(fieldName, object);
        if ((field_value == null || field_value.toString().trim().length() == 0) 
                && (getRequired() != null && getRequired().equals("false")))
            return;        // assume that if they don't want it to be required, skip
        // A null value reaches this point whenever required is not "false", so a missing password
        // fails.
        if (!(field_value instanceof String)) {
            addFieldError(fieldName, object);
            return;
        }	
        String password = (String)field_value;
        if(!isValidPassword(password)) {
            addFieldError(fieldName, object);
            return;
        }
        
    }
	
    public static boolean isValidPassword(String password) {
        if(password == null) return false;
        if(!password.matches("[0-9]+")) 
            return false;
        int len = password.trim().length();
        if(len < 6 || len > 16) 
            return false;
        // reCount counts consecutive equal pairs, and ctCount counts pairs differing by one in the
        // same direction; either reaching 2 means three digits in a row such as 111, 123 or 321.
        int reCount = 0;
        int ctCount = 0;
        // Each digit is compared with its predecessor from index 1; charAt(i - 2) is read only
        // when ctCount > 0, which needs i >= 2, so it stays in range.
        for(int i = 1; i < len; i++) {
            if(password.charAt(i) - password.charAt(i - 1) == 0)
                reCount++;
            else 
                reCount = 0;
            // Repeated digits reset ctCount, so "1223" passes: 1-2, then 2-2 restarts the run. A
            // turn restarts it too, so "121" passes.
            if(Math.abs(password.charAt(i) - password.charAt(i - 1)) == 1) 
                ctCount = (ctCount > 0 && password.charAt(i) - password.charAt(i - 1) == password.charAt(i - 1) - password.charAt(i - 2)) ? ctCount + 1 : 1;
            else            
                ctCount = 0;
            if(reCount == 2 || ctCount == 2) 
                return false;
        }
        return true;
    }
    
    

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public static void main(String[] args){
        // Prints true for "200511": no three equal digits and no three-digit step run occur.
        System.out.println(PasswordValidator.isValidPassword("200511"));
    }
}
