/*
 * Holds only the number of the entity a query reads, through plain accessors.
 */
package kd.hdtc.hrdbs.common.pojo.query;

/**
 * 查询的实体
 */
public class QueryEntity {

    // 实体标识
    private String entityNumber;

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }
}
