/*
 * Maps the query-way codes IDQUERY and SQLQUERY to constants through a linear scan over all
 * values.
 */
package kd.hdtc.hrdbs.common.enums.query;

import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

/**
 * KSql查询方式
 */
public enum KsqlQueryWay {


    /**
     * ID 查询
     */
    ID_QUERY("IDQUERY"),

    /**
     * SQL 查询
     */
    SQL_QUERY("SQLQUERY");


    private String code;


    KsqlQueryWay(String code) {
        this.code = code;
    }


    /**
     * 获取对应的查询方式
     */
    public static KsqlQueryWay getMathWay(String code) {

        for (KsqlQueryWay queryWay : KsqlQueryWay.values()) {

            if (queryWay.code.equals(code)) {
                return queryWay;
            }

        }

        // Reached for any unlisted code, a lower-case spelling such as "idquery", or null, since
        // equals is called on the stored code.
        throw new HRDBSBizException("can not match , code = " + code);
    }


}
