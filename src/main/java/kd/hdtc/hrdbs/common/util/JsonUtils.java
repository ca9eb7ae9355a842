/*
 * Wraps the inherited HRJSONUtils conversion between JSON text and objects. It turns its checked
 * IOException into the module's unchecked HRDBSBizException, so callers need no try/catch.
 */
package kd.hdtc.hrdbs.common.util;

import java.io.IOException;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;
import kd.hr.hbp.common.util.HRJSONUtils;

/**
 * <p>
 *  json工具类
 */
public final class JsonUtils extends HRJSONUtils {
    private static final Log LOG = LogFactory.getLog(JsonUtils.class);

    public static <T> T castType(String source, Class<T> type) {
        try {
            // The cast to T is unchecked; the result's class depends on what HRJSONUtils.cast
            // returns for the given type.
            return (T) HRJSONUtils.cast(source, type, false);
        } catch (IOException e) {
            // Only the message of the IOException is passed on; the exception itself is not
            // attached.
            throw new HRDBSBizException(e.getMessage());
        }
    }

    public static String toStr(Object source) {
        try {
            return HRJSONUtils.toString(source);
        } catch (IOException e) {
            // A serialization failure surfaces as HRDBSBizException carrying the IOException's
            // message.
            throw new HRDBSBizException(e.getMessage());
        }
    }
}
