/*
 * Round-trips an OperationResultInfo through JsonUtils and checks that unreadable JSON is reported
 * as a business exception.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.exception.HRDBSBizException;
import kd.hdtc.hrdbs.common.pojo.OperationResultInfo;

class JsonUtilsCastTest {

    @Test
    void castTypeAndToStrConvertBothWays() {
        OperationResultInfo info = new OperationResultInfo();
        info.setTitle("t");
        info.setErrorMsgList(List.of("a", "b"));
        String json = JsonUtils.toStr(info);
        OperationResultInfo back = JsonUtils.castType(json, OperationResultInfo.class);
        assertEquals("t", back.getTitle());
        assertEquals(List.of("a", "b"), back.getErrorMsgList());
        // Serializing the read-back object yields the identical string, so toStr output is stable
        // for equal content.
        assertEquals(json, JsonUtils.toStr(back));
    }

    @Test
    void unreadableJsonThrowsBizException() {
        // The truncated JSON makes castType throw HRDBSBizException instead of the parser's own
        // exception.
        assertThrows(HRDBSBizException.class, () -> JsonUtils.castType("{\"title\":", OperationResultInfo.class));
    }
}
