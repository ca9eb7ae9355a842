/*
 * Carries the two inputs for generating a query model, the current business app number and the
 * current business unit id, as plain strings with no validation or defaults.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 查询模型生成参数类
 *
 */
public class QueryMetadataGenParam {

    /**
     * 当前业务应用编码
     */
    private String currentBizAppNumber;

    /**
     * 当前业务单元ID
     */
    private String currentUnitId;

    public String getCurrentBizAppNumber() {
        return currentBizAppNumber;
    }

    public void setCurrentBizAppNumber(String currentBizAppNumber) {
        this.currentBizAppNumber = currentBizAppNumber;
    }

    public String getCurrentUnitId() {
        return currentUnitId;
    }

    public void setCurrentUnitId(String currentUnitId) {
        this.currentUnitId = currentUnitId;
    }
}
