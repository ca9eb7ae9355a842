/*
 * Maps query schema codes to constants; getMathWay walks every value and returns the first whose
 * code equals the input.
 */
package kd.hdtc.hrdbs.common.enums.query;

import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

public enum QuerySchema {

    /**
     * 算法
     */
    ALGO("ALGO"),


    /**
     * ksql
     */
    KSQL("KSQL"),

    /**
     * es
     */
    ES("ES");


    private String code;


    QuerySchema(String code) {
        this.code = code;
    }


    /**
     * The match is case-sensitive, so "ksql" fails and throws HRDBSBizException, while "KSQL"
     * returns KSQL.
     */
    public static QuerySchema getMathWay(String code) {

        for (QuerySchema querySchema : QuerySchema.values()) {

            if (querySchema.code.equals(code)) {
                return querySchema;
            }

        }

        throw new HRDBSBizException("can not match , code = " + code);
    }


}
