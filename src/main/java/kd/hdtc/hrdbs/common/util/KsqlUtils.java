/*
 * Holds only a static logger bound to this class and declares no methods.
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * KSQL 工具类
 *
 */
public final class KsqlUtils {
    private static final Log LOG = LogFactory.getLog(KsqlUtils.class);

}
