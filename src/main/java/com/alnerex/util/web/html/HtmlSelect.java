/*
 * Builds an HTML select element whose inherited value field collects option markup; toString wraps
 * that markup in a select tag built from the inherited name and source code.
 */
package com.alnerex.util.web.html;

import com.alnerex.util.hql.xmlprovider.xmlparamobj.HtmlValueObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HtmlSelect extends HtmlValueObject {

    public static final String VTYPE_SOURCE = "<option";

    public static final String VTYPE_SYSPARAM = "sysparams";

    public static final String VTYPE_SESSION = "session";

    private String selectedKey = "";

    public HtmlSelect() {
        super();
        this.htmlType = HtmlConstant.SELECT;
    }

    /**
     * Prepends, so the empty option stays first even when called after setValue; each call adds
     * one more empty option.
     */
    public void setFirstBlank() {
        initValue();
        value = HtmlConstant.getOptionHeader("", "") + HtmlConstant.OPTION_FOOTER + value;
    }

    /**
     * Copies name, value and source code while keeping the select type set by this().
     */
    public HtmlSelect(HtmlValueObject obj) {
        this();
        this.name = obj.getName();
        this.value = obj.getValue();
        this.sourceCode = obj.getSourceCode();
    }

    /**
     * Appends to any existing option markup; a null or empty map changes nothing. Keys must be
     * strings, and entries whose value is not a String are skipped. Options follow the map's
     * iteration order, which for a Hashtable is not insertion order.
     */
    public void setValue(Map valuesMap) {
        if (valuesMap == null || valuesMap.size() == 0) {
            return;
        }
        initValue();
        Set set = valuesMap.entrySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Map.Entry item = (Map.Entry) iter.next();
            String key = (String) item.getKey();
            Object val = item.getValue();
            if (val instanceof String) {
                // The selected key must be set before this call; matching ignores case, so "EE"
                // marks key "ee".
                if (selectedKey.equalsIgnoreCase(key)) {
                    value += HtmlConstant.getOptionHeader(key, "selected");
                } else {
                    value += HtmlConstant.getOptionHeader(key, "");
                }
                value += (String) val;
                value += HtmlConstant.OPTION_FOOTER;
            }
            System.out.println("value:" + value);
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(HtmlConstant.getSelectHeader(this.name, this.sourceCode));
        sb.append(value);
        sb.append(HtmlConstant.SELECT_FOOTER);
        return sb.toString();
    }

    /**
     * Keeps the string concatenations from producing the text "null" when no value was set.
     */
    private void initValue() {
        if (value == null) {
            value = "";
        }
    }

    public static void main(String[] args) {
        Map m = new Hashtable();
        m.put("ee", "aaaa");
        m.put("eee", "fff");
        HtmlSelect selct = new HtmlSelect();
        selct.setName("sss");
        selct.setSourceCode("");
        selct.setValue(m);
        selct.setFirstBlank();
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }
}
