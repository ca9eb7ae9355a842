/*
 * Describes one field taking part in a query: the entity it belongs to, its number and name, four
 * filter flags, and visible and hyperLink display flags. The three annotated properties are
 * enforced only when a Bean Validation validator runs on the object, so setters accept null or
 * blank values. The filter flags start false; visible starts true.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @description: 查询的字段
 */
public class QueryField {

    // 字段所属的实体标识
    @NotNull(message = "QueryField prop queryEntity cannot be empty")
    private QueryEntity queryEntity;

    // 字段标识
    @NotBlank(message = "QueryField prop fieldNumber cannot be empty")
    private String fieldNumber;

    // 字段名称
    @NotBlank(message = "QueryField prop fieldName cannot be empty")
    private String fieldName;

    private boolean fastFilter;

    private boolean tableHeaderFilter;

    private boolean schemaFilter;

    private boolean normalQueryFilter;

    /**
     * Defaults to true, so a field is shown unless setVisible(false) is called.
     */
    private boolean visible = true;

    /**
     * Defaults to false; set only through setHyperLink.
     */
    private boolean hyperLink = false;

    public QueryEntity getQueryEntity() {
        return queryEntity;
    }

    public void setQueryEntity(QueryEntity queryEntity) {
        this.queryEntity = queryEntity;
    }

    public String getFieldNumber() {
        return fieldNumber;
    }

    public void setFieldNumber(String fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public boolean isFastFilter() {
        return fastFilter;
    }

    public void setFastFilter(boolean fastFilter) {
        this.fastFilter = fastFilter;
    }

    public boolean isTableHeaderFilter() {
        return tableHeaderFilter;
    }

    public void setTableHeaderFilter(boolean tableHeaderFilter) {
        this.tableHeaderFilter = tableHeaderFilter;
    }

    public boolean isSchemeFilter() {
        return schemaFilter;
    }

    /**
     * Sets the single schemaFilter flag, which both isSchemeFilter and isSchemaFilter return, so
     * the two getters always agree.
     */
    public void setSchemaFilter(boolean schemaFilter) {
        this.schemaFilter = schemaFilter;
    }

    public boolean isNormalQueryFilter() {
        return normalQueryFilter;
    }

    public void setNormalQueryFilter(boolean normalQueryFilter) {
        this.normalQueryFilter = normalQueryFilter;
    }

    /**
     * Reads the same field as isSchemeFilter above; either name can be used by callers.
     */
    public boolean isSchemaFilter() {
        return schemaFilter;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHyperLink() {
        return hyperLink;
    }

    public void setHyperLink(boolean hyperLink) {
        this.hyperLink = hyperLink;
    }

    /**
     * Nested queryEntity is printed through its own toString, and a null entity prints as "null"
     * rather than failing.
     */
    @Override
    public String toString() {
        return "QueryField{" +
                "queryEntity=" + queryEntity +
                ", fieldNumber='" + fieldNumber + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", fastFilter=" + fastFilter +
                ", tableHeaderFilter=" + tableHeaderFilter +
                ", schemaFilter=" + schemaFilter +
                ", normalQueryFilter=" + normalQueryFilter +
                ", visible=" + visible +
                ", hyperLink=" + hyperLink +
                '}';
    }
}
