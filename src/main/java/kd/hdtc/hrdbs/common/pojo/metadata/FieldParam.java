/*
 * Describes one field node of a metadata object, extending the node base with name, type,
 * container, legacy number, basedata linkage, rule map, display order and table column. Validation
 * annotations are split by group: name is checked in the Default group, type only under
 * NormalGroup, container and legacy number only under MidGroup. getFieldRuleMargeDefault layers a
 * default rule map under the field's own rules and writes the result into this object. A field
 * counts as an entry field once an EntryParam is attached, and that link is left out of JSON.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotBlank;

import kd.hdtc.hrdbs.common.hibernate.annotate.MidNotNull;
import kd.hdtc.hrdbs.common.hibernate.annotate.NormalNotNull;
import kd.hdtc.hrdbs.common.hibernate.groups.MidGroup;
import kd.hdtc.hrdbs.common.hibernate.groups.NormalGroup;
import kd.hdtc.hrdbs.common.pojo.NodeParam;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;

public class FieldParam extends NodeParam {

    /**
     * 字段名称
     */
    @NotBlank(message = "FieldParam prop name cannot be empty")
    private String name;

    /**
     * 字段类型
     */
    @NormalNotNull(message = "FieldParam prop type cannot be empty", groups = NormalGroup.class)
    private String type;

    /**
     * 字段所属容器
     */
    @MidNotNull(message = "FieldParam prop containerNumber cannot be empty", groups = MidGroup.class)
    private String containerNumber;

    /**
     * 老系统标识 - 未指定时取当前节点编码
     */
    @MidNotNull(message = "FieldParam prop oldNumber cannot be empty", groups = MidGroup.class)
    private String oldNumber;

    /**
     * 是否基础资料字段
     */
    private boolean basedata;

    /**
     * 基础资料相关属性信息
     */
    private FieldParam baseDataFieldParam;

    /**
     * 基础资料实体
     */
    private String basedataNumber;

    /**
     * 基础资料编码
     */
    private String basedataPropNumber;

    /**
     * 基础资料引用属性
     */
    private List<String> basedataRefProp;

    /**
     * 匹配到的基础资料编码
     */
    private String matchedBasedataPropNumber;

    /**
     * Jackson ignores this property in both directions, so a FieldParam built from JSON has no
     * entry, and isEntryField reports false, until setEntryParam is called.
     */
    @JsonIgnore
    private EntryParam entryParam;

    /**
     * 是否隐藏
     */
    private boolean invisible;

    /**
     * 是否自动生成字段名
     */
    private boolean autoGenFieldName  = true;

    /**
     * 字段生成规则
     */
    private Map<String, Object> fieldRuleMap;

    /**
     * 排序信息
     */
    private int index;

    private String tableField;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    /**
     * Falls back to the node number unless StringUtils.isNotEmpty accepts oldNumber, so a field
     * numbered "f1" with no legacy value reports "f1"; toString prints the raw field instead.
     */
    public String getOldNumber() {
        if (StringUtils.isNotEmpty(oldNumber)) {
            return oldNumber;
        }
        return getNumber();
    }

    public void setOldNumber(String oldNumber) {
        this.oldNumber = oldNumber;
    }

    public boolean isBasedata() {
        return basedata;
    }

    public void setBasedata(boolean basedata) {
        this.basedata = basedata;
    }

    public String getBasedataNumber() {
        return basedataNumber;
    }

    public void setBasedataNumber(String basedataNumber) {
        this.basedataNumber = basedataNumber;
    }

    public String getBasedataPropNumber() {
        return basedataPropNumber;
    }

    public void setBasedataPropNumber(String basedataPropNumber) {
        this.basedataPropNumber = basedataPropNumber;
    }

    public Map<String, Object> getFieldRuleMap() {
        return fieldRuleMap;
    }

    public void setFieldRuleMap(Map<String, Object> fieldRuleMap) {
        this.fieldRuleMap = fieldRuleMap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public FieldParam getBaseDataFieldParam() {
        return baseDataFieldParam;
    }

    public void setBaseDataFieldParam(FieldParam baseDataFieldParam) {
        this.baseDataFieldParam = baseDataFieldParam;
    }

    /**
     * Fills basedataNumber only while it is still empty, so the first non-empty value wins: calls
     * with "a" then "b" leave "a". setBasedataNumber, by contrast, overwrites every time.
     */
    public void addBasedataNumber(String basedataNumber) {
        if (StringUtils.isEmpty(this.basedataNumber)) {
            this.basedataNumber = basedataNumber;
        }
    }

    public String getMatchedBasedataPropNumber() {
        return matchedBasedataPropNumber;
    }

    public void setMatchedBasedataPropNumber(String matchedBasedataPropNumber) {
        this.matchedBasedataPropNumber = matchedBasedataPropNumber;
    }

    /**
     * With a non-empty default map, merges it into fieldRuleMap and returns that same map;
     * otherwise returns fieldRuleMap untouched, which may be null. The merge changes this object's
     * state, and a map passed earlier to setFieldRuleMap is written to directly.
     */
    public Map<String, Object> getFieldRuleMargeDefault(Map<String, Object> defaultRuleMap) {
        if (CollectionUtils.isNotEmpty(defaultRuleMap)) {
            mergeDefaultRule(defaultRuleMap);
        }
        return this.fieldRuleMap;
    }

    /**
     * 合并规则属性 - 可同时指定生成规则, 然后指定的生成规则优先级高于默认元数据规则
     *
     * @param defaultRuleMap 默认元数据规则
     */
    private void mergeDefaultRule(Map<String, Object> defaultRuleMap) {
        // An empty own map is replaced by a copy of the defaults, so later writes never reach the
        // caller's default map and the loop below adds no new keys.
        if (CollectionUtils.isEmpty(fieldRuleMap)) {
            this.fieldRuleMap = Maps.newHashMap(defaultRuleMap);
        }

        // 合并用户指定规则和默认元数据规则
        // 逻辑 - 将默认规则中未在用户规则中指定的放入用户规则中
        for (Map.Entry<String, Object> defaultRuleEntry : defaultRuleMap.entrySet()) {
            // Own rules win: existing keys keep their values and only missing ones are filled. Own
            // {width:100} with defaults {width:50, height:20} gives {width:100, height:20}. A key
            // mapped to null counts as missing and takes the default, while a null default value
            // adds nothing.
            fieldRuleMap.computeIfAbsent(defaultRuleEntry.getKey(), it -> defaultRuleEntry.getValue());

        }
    }

    /**
     * The flag starts true; nothing in this class restores it after this call.
     */
    public void cancelAutoGenFieldName() {
        this.autoGenFieldName = false;
    }

    public boolean isAutoGenFieldName() {
        return this.autoGenFieldName;
    }

    /**
     * Prints oldNumber as stored rather than the getOldNumber fallback, and leaves out the entry,
     * basedata sub-parameter, referenced props, table column and handling type.
     */
    @Override
    public String toString() {
        return "FieldParam{" +
                "number='" + getNumber() + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", invisible='" + invisible + '\'' +
                ", containerNumber='" + containerNumber + '\'' +
                ", oldNumber='" + oldNumber + '\'' +
                ", basedata=" + basedata +
                ", basedataNumber='" + basedataNumber + '\'' +
                ", basedataPropNumber='" + basedataPropNumber + '\'' +
                ", matchedBasedataPropNumber='" + matchedBasedataPropNumber + '\'' +
                ", ignore=" + isIgnore() +
                ", autoGenFieldName=" + autoGenFieldName +
                ", fieldRuleMap=" + fieldRuleMap +
                ", index=" + index +
                '}';
    }

    public void setEntryParam(EntryParam entryParam) {
        this.entryParam = entryParam;
    }

    public EntryParam getEntryParam() {
        return entryParam;
    }

    /**
     * True whenever any EntryParam is attached; passing null to setEntryParam turns this back into
     * a non-entry field.
     */
    public boolean isEntryField() {
        return entryParam != null;
    }

    public String getTableField() {
        return tableField;
    }

    public void setTableField(String tableField) {
        this.tableField = tableField;
    }

    public List<String> getBasedataRefProp() {
        return basedataRefProp;
    }

    public void setBasedataRefProp(List<String> basedataRefProp) {
        this.basedataRefProp = basedataRefProp;
    }
}
