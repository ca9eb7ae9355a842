/*
 * Collects what is known about one entity for later querying: its number, the platform
 * MainEntityType, a unique field key, the names to query, its properties by field name, a nested
 * map of entry properties, and a map between basedata field names and real field names. Every
 * member is a plain field with a getter and setter; nothing is derived or checked, and each value
 * is null until set.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.MainEntityType;

public class MetadataInfoParam {

    /**
     * 实体编码
     */
    private String entityNumber;

    /**
     * 实体
     */
    private MainEntityType mainEntityType;

    /**
     * 唯一字段键
     */
    private String uniqueFieldKey;

    /**
     * 查询字段名集合
     */
    private List<String> queryFileNameList;

    /**
     * 字段集合
     */
    private Map<String, IDataEntityProperty> fieldNameAndTypeMap;

    /**
     * 分录字段集合
     */
    private Map<String, Map<String, IDataEntityProperty>> billEntryFieldMap;

    /**
     * 基础资料字段名集合
     */
    private Map<String, String> baseDataFieldNameAndRealFieldNameMap;

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public MainEntityType getMainEntityType() {
        return mainEntityType;
    }

    public void setMainEntityType(MainEntityType mainEntityType) {
        this.mainEntityType = mainEntityType;
    }

    public List<String> getQueryFileNameList() {
        return queryFileNameList;
    }

    public void setQueryFileNameList(List<String> queryFileNameList) {
        this.queryFileNameList = queryFileNameList;
    }

    public Map<String, IDataEntityProperty> getFieldNameAndTypeMap() {
        return fieldNameAndTypeMap;
    }

    /**
     * Stores the given map by reference, so later changes the caller makes to it show here.
     */
    public void setFieldNameAndTypeMap(Map<String, IDataEntityProperty> fieldNameAndTypeMap) {
        this.fieldNameAndTypeMap = fieldNameAndTypeMap;
    }

    public Map<String, Map<String, IDataEntityProperty>> getBillEntryFieldMap() {
        return billEntryFieldMap;
    }

    public void setBillEntryFieldMap(Map<String, Map<String, IDataEntityProperty>> billEntryFieldMap) {
        this.billEntryFieldMap = billEntryFieldMap;
    }

    public Map<String, String> getBaseDataFieldNameAndRealFieldNameMap() {
        return baseDataFieldNameAndRealFieldNameMap;
    }

    /**
     * Keys and values are both plain strings; this class does not check that a key also appears in
     * fieldNameAndTypeMap.
     */
    public void setBaseDataFieldNameAndRealFieldNameMap(Map<String, String> baseDataFieldNameAndRealFieldNameMap) {
        this.baseDataFieldNameAndRealFieldNameMap = baseDataFieldNameAndRealFieldNameMap;
    }

    public String getUniqueFieldKey() {
        return uniqueFieldKey;
    }

    public void setUniqueFieldKey(String uniqueFieldKey) {
        this.uniqueFieldKey = uniqueFieldKey;
    }
}
