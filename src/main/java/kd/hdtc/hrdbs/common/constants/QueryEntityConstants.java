package kd.hdtc.hrdbs.common.constants;

/**
 * 查询实体常量参数定义
 */
public interface QueryEntityConstants {

    /**
     * 查询实体单据标识
     */
    String QUERY_FORM_ID = "cts_querydynsource";

    /**
     * 当前业务应用
     */
    String CURRENT_BIZ_APP_ID_COIN = "currentBizAppId";

    /**
     * 当前单元
     */
    String CURRENT_UNIT_ID_COIN = "currentUnitId";

    /**
     * 数据源类型
     */
    String DS_TYPE = "dstype";

    /**
     * 当前应用
     */
    String CURRENT_APP_ID = "currentappid";

    /**
     * 分组信息
     */
    String GROUP = "group";

    /**
     * 启用导入
     */
    String ENABLE_IMPORT = "enableimport";

    /**
     * 编辑实体别名
     */
    String EDIT_ENTITY_ALIAS_NAME = "editentityaliasname";

    /**
     * 主实体编码
     */
    String MAIN_ENTITY_NAME = "mainentityname";

    /**
     * 主实体别名
     */
    String MAIN_ENTITY_ALIAS = "mainentityalias";

    /**
     * 查询实体分录
     */
    String QUERY_ENTITY_ENTRY = "queryentityentry";

    /**
     * 查询实体关系分录
     */
    String QUERY_RELATION_ENTRY = "queryrelationenrtry";

    /**
     * 查询实体关联条件分录
     */
    String QUERY_RELA_CONDITION_ENTRY = "queryrelaconditionentry";

    /**
     * 查询字段设置分录
     */
    String QUERY_SELECT_FIELDS_ENTRY = "queryselectfieldsentry";

    /**
     * 查询实体分录-实体别名
     */
    String QUERY_ENTITY_ENTRY_ENTITY_ALIAS = "entityalias";

    /**
     * 查询实体分录-实体编码
     */
    String QUERY_ENTITY_ENTRY_ENTITY_NUMBER = "entitynumber";

    /**
     * 查询实体分录-实体名称
     */
    String QUERY_ENTITY_ENTRY_ENTITY_NAME = "entityname";

    /**
     * 查询实体-父实体别名
     */
    String QUERY_RELATION_ENTRY_PARENT_ENTITY_ALIAS = "parententityalias";

    /**
     * 查询实体-子实体别名
     */
    String QUERY_RELATION_ENTRY_CHILD_ENTITY_ALIAS = "childentityalias";

    /**
     * 查询实体-子实体编码
     */
    String QUERY_RELATION_ENTRY_CHILD_ENTITY_NUMBER = "childentitynumber";

    /**
     * 查询实体-连接类型
     */
    String QUERY_RELATION_ENTRY_COMBINATION_TYPE = "combinationtype";

    /**
     * 连接关系-父实体引用字段名
     */
    String QUERY_RELA_CONDITION_ENTRY_RELA_PARENT_ENTITY_PROP = "relaparententityprop";

    /**
     * 连接关系-父实体引用字段显示名
     */
    String QUERY_RELA_CONDITION_ENTRY_RELA_PARENT_DISPLAY_NAME = "relaparentdisplayname";

    /**
     * 连接关系-子实体引用字段名
     */
    String QUERY_RELA_CONDITION_ENTRY_RELA_CHILD_ENTITY_PROP = "relachildentityprop";

    /**
     * 连接关系-子实体引用字段名显示名
     */
    String QUERY_RELA_CONDITION_ENTRY_RELA_CHILD_DISPLAY_NAME = "relachilddisplayname";

    /**
     * 连接关系-条件类型
     */
    String QUERY_RELA_CONDITION_ENTRY_RELA_CONDITION_TYPE = "relaconditiontype";

    /**
     * 查询实体-插件数据缓存
     */
    String QUERY_DYN_SOURCE_PLUGIN_CACHE = "QueryDynSourcePlugInCache";

    /**
     * 查询实体静态界面列表-操作控制缓存
     */
    String QUERY_DYN_SOURCE_LIST_OP_CACHE = "operations_control_val";

    /**
     * 查询实体静态界面列表-权限控制缓存
     */
    String QUERY_DYN_SOURCE_LIST_PERMISSION_CACHE = "permission_control_val";

    /**
     * 查询实体-插件父级字段缓存
     */
    String QUERY_DYN_SOURCE_PLUGIN_CACHE_PARENT_FIELD = "parentField";

    /**
     * 查询实体-插件条件字段缓存
     */
    String QUERY_DYN_SOURCE_PLUGIN_CACHE_CONDITION_FIELD = "conditionField";

    /**
     * 查询实体-插件子级字段缓存
     */
    String QUERY_DYN_SOURCE_PLUGIN_CACHE_CHILD_FIELD = "childField";

    /**
     * 字段设置-字段别名
     */
    String QUERY_SELECT_FIELDS_ENTRY_SELECT_FIELD_ALIAS = "selectfieldalias";

    /**
     * 字段设置-字段显示名
     */
    String QUERY_SELECT_FIELDS_ENTRY_SELECT_FIELD_DISPLAY_NAME = "selectfielddisplayname";

    /**
     * 字段设置-所属实体名
     */
    String QUERY_SELECT_FIELDS_ENTRY_SELECT_FIELD_ENTITY_NAME = "selectfieldentityname";

    /**
     * 查询实体-字段设置分录ID
     */
    String QUERY_SELECT_FIELDS_ENTRY_ID = "queryselectfieldsentryid";

    /**
     * 查询实体-查询列表
     */
    String QUERY_LIST = "QueryList";

    /**
     * 查询实体-查询实体ID
     */
    String QUERY_ENTITY_ID = "queryEntityId";

}
