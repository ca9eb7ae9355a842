/*
 * Pairs each metadata operation status with a string code, read through getType, where 10, 15, 20
 * and 30 run pending, processing, success, fail.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * description: 元数据操作状态类
 */
public enum MetadataOperateStatusEnum {

    /**
     * 待处理
     */
    PENDING_PROCESSING("10"),

    /**
     * 处理中
     */
    PROCESSING("15"),

    /**
     * 成功
     */
    SUCCESS("20"),

    /**
     * 失败
     */
    FAIL("30");

    private String type;

    MetadataOperateStatusEnum(String type) {

        this.type = type;
    }

    public String getType() {

        return type;
    }

}
