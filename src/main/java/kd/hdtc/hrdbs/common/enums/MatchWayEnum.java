/*
 * Maps match-mode codes to constants; getMathWay scans every value and compares its stored code
 * with the input, throwing HRDBSBizException when none matches.
 */
package kd.hdtc.hrdbs.common.enums;

import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

public enum MatchWayEnum {

    /**
     * 完全匹配
     */
    EQUAL("equal"),
    /**
     * 规格匹配
     */
    SIZE("size"),
    /**
     * 规则包含
     */
     SIZE_MORE_THAN("size_more_than"),
    /**
     * 包含匹配
     */
     CONTAINS("contains");


    private String code;

    MatchWayEnum(String code) {
        this.code = code;
    }

    public static MatchWayEnum getMathWay(String code) {

        for (MatchWayEnum matchWayEnum : MatchWayEnum.values()) {

            // equals is called on the stored code, so a null input matches nothing and ends in the
            // exception; "size" returns SIZE.
            if (matchWayEnum.code.equals(code)) {
                return matchWayEnum;
            }

        }

        throw new HRDBSBizException("can not match , code = " + code);
    }


}
