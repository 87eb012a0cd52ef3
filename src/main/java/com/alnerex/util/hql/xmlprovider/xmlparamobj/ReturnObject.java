/*
 * Package-private holder for a returned object's name, class name and comment, created and read by
 * HqlConfig; each field stays null until its setter runs.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

class ReturnObject
{
    private String objName;
    private String className;
    private String comment;
    String getObjName() {
        return objName;
    }

    void setObjName(String objName) {
        this.objName = objName;
    }

    String getClassName() {
        return className;
    }

    void setClassName(String className) {
        this.className = className;
    }

    String getComment() {
        return comment;
    }

    void setComment(String comment) {
        this.comment = comment;
    }
}
