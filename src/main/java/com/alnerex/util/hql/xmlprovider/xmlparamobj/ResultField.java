/*
 * Package-private holder for one result field's display settings, filled and read by HqlConfig;
 * its fields start with defaults rather than null.
 */
package com.alnerex.util.hql.xmlprovider.xmlparamobj;

class ResultField
{
    private String name = "";
    private String holderAlias= "";
    private String holderClassName="";
    /**
     * Show defaults to true and htmlEle to false; their setters take text and can only move each
     * flag away from its default.
     */
    private boolean show = true;
    private String trans = "none"; //Your table translator should specify the attribute value;
    private String type = "";
    private String style = ""; //specify the field display type <style>
    private boolean htmlEle = false;// set to html field display;
    private String comment = "";
    private String link = "";
    private String format="";

    String getComment() {
        return comment;
    }

    String getHolderAlias() {
        return holderAlias;
    }

    String getHolderClassName() {
        return holderClassName;
    }

    boolean isHtmlEle() {
        return htmlEle;
    }

    String getName() {
        return name;
    }

    boolean isShow() {
        return show;
    }

    String getStyle() {
        return style;
    }

    String getTrans() {
        return  trans;
    }

    String getType() {
        return type;
    }

    //-----setter :
    void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the none default, with null too when HqlConfig.addResultField passes null.
     */
    void setTrans(String trans) {
        this.trans = trans;
    }

    /**
     * Only a trimmed value equal to false in any case clears the flag; null or any other text
     * keeps its current value.
     */
    void setShow(String show) {
        if (show != null && show.trim().equalsIgnoreCase("false"))
            this.show = false;
    }

    void setStyle(String style) {
        this.style = style;
    }

    /**
     * Only a trimmed true in any case sets the flag, so "TRUE " gives true while null or "yes"
     * leave it unchanged.
     */
    void setHtmlEle(String htmlEle) {
        if (htmlEle != null && htmlEle.trim().equalsIgnoreCase("true") )
            this.htmlEle = true;
    }

    void setName(String name) {
        this.name = name;
    }

    void setComment(String comment) {
        this.comment = comment;
    }

    void setHolderAlias(String holderAlias) {
        this.holderAlias = holderAlias;
    }

    void setHolderClassName(String holderClassName) {
        this.holderClassName = holderClassName;
    }
    
    void setLink(String link) {
        this.link = link;
    }
   
    String getLink() {
        return link;
    }
 
    String getFormat() {
        return format;
    }

    void setFormat(String format) {
        this.format=format;
    }
}
