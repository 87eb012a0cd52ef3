/*
 * Package-private holder for one query parameter's name, holder alias, type, comparison operator,
 * comment and list of html value objects, filled and read by HqlConfig.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

import java.util.List;

class HqlParameter 
{
    String name = "";
    String holderAlias = "";
    String comment = "";
    String type = "";
    /**
     * Starts as = until setOperator runs; HqlConfig.addParameter calls it on each new parameter
     * and passes a null operator through as given.
     */
    String operator = "=";
    List htmlValueObjs;
    List getHtmlValueObjs() {
        return htmlValueObjs;
    }
    void setHtmlValueObjs(List objs) {
        htmlValueObjs=objs;
    }

    String getComment() {
        return comment;
    }


    void setComment(String comment) {
        this.comment = comment;
    }

    String getType() {
        return type;
    }

    void setType(String type) {
        this.type = type;
    }
    String getHolderAlias() {
        return holderAlias;
    }

    String getName() {
        return name;
    }

    void setHolderAlias(String holderAlias) {
        this.holderAlias = holderAlias;
    }

    void setName(String name) {
        this.name = name;
    }
    void setOperator(String operator) {
        this.operator = operator;        
    }

    String getOperator() {
        return this.operator;
    }
}
