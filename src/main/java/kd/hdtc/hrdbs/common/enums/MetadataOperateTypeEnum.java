/*
 * Pairs each trigger of a metadata operation (deploy, page save, retry) with the string codes 1 to
 * 3 returned by getType.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * description: 元数据操作类型
 */
public enum MetadataOperateTypeEnum {

    /**
     * 接口部署触发生成
     */
    DEPLOY("1"),

    /**
     * 页面保存触发
     */
    PAGE_SAVE("2"),

    /**
     * 重试后触发
     */
    REDO("3");

    private String type;

    MetadataOperateTypeEnum(String type) {

        this.type = type;
    }

    public String getType() {

        return type;
    }

}
