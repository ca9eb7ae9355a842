/*
 * Exposes the inherited HRDBUtil helpers under this module's name, adding only a logger.
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRDBUtil;

/**
 * @description :数据库工具类
 */
public class DBUtils extends HRDBUtil {

    private static final Log LOG = LogFactory.getLog(DBUtils.class);

}
