/*
 * Holds only a logger and declares no methods.
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 包名工具类
 */
public final class PackageUtils {

    private static final Log LOG = LogFactory.getLog(PackageUtils.class);

}
