package kd.hdtc.hrdbs.common.constants;

/**
 * 创建中间表日志表
 */
public interface MidTableCreateLogConstants {

    /**
     * 中间表创建日志表
     */
    String PAGE_HRDBS_MID_TABLE_CREATE_LOG = "hrdbs_metadatacreatelog";

    /**
     * 字段
     */
    interface Field {

        /**
         * 业务单据标识
         */
        String OBJ_NUMBER = "objnumber";

        /**
         * 操作类型
         */
        String OPERATE_TYPE = "operatetype";

        /**
         * 操作状态
         */
        String OPERATE_STATUS = "operatestatus";

        /**
         * 错误信息
         */
        String ERROR_MSG = "errormsg";

        /**
         * 开始时间
         */
        String START_TIME = "starttime";

        /**
         * 结束时间
         */
        String END_TIME = "endtime";

    }
}
