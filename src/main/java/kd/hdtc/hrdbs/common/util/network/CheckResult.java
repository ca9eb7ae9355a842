/*
 * Holds the outcome of one network check: a success flag, a message, an optional exception and the
 * elapsed time. Each constructor takes the check's start time and measures the timespan against
 * the clock when the result is constructed, so the result has to be built as soon as the check
 * ends.
 */
package kd.hdtc.hrdbs.common.util.network;

/**
 * 网络检查结果
 */
public class CheckResult {

    /**
     * 是否成功
     */
    private final boolean success;

    /**
     * 提示信息
     */
    private String msg;

    /**
     * 耗时
     */
    private final long timespan;

    /**
     * 异常
     */
    private Exception exception;

    public CheckResult(boolean success, long startTime) {
        this.success = success;
        this.timespan = System.currentTimeMillis() - startTime;
    }

    public CheckResult(boolean success, String msg, long startTime) {
        this.success = success;
        this.msg = msg;
        this.timespan = System.currentTimeMillis() - startTime;
    }

    public CheckResult(boolean success, String msg, long startTime, Exception exception) {
        this.success = success;
        this.msg = msg;
        this.timespan = System.currentTimeMillis() - startTime;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public long getTimespan() {
        return timespan;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        // The exception is left out of this text.
        return "CheckResult{" + "success=" + success + ", msg='" + msg + '\'' + ", timespan=" + timespan + '}';
    }
}
