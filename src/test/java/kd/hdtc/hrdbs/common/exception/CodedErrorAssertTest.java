/*
 * Checks that HRDBSBizException built from an error enum takes its code and message from it, and
 * that MyAssert throws with the field name in the message.
 */
package kd.hdtc.hrdbs.common.exception;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.asserts.MyAssert;
import kd.hdtc.hrdbs.common.enums.ErrorEnum;

class CodedErrorAssertTest {

    @Test
    void codedErrorAndAsserts() {
        HRDBSBizException e = new HRDBSBizException(ErrorEnum.JSON_PARSE_ERROR);
        assertEquals("hdtc.hrdbs.jsonParseError", e.getErrorCode().getCode());
        assertEquals("Json解析异常", e.getMessage());

        // Zero and an empty string pass: assertNotNull rejects only null, and assertNotEmpty
        // rejects null but accepts an empty string.
        MyAssert.assertNotNull(0L, "id");
        MyAssert.assertNotEmpty("", "number");
        assertEquals("id should not be null",
                assertThrows(HRDBSBizException.class, () -> MyAssert.assertNotNull(null, "id")).getMessage());
        assertEquals("number should not be empty",
                assertThrows(HRDBSBizException.class, () -> MyAssert.assertNotEmpty(null, "number")).getMessage());
    }
}
