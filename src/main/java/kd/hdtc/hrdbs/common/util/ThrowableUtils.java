/*
 * Renders a Throwable as one text block: the distinct messages of its cause chain, a blank line,
 * the current thread name, then the stack trace with the top message removed. NUL characters are
 * replaced by spaces.
 */
package kd.hdtc.hrdbs.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashSet;
import java.util.Set;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 错误信息处理工具类
 *
 */
public class ThrowableUtils {

    private static final Log LOG = LogFactory.getLog(ThrowableUtils.class);

    /**
     * 获取错误消息文本（包含调用栈和上级错误消息）
     *
     * @param event 错误
     * @return 错误消息文本
     */
    public static String toString(Throwable event) {
        // If the text cannot be built because of an IOException, the error is logged and the
        // throwable's own toString is returned; null input gives null.
        try {
            return getAllMsg(event);
        } catch (IOException ioException) {
            LOG.error("parse exception", ioException);
            return event.toString();
        }
    }

    private static String getAllMsg(Throwable event) throws IOException {
        if (event == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        PrintStream ps = null;
        try {
            baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos, true, "UTF-8");
            event.printStackTrace(ps);
            ps.flush();
            final String stackTrace = baos.toString("utf-8");
            // Every occurrence of the top message is removed from the trace, since it already
            // leads the text.
            final String msg = getCascadeMessage(event) + "\r\n\r\n" + Thread.currentThread().getName() + "\r\n"
                    + stackTrace.replace(getMessage(event), "");
            return replaceZeroChar(msg);
        } finally {
            if (ps != null) {
                ps.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
    }

    private static String getCascadeMessage(Throwable err) {
        StringBuilder builder = new StringBuilder();
        Set<Object> visited = new HashSet<Object>();
        // The visited set stops the walk on a cyclic cause chain. UndeclaredThrowableException and
        // InvocationTargetException wrappers with no message are skipped.
        for (Throwable e = err; e != null && visited.add(e); e = e.getCause()) {
            boolean showMessage = e.getMessage() != null || (!(e instanceof UndeclaredThrowableException)
                    && !(e instanceof InvocationTargetException));
            if (showMessage) {
                final String message = getMessage(e);
                // A message already contained in the text is skipped, so a cause repeated by its
                // wrapper appears once; the kept messages are joined with no separator.
                if (builder.indexOf(message) >= 0) {
                    continue;
                }
                builder.append(message);
            }
        }
        return replaceZeroChar(builder.toString());
    }

    private static String getMessage(Throwable event) {
        String message = event.getMessage();
        if (message == null) {
            // Falls back to the class name, so the result is never null.
            message = event.getClass().getName();
        }
        return replaceZeroChar(message);
    }

    private static String replaceZeroChar(String str) {
        if (str == null) {
            return str;
        }
        return str.indexOf('\0') < 0 ? str : str.replace('\0', ' ');
    }
}
