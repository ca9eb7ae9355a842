/*
 * Gathers everything needed to generate a query: identifiers, owning app and unit, a main entity
 * plus sub-entities, the fields to query, an optional query list and schema, and lists of entities
 * to refresh and permission items. Constraint annotations are checked only when a Bean Validation
 * validator is run, not by the setters. NotBlank rejects null, empty and whitespace-only strings,
 * NotNull only rejects null, so an empty subQueryEntityList or queryFieldList passes. The number
 * must be at most 36 characters under the Length check, which lets null through but NotBlank still
 * rejects it.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * @description: 生成查询的参数
 */
public class QueryGenParam {

    // 查询的标识
    @NotBlank(message = "QueryGenParam prop number cannot be empty")
    @Length(max = 36, message = "The number exceeds the maximum length 36,Please check")
    private String number;

    // 查询的名称
    @NotBlank(message = "QueryGenParam prop name cannot be empty")
    private String name;

    // 查询主实体
    @NotNull(message = "BaseParam prop mainEntity cannot be empty")
    private QueryEntity mainEntity;

    /**
     * Must hold at least one non-whitespace character once validated.
     */
    @NotBlank(message = "QueryGenParam prop appId cannot be empty")
    private String appId;

    /**
     * Same rule as appId: NotBlank fails on null, "" or spaces only.
     */
    @NotBlank(message = "QueryGenParam prop unit cannot be empty")
    private String unit;

    // 查询的子实体
    @NotNull(message = "QueryGenParam prop subQueryEntityList cannot be empty")
    private List<QueryEntity> subQueryEntityList;

    // 查询的字段
    @NotNull(message = "QueryGenParam prop queryFieldList cannot be empty")
    private List<QueryField> queryFieldList;

    // 查询列表
    private QueryList queryList;

    /**
     * Has no constraint, so it may stay null; callers must check before reading its enum values.
     */
    private HRCSQuerySchema hrcsQuerySchema;

    // 要刷新的实体信息
    private List<Map<String,Object>> entityOperationList;

    // 按钮权限标记 Key1-权限标识 Key2-权限名称
    private List<Map<String, String>> permissionItemsList;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public QueryEntity getMainEntity() {
        return mainEntity;
    }

    public void setMainEntity(QueryEntity mainEntity) {
        this.mainEntity = mainEntity;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this parameter
     * object.
     */
    public List<QueryEntity> getSubQueryEntityList() {
        return subQueryEntityList;
    }

    public void setSubQueryEntityList(List<QueryEntity> subQueryEntityList) {
        this.subQueryEntityList = subQueryEntityList;
    }

    /**
     * Also returns the live list; an empty list is valid, because NotNull accepts it.
     */
    public List<QueryField> getQueryFieldList() {
        return queryFieldList;
    }

    public void setQueryFieldList(List<QueryField> queryFieldList) {
        this.queryFieldList = queryFieldList;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public QueryList getQueryList() {
        return queryList;
    }

    public void setQueryList(QueryList queryList) {
        this.queryList = queryList;
    }

    public List<Map<String, Object>> getEntityOperationList() {
        return entityOperationList;
    }

    public void setEntityOperationList(List<Map<String, Object>> entityOperationList) {
        this.entityOperationList = entityOperationList;
    }

    public List<Map<String, String>> getPermissionItemsList() {
        return permissionItemsList;
    }

    /**
     * Each map is expected to carry the permission identifier and name described on the field; no
     * shape is checked here.
     */
    public void setPermissionItemsList(List<Map<String, String>> permissionItemsList) {
        this.permissionItemsList = permissionItemsList;
    }


    public HRCSQuerySchema getHrcsQuerySchema() {
        return hrcsQuerySchema;
    }

    public void setHrcsQuerySchema(HRCSQuerySchema hrcsQuerySchema) {
        this.hrcsQuerySchema = hrcsQuerySchema;
    }

    /**
     * Lists and nested objects are printed through their own toString, so each QueryField appears
     * with all of its flags.
     */
    @Override
    public String toString() {
        return "QueryGenParam{" +
                "number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", mainEntity=" + mainEntity +
                ", appId='" + appId + '\'' +
                ", unit='" + unit + '\'' +
                ", subQueryEntityList=" + subQueryEntityList +
                ", queryFieldList=" + queryFieldList +
                ", queryList=" + queryList +
                ", entityOperationList=" + entityOperationList +
                ", permissionItemsList=" + permissionItemsList +
                '}';
    }
}
