/*
 * Bundles everything one metadata generation request needs: base info, table info, operation type,
 * lists of containers, buttons, operations, fields, entries and form plugins, plus a keyed map for
 * extra values. Each list and the extra map start empty rather than null, so callers can add to
 * them straight away, while baseParam, tableParam and the operation type stay null until set.
 * Getters hand back the live collections, so changes made through them are seen by every later
 * reader of this object.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.hdtc.hrdbs.common.constants.AppConstants;
import kd.hdtc.hrdbs.common.enums.MetadataOperateTypeEnum;

public class MetadataGenParam {

    /**
     * 基本信息
     */
    private BaseParam baseParam;

    /**
     * 表信息
     */
    private TableParam tableParam;

    /**
     * 操作类型
     */
    private MetadataOperateTypeEnum metadataOperateTypeEnum;

    /**
     * 容器集合
     */
    private List<ContainerParam> containerParamList = Lists.newArrayListWithExpectedSize(10);

    /**
     * 按钮信息
     */
    private List<ButtonParam> buttonParamList = Lists.newArrayListWithExpectedSize(10);

    /**
     * 操作信息
     */
    private List<OperationParam> operationParamList = Lists.newArrayListWithExpectedSize(10);

    /**
     * 字段集合
     */
    private List<FieldParam> fieldParamList = Lists.newArrayListWithExpectedSize(10);

    /**
     * 分录参数集合
     */
    private List<EntryParam> entryParamList = Lists.newArrayListWithExpectedSize(10);

    /**
     * 表单插件集合
     */
    private List<FormPluginParam> formPluginParamList = Lists.newArrayListWithExpectedSize(10);

    /**
     * 其他信息
     */
    private Map<String, Object> other = Maps.newHashMapWithExpectedSize(AppConstants.MAP_SIZE);

    /**
     * Null until setBaseParam is called; the list fields have no such gap unless a setter replaces
     * them with null.
     */
    public BaseParam getBaseParam() {
        return baseParam;
    }

    public void setBaseParam(BaseParam baseParam) {
        this.baseParam = baseParam;
    }

    public TableParam getTableParam() {
        return tableParam;
    }

    public void setTableParam(TableParam tableParam) {
        this.tableParam = tableParam;
    }

    public List<ContainerParam> getContainerParamList() {
        return containerParamList;
    }

    /**
     * Swaps in the given list rather than copying into the existing one; passing null replaces the
     * empty default, and the matching getter then returns null.
     */
    public void setContainerParamList(List<ContainerParam> containerParamList) {
        this.containerParamList = containerParamList;
    }

    public List<FieldParam> getFieldParamList() {
        return fieldParamList;
    }

    public void setFieldParamList(List<FieldParam> fieldParamList) {
        this.fieldParamList = fieldParamList;
    }

    public List<FormPluginParam> getFormPluginParamList() {
        return formPluginParamList;
    }

    public void setFormPluginParamList(List<FormPluginParam> formPluginParamList) {
        this.formPluginParamList = formPluginParamList;
    }

    /**
     * A second put with the same key overwrites the first; the backing HashMap also accepts null
     * keys and values.
     */
    public void addOther(String otherKey, Object value) {
        this.other.put(otherKey, value);
    }

    /**
     * The cast is unchecked, so T follows the caller's target type and a mismatch fails with
     * ClassCastException where the value is used, not here; a missing key returns null.
     */
    public <T> T getOtherInfo(String otherKey) {
        return (T) this.other.get(otherKey);
    }

    public MetadataOperateTypeEnum getMetadataOperateTypeEnum() {
        return metadataOperateTypeEnum;
    }

    public void setMetadataOperateTypeEnum(MetadataOperateTypeEnum metadataOperateTypeEnum) {
        this.metadataOperateTypeEnum = metadataOperateTypeEnum;
    }

    public List<EntryParam> getEntryParamList() {
        return entryParamList;
    }

    public void setEntryParamList(List<EntryParam> entryParamList) {
        this.entryParamList = entryParamList;
    }

    public List<ButtonParam> getButtonParamList() {
        return buttonParamList;
    }

    public void setButtonParamList(List<ButtonParam> buttonParamList) {
        this.buttonParamList = buttonParamList;
    }

    public List<OperationParam> getOperationParamList() {
        return operationParamList;
    }

    public void setOperationParamList(List<OperationParam> operationParamList) {
        this.operationParamList = operationParamList;
    }
}
