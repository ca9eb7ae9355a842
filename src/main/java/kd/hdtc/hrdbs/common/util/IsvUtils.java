/*
 * Answers questions about the current ISV, the developer identity returned by the platform's ISV
 * service. It checks whether a given id is the current one or a fixed id, and it returns the
 * current id or info.
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.entity.ISVInfo;
import kd.bos.isv.ISVService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.ISVServiceHelper;

/**
 * Description: 应用相关工具类，如判断isv。
 */
public class IsvUtils {

    private static final Log LOG = LogFactory.getLog(IsvUtils.class);

    /**
     * 是否本地isv
     */
    public static boolean isCurrentIsv(String isv) {
        // A null id is never current, so isNotCurrentIsv returns true for null.
        if (isv == null) {
            return false;
        }

        // This check reads the id through ISVService, while the other methods here go through
        // ISVServiceHelper.
        return isv.equals(ISVService.getISVInfo().getId());
    }

    /**
     * 是否非本地isv
     */
    public static boolean isNotCurrentIsv(String isv) {
        return !isCurrentIsv(isv);
    }

    public static ISVInfo getISVInfo() {
        return ISVServiceHelper.getISVInfo();
    }

    /**
     * 判断当前是不是KINGDEE
     */
    public static boolean isKingdeeISV() {
        String currentIsv = getISVInfo().getId();
        // The comparison ignores case, and a null current id gives false because
        // equalsIgnoreCase(null) is false.
        return "kingdee".equalsIgnoreCase(currentIsv);
    }

    /**
     * 获取当前ISV
     */
    public static String getCurrentISV() {
        return getISVInfo().getId();
    }
}
