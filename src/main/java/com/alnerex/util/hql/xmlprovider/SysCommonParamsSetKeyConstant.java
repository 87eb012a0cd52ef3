/*
 * String keys naming parameter sets, the kind of value passed as the set name to
 * SysCommonParamsProvider lookups or placed in a result field's trans setting.
 */
package com.alnerex.util.hql.xmlprovider;

/**
 * Set names are looked up in a Hashtable, so each key must match the ParamSet name in the XML
 * exactly, including case.
 */
public class SysCommonParamsSetKeyConstant {
    /* 存放文件路径参数*/
    public final static String PATH_PARAMS = "PathParams";
    /* 存放报表规则参数*/
    public final static String REPORT_PARAMS = "ReportParams";
    /* 存放商户交易统计报表参数*/
    public final static String MERCHANT_TRADE_STAT = "MerchantTradeStatReport";
    /* 存放常用模板*/
    public final static String COMMON_TEMPLATE = "COMMON_TEMPLATE";

    /* 存放NdTransaction . status 状态名对应值(元素名根据实体的属性名设定)*/
    public final static String NdTransaction_STATUS = "NdTransaction.status";
    /* 存放NdTransaction . type 类型名对应值(元素名根据实体的属性名设定)*/
    public final static String NdTransaction_TYPE = "NdTransaction.type";
    /* 存放UFMerchant . mctType 商户类型名对应值(元素名根据实体的属性名设定)*/
    public final static String UFMerchant_MCTTYPE = "UFMerchant.mctType";
    /* 存放BLRptPayOperation . status 状态名对应值(元素名根据实体的属性名设定)*/
    public final static String BLRptPayOperation_STATUS = "BLRptPayOperation.status";
    /* 存放BLRptPay . payStatus 支付状态名对应值(元素名根据实体的属性名设定)*/
    public final static String BLRptPay_PAYSTATUS = "BLRptPay.payStatus";

    public final static String SPLIT_MODE = "splitMode";
}
