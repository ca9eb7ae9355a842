/*
 * Pairs each metadata generation kind with a numeric string code from 1 to 4, read through
 * getType; no reverse lookup from code to constant exists.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * description: 元数据生成类型
 */
public enum MetadataGenTypeEnum {

    /**
     * 中间表
     */
    MID_TABLE("1"),

    /**
     * 普通元数据
     */
    NORMAL_METADATA("2"),

    /**
     * 扩展元数据
     */
    EXTEND_METADATA("3"),

    /**
     * 扩展元数据添加分录
     */
    EXTEND_ENTRY_METADATA("4");

    private String type;

    MetadataGenTypeEnum(String type) {

        this.type = type;
    }

    public String getType() {

        return type;
    }

}
