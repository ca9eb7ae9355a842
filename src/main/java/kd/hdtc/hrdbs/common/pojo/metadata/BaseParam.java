/*
 * Carries the basic inputs for generating one metadata object: parent, app, generation type,
 * number and name, reference entity, business unit, table name, model type and two free-form rule
 * maps. Its checks are Bean Validation annotations on the fields, which run only when a validator
 * is applied; the setters store values as given. Constraints with no group belong to the Default
 * group, while refEntityNumber is checked only under MidGroup, so the groups the caller validates
 * with decide which rules apply. The table-name flag starts on and can only be switched off.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.Date;
import java.util.Map;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import kd.hdtc.hrdbs.common.enums.MetadataGenTypeEnum;
import kd.hdtc.hrdbs.common.hibernate.annotate.MidNotNull;
import kd.hdtc.hrdbs.common.hibernate.groups.MidGroup;

import org.hibernate.validator.constraints.Length;

/**
 * 元数据基本信息参数
 *
 */
public class BaseParam {

    /**
     * 父节点ID or ""
     */
    @NotBlank(message = "BaseParam prop parentId cannot be empty")
    private String parentId;

    /**
     * 所属业务应用
     */
    private String appId;

    /**
     * 元数据创建类型
     */
    @NotNull(message = "BaseParam prop type cannot be empty")
    private MetadataGenTypeEnum type;

    /**
     * 元数据编码
     */
    @Length(max = 25,message = "The metadata identifier exceeds the maximum length 25,Please check")
    @NotBlank(message = "BaseParam prop metadataNumber cannot be empty")
    @Pattern(regexp = "^[0-9a-z_]{1,}$", message = "The encoding can only be lowercase letters, digits, and underline '_',Please check")
    private String metadataNumber;

    /**
     * 扩展元数据编码
     */
    private String extMetadataNumber;

    /**
     * 元数据名称
     */
    @Length(max = 60,message = "The metadata name exceeds the maximum length 60,Please check")
    @NotBlank(message = "BaseParam prop metadataName cannot be empty")
    private String metadataName;

    /**
     * 参照实体编码
     */
    @MidNotNull(message = "BaseParam prop refEntityNumber cannot be empty", groups = MidGroup.class)
    private String refEntityNumber;

    /**
     * 参照实体修改时间
     */
    private Date refEntityModifyTime;

    /**
     * 业务单元ID
     */
    @NotNull(message = "BaseParam prop bizUnitId cannot be empty")
    private String bizUnitId;

    /**
     * 数据库表匹配名
     */
    @Length(max = 25, message = "The name of the metadata table exceeds the maximum length 25,Please check")
    private String tableName;

    /**
     * True means the table name is to be generated; it is independent of tableName, so setting a
     * name leaves this true until cancelAutoTableName runs.
     */
    private boolean autoGenTableName  =true;
    /**
     * 模型类型
     */
    @NotNull(message = "BaseParam prop modelType cannot be empty")
    private String modelType;

    /**
     * 普通元数据字段生成规则
     */
    private Map<String, Object> normalFieldRuleMap;

    /**
     * 其它类型元数据字段生成规则
     */
    private Map<String, Object> otherRuleMap;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMetadataNumber() {
        return metadataNumber;
    }

    public void setMetadataNumber(String metadataNumber) {
        this.metadataNumber = metadataNumber;
    }

    public String getMetadataName() {
        return metadataName;
    }

    public void setMetadataName(String metadataName) {
        this.metadataName = metadataName;
    }

    public String getRefEntityNumber() {
        return refEntityNumber;
    }

    /**
     * Only the MidGroup constraint covers this field, so validating the Default group alone
     * accepts null here.
     */
    public void setRefEntityNumber(String refEntityNumber) {
        this.refEntityNumber = refEntityNumber;
    }

    public Date getRefEntityModifyTime() {
        return refEntityModifyTime;
    }

    public void setRefEntityModifyTime(Date refEntityModifyTime) {
        this.refEntityModifyTime = refEntityModifyTime;
    }

    public String getBizUnitId() {
        return bizUnitId;
    }

    public void setBizUnitId(String bizUnitId) {
        this.bizUnitId = bizUnitId;
    }

    public Map<String, Object> getNormalFieldRuleMap() {
        return normalFieldRuleMap;
    }

    /**
     * Stored by reference, not copied, so later changes to the caller's map show here; the same
     * holds for setOtherRuleMap.
     */
    public void setNormalFieldRuleMap(Map<String, Object> normalFieldRuleMap) {
        this.normalFieldRuleMap = normalFieldRuleMap;
    }

    public Map<String, Object> getOtherRuleMap() {
        return otherRuleMap;
    }

    public void setOtherRuleMap(Map<String, Object> otherRuleMap) {
        this.otherRuleMap = otherRuleMap;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public MetadataGenTypeEnum getType() {
        return type;
    }

    public void setType(MetadataGenTypeEnum type) {
        this.type = type;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getExtMetadataNumber() {
        return extMetadataNumber;
    }

    public void setExtMetadataNumber(String extMetadataNumber) {
        this.extMetadataNumber = extMetadataNumber;
    }

    /**
     * Nothing in this class turns the flag back on, so after this call isAutoGenTableName returns
     * false for the rest of the object's life.
     */
    public void cancelAutoTableName() {
        this.autoGenTableName = false;
    }

    public boolean isAutoGenTableName() {
        return autoGenTableName;
    }
}
