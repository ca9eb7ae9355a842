/*
 * Builds OperationResult objects by hand and checks how OperationResultUtils turns them into
 * exceptions, summary objects, JSON, a modal result form and a per-bill message map. Errors enter
 * either through the validate result or directly through getAllErrorInfo. The tests show which of
 * the two each method reads.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;
import kd.hdtc.hrdbs.common.pojo.OperationResultInfo;

class OperationResultUtilsTest {

    /**
     * Builds one error entry for a bill primary key, with a title and a message.
     */
    private static OperateErrorInfo info(Object pk, String title, String message) {
        OperateErrorInfo info = new OperateErrorInfo();
        info.setPkValue(pk);
        info.setTitle(title);
        info.setMessage(message);
        return info;
    }

    /** A failed result whose validate result holds the given infos. */
    private static OperationResult failed(OperateErrorInfo... infos) {
        OperationResult rs = new OperationResult();
        ValidateResult vr = new ValidateResult();
        Arrays.stream(infos).forEach(vr::addErrorInfo);
        rs.getValidateResult().addValidateError(vr);
        return rs;
    }

    @Test
    void checkPassesSuccessAndJoinsErrorLines() {
        OperationResult ok = new OperationResult();
        ok.setSuccess(true);
        // A successful result passes without throwing.
        OperationResultUtils.check(ok);
        OperationResult rs = failed(info(2L, "B2", "编码重复"));
        // Each line is the title, a space and the message, and lines are joined with CRLF. The
        // directly added B1 line comes first even though it was added second.
        rs.getAllErrorInfo().add(info(1L, "B1", "名称为空"));
        HDTCBizException e = assertThrows(HDTCBizException.class, () -> OperationResultUtils.check(rs));
        assertEquals("B1 名称为空\r\nB2 编码重复", e.getMessage());
    }

    @Test
    void checkWithoutErrorLinesUsesResultMessage() {
        OperationResult rs = new OperationResult();
        rs.setMessage("操作失败");
        // With no error entries at all, the exception carries the result's own message.
        assertEquals("操作失败", assertThrows(HDTCBizException.class, () -> OperationResultUtils.check(rs)).getMessage());
    }

    @Test
    void parseResultCountsFailedBillsAndListsEachMessage() {
        // Three messages over keys 9, 10 and 10 count as two failed bills. With eight success keys
        // the total is 8 + 2 = 10, yet every message is still listed.
        OperationResult rs = failed(info(9L, null, "a"), info(10L, null, "b"), info(10L, null, "c"));
        rs.getSuccessPkIds().addAll(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L));
        OperationResultInfo parsed = OperationResultUtils.parseResult(rs, "save");
        assertEquals("共10条单据，成功8条，失败2条。", parsed.getTitle());
        assertEquals(List.of("a", "b", "c"), parsed.getErrorMsgList());
        // The JSON form, read back, gives the same title and messages.
        OperationResultInfo back = OperationResultUtils.getOperationResultInfo(
                OperationResultUtils.parseResultToString(rs, "save"));
        assertEquals(parsed.getTitle(), back.getTitle());
        assertEquals(parsed.getErrorMsgList(), back.getErrorMsgList());
    }

    @Test
    void parseResultGivesNullWithoutFailuresResultOrKey() {
        OperationResult ok = new OperationResult();
        ok.getSuccessPkIds().add(1L);
        // No failures, a null result, an empty operation key or unreadable JSON each give null
        // instead of throwing.
        assertNull(OperationResultUtils.parseResult(ok, "save"));
        assertNull(OperationResultUtils.parseResultToString(ok, "save"));
        assertNull(OperationResultUtils.parseResult(null, "save"));
        assertNull(OperationResultUtils.parseResult(failed(info(1L, null, "a")), ""));
        assertNull(OperationResultUtils.getOperationResultInfo(""));
        assertNull(OperationResultUtils.getOperationResultInfo("{not json"));
        assertNull(OperationResultUtils.getShowOperationResultPageParameter("{not json"));
    }

    @Test
    void showPageParameterOverloadsOpenModalResultForm() {
        // One failure and no successes give a title with total 1, success 0 and failed 1.
        String json = OperationResultUtils.parseResultToString(failed(info(1L, null, "a")), "delete");
        FormShowParameter fromJson = OperationResultUtils.getShowOperationResultPageParameter(json);
        FormShowParameter direct = OperationResultUtils.getShowOperationResultPageParameter("t", List.of("m"));
        assertEquals("共1条单据，成功0条，失败1条。", fromJson.getCustomParam("title"));
        assertEquals(List.of("a"), fromJson.getCustomParam("errorMsg"));
        assertEquals("t", direct.getCustomParam("title"));
        assertEquals(List.of("m"), direct.getCustomParam("errorMsg"));
        // Both overloads open bos_operationresult modally and pass title and errorMsg as custom
        // params.
        for (FormShowParameter p : List.of(fromJson, direct)) {
            assertEquals("bos_operationresult", p.getFormId());
            assertEquals(ShowType.Modal, p.getOpenStyle().getShowType());
        }
    }

    @Test
    void paraseOpResultKeysByBillNumberElsePkElseMessagePrefix() {
        // The key is chosen per entry. Bill 1 has a bill number, so its key is BILL-001. Bill 2
        // has none, so its key is 2. Key 0 uses the message text before the full-width colon,
        // giving 组织.
        OperationResult rs = failed(info(1L, null, "编码重复;"), info(2L, null, "名称为空"),
                info(0L, null, "组织：未启用"));
        rs.setMessage("部分失败");
        rs.getBillNos().put(1L, "BILL-001");
        rs.getAllErrorInfo().add(info(1L, null, "已审核;"));
        Map<String, String> map = OperationResultUtils.paraseOpResult(rs);
        // Messages under the same key are concatenated, with the directly added one first. The
        // result message 部分失败 does not appear when validation errors exist.
        assertEquals(Map.of("BILL-001", "已审核;编码重复;", "2", "名称为空", "组织", "组织：未启用"), map);
    }

    @Test
    void paraseOpResultWithoutValidationErrorsGivesAllFailedAlone() {
        OperationResult rs = new OperationResult();
        rs.setMessage("无权操作");
        // This entry is ignored: without validation errors, the map holds only allFailed with the
        // result message.
        rs.getAllErrorInfo().add(info(1L, null, "x"));
        assertEquals(Map.of("allFailed", "无权操作"), OperationResultUtils.paraseOpResult(rs));
        // A null validate result behaves the same as an empty one.
        rs.setValidateResult(null);
        assertEquals(Map.of("allFailed", "无权操作"), OperationResultUtils.paraseOpResult(rs));
    }
}
