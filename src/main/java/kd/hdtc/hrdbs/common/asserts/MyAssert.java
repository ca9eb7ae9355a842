/*
 * Static guard checks that throw HRDBSBizException when a required value is null, building the
 * message from the caller's field name so the error shows which input failed.
 */
package kd.hdtc.hrdbs.common.asserts;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

/**
 * 定制断言
 *
 */
public class MyAssert
{
    /** 日志 */
    private static final Log LOG = LogFactory.getLog(MyAssert.class);

    /**
     * 断言非空
     *
     * @param object
     *            对象
     * @param fieldName
     *            字段名
     */
    public static void assertNotNull(Object object, String fieldName)
    {
        if (object == null)
        {
            // For fieldName "id" the message is "id should not be null".
            throw new HRDBSBizException(fieldName + " should not be null");
        }
    }

    /**
     * 断言字段不为null
     *
     * @param value
     *            字段值
     * @param fieldName
     *            字段名
     */
    public static void assertNotEmpty(String value, String fieldName)
    {
        // Only null fails this check, so an empty string passes.
        if (value == null)
        {
            throw new HRDBSBizException(fieldName + " should not be empty");
        }
    }
}
