package kd.hdtc.hrdbs.common.util.network;

import kd.hdtc.hrdbs.common.util.ThrowableUtils;

/**
 * 网络检查工具类
 */
public class CheckNetWorkUtil {

    /**
     * 检查Ping
     *
     * @param checkBean
     *            bean
     * @return 检测结果
     */
    public static CheckResult ping(CheckBean checkBean) {
        // This is a shared singleton; it throws on an empty host instead of returning a failed
        // result.
        return SimplePing.INSTANCE.check(checkBean);
    }

    /**
     * 检查Telnet
     *
     * @param checkBean
     *            bean
     * @return 检测结果
     */
    public static CheckResult telnet(CheckBean checkBean) {
        // This throws on an empty host or a non-positive port; connection failures come back as an
        // unsuccessful result.
        return SimpleTelnet.INSTANCE.check(checkBean);
    }

    /**
     * 异常
     *
     * @param e
     *            异常
     * @return 异常信息
     */
    public static String toString(Throwable e) {
        return ThrowableUtils.toString(e);
    }
}
