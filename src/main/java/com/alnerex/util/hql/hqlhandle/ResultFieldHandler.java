/*
 * Post-processes the rows returned by a configured HQL query and changes each field in place. A
 * field value is first translated by looking it up in a named parameter set of
 * SysCommonParamsProvider, then passed to ResultFieldFormat. HqlConfig supplies the set name and
 * the format type for each column index. The type of the first row picks the path: rows held as
 * List, rows held as Object[], or a list of single values. translateResult runs the translation
 * step on its own.
 */
package com.alnerex.util.hql.hqlhandle;

import com.alnerex.util.CodeConstant;
import com.alnerex.util.hql.xmlprovider.SysCommonParamsProvider;
import com.alnerex.util.hql.xmlprovider.xmlparamobj.HqlConfig;

import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; every method is static and works on the list the caller passes in.
 */
public class ResultFieldHandler {

    /**
     * 根据hql配置信息，对查询结果记录进行翻译和format操作
     * @param conf 某hql id相关的配置信息
     * @param scpp 翻译所用的系统参数
     * @param orgList 查询结果记录集，可能是一个值（引用）集合，也可能是一个List（引用）或数组集合
     * @return List 结果列表
     */

    public static List rewriteResultField(HqlConfig conf, SysCommonParamsProvider scpp, List orgList) {
        // A null or empty input yields CodeConstant.Zero_ArrayList instead of the argument, so the
        // caller gets a different object back in this case only.
        if ((orgList == null) || (orgList.size() == 0)) {
            return CodeConstant.Zero_ArrayList;
        }
        // Only the first element is inspected, and every later element is cast to the same type,
        // so all rows must have the same shape. The rows are updated in place and orgList itself
        // is returned.
        if ((orgList.get(0) instanceof List)) {
            Iterator iter = orgList.iterator();
            while (iter.hasNext()) {
                List record = (List)iter.next();
                for (int i = 0;i < record.size();i++) {
                    // Translate first so that format sees the translated value; a null field value
                    // is left untranslated.
                    translate(conf, scpp, i, record);
                    format(conf, i, record);
                }

            }
            return orgList;
        }
        if ((orgList.get(0) instanceof Object[])) {
            Iterator iter = orgList.iterator();
            while (iter.hasNext()) {
                Object[] record = (Object[])iter.next();
                for (int i = 0;i < record.length;i++) {
                    translate(conf, scpp, i, record);
                    format(conf, i, record);
                }

            }
            return orgList;
        }
        // Single values cannot be changed in place, so the value-returning overloads are used and
        // each result is written back with set.
        for (int i = 0;i < orgList.size();i++) {
            Object record = orgList.get(i);
            orgList.set(i, translate(conf, scpp, i, record));
            // Reads back the element just stored, so format works on the translated value and not
            // on the original.
            orgList.set(i, format(conf, i, orgList.get(i)));
        }

        return orgList;
    }

    /**
     * 根据对应field的transSetName，进行翻译。
     */

    private static void translate(HqlConfig conf, SysCommonParamsProvider scpp, int fieldIndex, List record) {
        // transKey names a ParamSet, and the field's string form is used as the parameter name
        // within that set.
        String transKey = conf.getResultFieldTrans(fieldIndex);
        // A null value, or a null, blank or "none" key (any case), leaves the field untouched.
        if ((record.get(fieldIndex) == null) || (transKey == null) || (transKey.trim().equals("")) || (transKey.equalsIgnoreCase("none"))) {
            return;
        }
        // Example: transKey "NdTransaction.status" and value 2 become
        // getParamValue("NdTransaction.status", "2"). If the set or the parameter is missing, that
        // call returns "", so the field becomes an empty string and does not keep its original
        // value.
        record.set(fieldIndex, scpp.getParamValue(transKey, record.get(fieldIndex).toString()));
    }

    /**
     * Same skip rules as the List overload, but the result is written into the array slot.
     */
    private static void translate(HqlConfig conf, SysCommonParamsProvider scpp, int fieldIndex, Object[] record) {
        String transKey = conf.getResultFieldTrans(fieldIndex);
        if ((record[fieldIndex] == null) || (transKey == null) || (transKey.trim().equals("")) || (transKey.equalsIgnoreCase("none"))) {
            return;
        }
        record[fieldIndex] = scpp.getParamValue(transKey, record[fieldIndex].toString());
    }

    /**
     * Returns the value instead of changing it in place; when the field is skipped, the value
     * comes back unchanged, including null.
     */
    private static Object translate(HqlConfig conf, SysCommonParamsProvider scpp, int fieldIndex, Object record) {
        String transKey = conf.getResultFieldTrans(fieldIndex);
        if ((record == null) || (transKey == null) || (transKey.trim().equals("")) || (transKey.equalsIgnoreCase("none"))) {
            return record;
        }
        return scpp.getParamValue(transKey, record.toString());
    }

    /**
     * 根据对应field的format类型，进行格式化。
     */

    private static void format(HqlConfig conf, int fieldIndex, List record) {
        // Unlike translate, this method does not check the field value for null; only the format
        // type decides whether ResultFieldFormat is called, so a null value is passed on to it.
        String formatType = conf.getResultFieldFormat(fieldIndex);
        if ((formatType == null) || (formatType.trim().equals("")) || (formatType.equalsIgnoreCase("none")))
            return;
        record.set(fieldIndex, ResultFieldFormat.getFormatedFieldValue(record.get(fieldIndex), formatType));
    }

    private static void format(HqlConfig conf, int fieldIndex, Object[] record) {
        String formatType = conf.getResultFieldFormat(fieldIndex);
        if ((formatType == null) || (formatType.trim().equals("")) || (formatType.equalsIgnoreCase("none"))) {
            return;
        }
        record[fieldIndex] = ResultFieldFormat.getFormatedFieldValue(record[fieldIndex], formatType);
    }

    /**
     * Returns either the formatted value or the untouched one, and the caller stores the result.
     */
    private static Object format(HqlConfig conf, int fieldIndex, Object record) {
        String formatType = conf.getResultFieldFormat(fieldIndex);
        if ((formatType == null) || (formatType.trim().equals("")) || (formatType.equalsIgnoreCase("none"))) {
            return record;
        }
        return ResultFieldFormat.getFormatedFieldValue(record, formatType);
    }

    /**
     * Repeats the translation logic inline with the same skip rules as translate and does no
     * formatting.
     */
    public static List translateResult(HqlConfig conf, SysCommonParamsProvider scpp, List orgList) {
        if ((orgList == null) || (orgList.size() == 0)) {
            return CodeConstant.Zero_ArrayList;
        }
        // Any list whose first element is not a List is handled below as rows of Object[]; this
        // method has no path for single values, unlike rewriteResultField.
        if ((orgList.get(0) instanceof List)) {
            Iterator iter = orgList.iterator();
            while (iter.hasNext()) {
                List record = (List)iter.next();
                for (int i = 0;i < record.size();i++) {
                    String transKey = conf.getResultFieldTrans(i);
                    if ((record.get(i) == null) || (transKey == null) || (transKey.trim().equals("")) || (transKey.equalsIgnoreCase("none"))) {
                        continue;
                    }
                    record.set(i, scpp.getParamValue(transKey, record.get(i).toString()));
                }

            }

            return orgList;
        }
        Iterator iter = orgList.iterator();
        while (iter.hasNext()) {
            Object[] record = (Object[])iter.next();
            for (int i = 0;i < record.length;i++) {
                String transKey = conf.getResultFieldTrans(i);
                if ((record[i] == null) || (transKey == null) || (transKey.trim().equals("")) || (transKey.equalsIgnoreCase("none"))) {
                    continue;
                }
                record[i] = scpp.getParamValue(transKey, record[i].toString());
            }

        }

        return orgList;
    }

}
