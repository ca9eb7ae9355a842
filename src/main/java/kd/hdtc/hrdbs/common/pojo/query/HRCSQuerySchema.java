/*
 * Holds three settings that shape a generated query: a QuerySchema value, a KsqlQueryWay value and
 * a union flag that starts false, while the two enum fields start null and every setter stores its
 * argument without any check.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import kd.hdtc.hrdbs.common.enums.query.KsqlQueryWay;
import kd.hdtc.hrdbs.common.enums.query.QuerySchema;

/**
 * @description: 查询方案的描述
 */
public class HRCSQuerySchema {
    // 单、横、纵、列
    private QuerySchema querySchema;

    // 查询的方式
    private KsqlQueryWay ksqlQueryWay;

    // 是否变成union
    private boolean union;

    public QuerySchema getQuerySchema() {
        return querySchema;
    }

    public void setQuerySchema(QuerySchema querySchema) {
        this.querySchema = querySchema;
    }

    public KsqlQueryWay getKsqlQueryWay() {
        return ksqlQueryWay;
    }

    public void setKsqlQueryWay(KsqlQueryWay ksqlQueryWay) {
        this.ksqlQueryWay = ksqlQueryWay;
    }

    public boolean isUnion() {
        return union;
    }

    public void setUnion(boolean union) {
        this.union = union;
    }
}
