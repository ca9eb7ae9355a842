/*
 * Holds only a static logger bound to this class and declares no methods.
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * IO 工具类
 */
public final class IOUtils {
    private static final Log LOG = LogFactory.getLog(IOUtils.class);
}
