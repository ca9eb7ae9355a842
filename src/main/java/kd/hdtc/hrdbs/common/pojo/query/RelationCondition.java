/*
 * Describes how a sub-entity joins the main entity: the property number and display name on each
 * side, and the operator used to compare them. The four property values are NotBlank, which fails
 * on null, empty or whitespace-only strings, and a Bean Validation validator enforces this only
 * when one is run. The operator starts as "=" and is not validated, so any string set on it is
 * kept as given.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import javax.validation.constraints.NotBlank;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class RelationCondition {

    private static final Log LOG = LogFactory.getLog(RelationCondition.class);

    // 主实体的属性标识
    @NotBlank(message = "RelationCondition prop mainEntityProp cannot be empty")
    private String mainEntityProp;

    // 主实体的属性名称name
    @NotBlank(message = "RelationCondition prop mainEntityPropName cannot be empty")
    private String mainEntityPropName;

    // 子实体的属性标识
    @NotBlank(message = "RelationCondition prop subEntityProp cannot be empty")
    private String subEntityProp;

    // 子实体的属性名称
    @NotBlank(message = "RelationCondition prop subEntityPropName cannot be empty")
    private String subEntityPropName;

    // 查询条件
    private String condition = "=";

    public String getMainEntityProp() {
        return mainEntityProp;
    }

    public void setMainEntityProp(String mainEntityProp) {
        this.mainEntityProp = mainEntityProp;
    }

    public String getMainEntityPropName() {
        return mainEntityPropName;
    }

    public void setMainEntityPropName(String mainEntityPropName) {
        this.mainEntityPropName = mainEntityPropName;
    }

    public String getSubEntityProp() {
        return subEntityProp;
    }

    public void setSubEntityProp(String subEntityProp) {
        this.subEntityProp = subEntityProp;
    }

    public String getSubEntityPropName() {
        return subEntityPropName;
    }

    public void setSubEntityPropName(String subEntityPropName) {
        this.subEntityPropName = subEntityPropName;
    }

    /**
     * Returns "=" unless setCondition has replaced it.
     */
    public String getCondition() {
        return condition;
    }

    /**
     * Stores the given text unchecked, including null or an empty string.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }
}
