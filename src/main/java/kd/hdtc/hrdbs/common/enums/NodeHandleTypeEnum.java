/*
 * Maps node change codes add, update and delete to constants; getNodeHandleType scans every value
 * and throws HRDBSBizException for an unknown code.
 */
package kd.hdtc.hrdbs.common.enums;

import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

public enum NodeHandleTypeEnum {

    ADD("add"),
    UPDATE("update"),
    DELETE("delete");

    private String code;

    NodeHandleTypeEnum(String code) {
        this.code = code;
    }

    public static NodeHandleTypeEnum getNodeHandleType(String code) {

        for (NodeHandleTypeEnum nodeHandleType : NodeHandleTypeEnum.values()) {

            // The match is exact and case-sensitive, so "ADD" or null fails and reaches the
            // exception, while "add" returns ADD.
            if (nodeHandleType.code.equals(code)) {
                return nodeHandleType;
            }

        }

        throw new HRDBSBizException("can not match , code = " + code);
    }


}
