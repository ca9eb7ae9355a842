/*
 * Lists the metadata model kinds as bare constants with no code field, so each constant is known
 * only by its declared name and its ordinal.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * description: 元数据类型
 */
public enum EntityModelTypeEum {
    /**
     * 动态表单
     */
    DynamicFormModel,
    /**
     * 单据
     */
    BillFormModel,
    /**
     * 基础资料
     */
    BaseFormModel,
    /**
     * 移动端表单
     */
    MobileFormModel,
    /**
     * 移动端单据
     */
    MobileBillFormModel,
    /**
     * The seven ParameterFormModel constants differ only by suffix, and Enum.valueOf needs the
     * exact suffixed name, underscore included.
     */
    ParameterFormModel_option,
    ParameterFormModel_public,
    ParameterFormModel_cloud,
    ParameterFormModel_listoption,
    ParameterFormModel_orgoption,
    ParameterFormModel_application,
    ParameterFormModel_billtype,
    /**
     * 小部件
     */
    WidgetFormModel,
    /**
     * 使用指南
     */
    MobUserGuideFormModel,
    /**
     * 分析报表
     */
    ReportFormModel,
    /**
     * cube报表
     */
    ReportQueryListModel,
    BalanceModel,
    /**
     * 打印模板
     */
    PrintModel,
    QueryListModel;
}
