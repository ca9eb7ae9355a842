package kd.hdtc.hrdbs.common.constants;

import kd.hr.hbp.common.constants.HRBaseConstants;

/**
 * 应用常量
 *
 */
public interface AppConstants extends HRBaseConstants {

    /**
     * 空字符串
     */
    String EMPTY = "";

    /**
     * kingdee
     */
    String ISV_KINGDEE = "kingdee";

    /**
     * 标准元数据表名前缀
     */
    String KD_METADATA_TABLE_PREFIX = "t_";

    /**
     * 行业元数据表名前缀
     */
    String ISV_METADATA_TABLE_PREFIX = "tk_";

    /**
     * 字段后缀
     */
    String FIELD_SUFFIX_TAG = "_tag";

    /**
     * hrdbs
     */
    String HRDBS = "hrdbs";

    /**
     * hdtc
     */
    String HDTC = "hdtc";

    /**
     * hrdi
     */
    String HRDI = "hrdi";

    /**
     * hrdt
     */
    String HRDT = "hrdt";

    /**
     * hrcc
     */
    String HRCC = "hrcc";

    /**
     * hrkp
     */
    String HRKP = "hrkp";

    /**
     * 确认按钮
     */
    String BTNOK = "btnok";

    /**
     * 16
     */
    int MAP_SIZE = 16;

    /**
     * %
     */
    String PERCENT = "%";

    /**
     * 操作结果
     */
    String BOS_OPERATION_RESULT = "bos_operationresult";

    /**
     * 标题
     */
    String TITLE = "title";

    /**
     * 错误信息
     */
    String ERROR_MSG = "errorMsg";

    /**
     * 左括号（中文）
     */
    char LEFT_BRACKET_CHAR = '（';

    /**
     * 右括号（中文）
     */
    char RIGHT_BRACKET_CHAR = '）';

    /**
     * 左括号
     */
    char LEFT_BRACKET_STR = '(';

    /**
     * 右括号
     */
    char RIGHT_BRACKET_STR = ')';

    /**
     * 字段分隔符
     */
    char SPLIT_FIELD_CHAR = '|';

    /**
     * "+"
     */
    String PLUS = "+";

    /**
     * "?"
     */
    String QUESTION = "?";

    /**
     * fbasedataid
     */
    String FBASEDATAID = "fbasedataid";

    /**
     * fbasedataid_id
     */
    String FBASEDATAID_ID = "fbasedataid_id";

    /**
     * pkid
     */
    String PKID = "pkid";

    /**
     * datastatus
     */
    String FIELD_DATASTATUS = "datastatus";

    /**
     * initstatus
     */
    String FIELD_INITSTATUS = "initstatus";

    /**
     * 继承路径
     */
    String FIELD_INHERITPATH = "inheritpath";

    /**
     * isv
     */
    String FIELD_ISV = "isv";

    /**
     * 业务应用实体标识
     */
    String ENTITY_BOS_DEVPORTAL_BIZAPP = "bos_devportal_bizapp";

    /**
     * 行业ID
     */
    String FIELD_INDUSTRY_ID = "industry_id";

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 多语言文本字段
     */
    String MULTI_LANG_FIELD = "multilanguagetext";

    /**
     * 10000
     */
    Integer TEN_THOUSAND = 10000;

    /**
     * 扩充 extend 字段名称
     */
    String EXTEND = "extend";

    /**
     * 扩充字段 参数赋值 模式key
     */
    String EXTEND_NEW = "extend_new";
    /**
     * 扩充字段 参数赋值 模式key
     */
    String EXTEND_MODIFY = "extend_modify";

    /**
     * 父版本的Id
     */
    String PID_KEY = "pid";

    /**
     * "color"
     */
    String COLOR = "color";

    /**
     * "operation"
     */
    String OPERATION = "operation";

    /**
     * appid
     */
    String APP_ID = "appid";

    /**
     * permissionItemId
     */
    String PERMISSION_ITEM_ID = "permissionItemId";

    /**
     * 按点号分割的正则
     */
    String DOT_SPLIT = "\\.";

    /**
     * "&"
     */
    String SPLIT_AND = "&";

    /**
     * 临时文件命名前缀
     */
    String TEMP_FILE_PREFIX = "tempfile-";

    /**
     * "="
     */
    String SPLIT_EQUAL = "=";

    /**
     * Module名称
     */
    interface moduleName {
        /**
         * 公共包Module名称
         */
        String COMMON = "hdtc-hrdbs-common";
        /**
         * 业务包Module名称
         */
        String BUSINESS = "hdtc-hrdbs-business";
        /**
         * 表单插件包
         */
        String FORMPLUGIN = "hdtc-hrdbs-formplugin";
        /**
         * 操作插件包
         */
        String OPPLUGIN = "hdtc-hrdbs-opplugin";
    }

}
