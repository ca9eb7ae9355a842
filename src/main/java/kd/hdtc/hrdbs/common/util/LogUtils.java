/*
 * Runs a piece of work and logs at info level how many milliseconds it took.
 */
package kd.hdtc.hrdbs.common.util;

import java.util.function.Supplier;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * Description: 日志工具辅助
 *   封装日志
 *  1. is info enabled 判断
 *  2. 增加lambda函数，封装业务打印逻辑
 * <p>
 */
public class LogUtils {
    private static final Log LOG = LogFactory.getLog(LogUtils.class);

    /**
     * 一个需要打印的操作的抽象
     */
    @FunctionalInterface
    public interface Operate {
        /**
         * A no-argument, no-result action, so a void lambda can be passed to the timing helper.
         */
        void doSomething();
    }

    /**
     * 打印一个操作函数的时间
     *
     * @param logInfo 打印日志信息
     * @param operate 需要执行的操作
     */
    public static void printTimeCostLog(String logInfo, Operate operate) {
        // The start message is logged before timing begins, and it is not guarded by
        // isInfoEnabled.
        LOG.info(logInfo);
        long start = System.currentTimeMillis();
        operate.doSomething();
        if (LOG.isInfoEnabled()) {
            // The text is loaded as a localized resource, and its two {} placeholders get logInfo
            // and the elapsed time. For example, a start of 1000 and an end of 1250 logs 250ms. If
            // operate throws, nothing is logged after it and the exception propagates.
            LOG.info(ResManager.loadKDString("{}完成，用时: {}ms",
                    "LogUtils_1",
                    "hdtc-hrdbs-common",
                    new Object[]{}), logInfo, System.currentTimeMillis() - start);
        }
    }

    /**
     * 打印一个操作函数的时间
     *
     * @param logInfo 打印日志信息
     * @param supplier 需要执行的操作
     */
    public static <T> T printTimeCostLog(String logInfo, Supplier<T> supplier) {
        // This overload logs only once, after the supplier returns, and then passes its result
        // through unchanged.
        long start = System.currentTimeMillis();
        T result = supplier.get();
        if (LOG.isInfoEnabled()) {
            LOG.info("{} finish，speed: {}ms", logInfo, (System.currentTimeMillis() - start));
        }
        return result;
    }

}
