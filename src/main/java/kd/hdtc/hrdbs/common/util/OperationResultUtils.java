/*
 * Turns a platform OperationResult into several forms: an exception, a summary object with a count
 * title and validation messages, a JSON string of that summary, a map of errors per bill, or a
 * modal show parameter for the "bos_operationresult" page. parseResult builds the summary.
 * parseResultToString serialises it, getOperationResultInfo reads it back, and the String overload
 * of getShowOperationResultPageParameter chains these into a page parameter. paraseOpResult groups
 * messages by bill through parseErrorInfo and getPkValue. Apart from a logger, the class holds no
 * state.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.entity.validate.ValidateResultCollection;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.constants.AppConstants;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;
import kd.hdtc.hrdbs.common.pojo.OperationResultInfo;

/**
 * @Description 通用业务结果解析
 */
public class OperationResultUtils {

    private static final Log LOG = LogFactory.getLog(OperationResultUtils.class);


    /**
     * Does nothing on success; otherwise throws with one "title message" line per error or
     * validate info, joined by CRLF, for example "T1 M1\r\nT2 M2". When there are no infos, it
     * throws with the result's own message instead.
     */
    public static void check(OperationResult rs) {
        if (!rs.isSuccess()) {

            StringBuilder sb = new StringBuilder();
            for (IOperateInfo op : rs.getAllErrorOrValidateInfo()) {
                if (sb.length() > 0) {
                    sb.append("\r\n");
                }
                sb.append(op.getTitle()).append(' ').append(op.getMessage());
            }
            if (sb.length() == 0) {
                throw new HDTCBizException(rs.getMessage());
            }
            throw new HDTCBizException(sb.toString());
        }
    }

    /**
     * 解析执行结果
     *
     * @param operationResult 操作结果
     * @param operateKey 操作标志
     * @return 解析结果，无校验错误时返回 null
     */
    public static OperationResultInfo parseResult(OperationResult operationResult, String operateKey) {
        // A null result, an empty key, or a result with no validation error pk ids gives null, so
        // a fully successful operation yields no summary.
        if (operationResult == null || StringUtils.isEmpty(operateKey) || operationResult.getValidateResult().getErrorPkIds().size() == 0) {
            return null;
        }
        int successCount = operationResult.getSuccessPkIds().size();
        int errorCount = operationResult.getValidateResult().getErrorPkIds().size();
        // Example: 3 success ids and 2 error ids give a title with total 5, success 3 and failure
        // 2.
        int totalCount = successCount + errorCount;
        String operateName = "";
        // Maps the five known keys to localized operation names; any other key leaves operateName
        // empty.
        switch (operateKey) {
            case "save":
                operateName = ResManager.loadKDString("保存", "OperationResultUtils_1", "hdtc-hrdbs-common");
                break;
            case "modify":
                operateName = ResManager.loadKDString("修改", "OperationResultUtils_5", "hdtc-hrdbs-common");
                break;
            case "disable":
                operateName = ResManager.loadKDString("禁用", "OperationResultUtils_3", "hdtc-hrdbs-common");
                break;
            case "enable":
                operateName = ResManager.loadKDString("启用", "OperationResultUtils_2", "hdtc-hrdbs-common");
                break;
            case "delete":
                operateName = ResManager.loadKDString("删除", "OperationResultUtils_4", "hdtc-hrdbs-common");
                break;
            default:
                break;
        }
        String title = String.format(ResManager.loadKDString("共%1$s条单据，成功%2$s条，失败%3$s条。", "OperationResultUtils_0", "hdtc-hrdbs-common"), totalCount, successCount, errorCount);
        OperationResultInfo operationResultInfo = new OperationResultInfo();
        operationResultInfo.setTitle(title);
        // Flattens the messages of every validate result, in order, into one list; results with no
        // error infos add nothing.
        List<String> errorMsgList = Lists.newArrayListWithExpectedSize(operationResult.getValidateResult().getValidateErrors().size());
        operationResult.getValidateResult().getValidateErrors().forEach(validateResult -> {
            List<OperateErrorInfo> allErrorInfoList = validateResult.getAllErrorInfo();
            if (CollectionUtils.isNotEmpty(allErrorInfoList)) {
                allErrorInfoList.forEach(operateErrorInfo -> errorMsgList.add(operateErrorInfo.getMessage()));
            }
        });
        operationResultInfo.setErrorMsgList(errorMsgList);
        return operationResultInfo;
    }

    /**
     * Returns null when parseResult has nothing to show, and "" when serialisation throws
     * IOException, which is logged, so callers can tell the two cases apart.
     */
    public static String parseResultToString(OperationResult operationResult, String operateKey) {
        OperationResultInfo operationResultInfo = parseResult(operationResult, operateKey);
        if (operationResultInfo == null) {
            return null;
        }
        String operationResultInfoStr = "";
        try {
            operationResultInfoStr = JsonUtils.toString(operationResultInfo);
        } catch (IOException e) {
            LOG.error("OperationResultUtils  parseResultToString error{}", e.getMessage());
        }
        return operationResultInfoStr;
    }

    /**
     * Returns null for empty input or when the JSON cannot be cast, in which case the IOException
     * is logged.
     */
    public static OperationResultInfo getOperationResultInfo(String operationResultInfoStr) {
        if (StringUtils.isEmpty(operationResultInfoStr)) {
            return null;
        }
        OperationResultInfo operationResultInfo = null;
        try {
            operationResultInfo = (OperationResultInfo) JsonUtils.cast(operationResultInfoStr, OperationResultInfo.class);
        } catch (IOException e) {
            LOG.error("OperationResultUtils  getOperationResultInfo error{}", e.getMessage());
        }
        return operationResultInfo;
    }

    /**
     * Returns null when the string does not yield a summary, so the caller opens no page.
     */
    public static FormShowParameter getShowOperationResultPageParameter(String operationResultInfoStr) {
        OperationResultInfo operationResultInfo = getOperationResultInfo(operationResultInfoStr);
        if (operationResultInfo != null) {
            return getShowOperationResultPageParameter(operationResultInfo.getTitle(), operationResultInfo.getErrorMsgList());
        }
        return null;
    }

    /**
     * If the result carries a message and there are no validation errors, the map holds only that
     * message under "allFailed". Otherwise it gathers operation errors first and then the errors
     * of each validate result, keyed per bill.
     */
    public static Map<String, String> paraseOpResult(OperationResult operationResult) {
        Map<String, String> opResultMap = new HashMap<>(AppConstants.MAP_SIZE);
        ValidateResultCollection validateCollection = operationResult.getValidateResult();
        String message = operationResult.getMessage();
        if (StringUtils.isNotEmpty(message) && (validateCollection == null || validateCollection.errorSize() == 0)) {
            opResultMap.put("allFailed", message);
            return opResultMap;
        }
        Map<Object, String> billNosMap = operationResult.getBillNos();
        parseErrorInfo(opResultMap, operationResult.getAllErrorInfo(), billNosMap);
        if (validateCollection != null) {
            List<ValidateResult> validateErrorList = validateCollection.getValidateErrors();
            validateErrorList.forEach(validateResult -> parseErrorInfo(opResultMap,
                    validateResult.getAllErrorInfo(), billNosMap));
        }
        return opResultMap;
    }

    /**
     * Appends each message to whatever is already stored for its key, with no separator; two
     * errors on bill "B001" give "msgAmsgB".
     */
    private static void parseErrorInfo(Map<String, String> opResultMap, List<OperateErrorInfo> allErrorInfoList,
                                        Map<Object, String> billNosMap) {
        if (CollectionUtils.isEmpty(allErrorInfoList)) {
            return;
        }
        allErrorInfoList.forEach(
                operateErrorInfo -> {
                    String pkValue = getPkValue(operateErrorInfo, billNosMap);
                    String errorInfo = opResultMap.get(pkValue) == null ? "" : opResultMap.get(pkValue);
                    opResultMap.put(pkValue, errorInfo + operateErrorInfo.getMessage());
                });
    }

    /**
     * Picks the key by priority: the bill number if one is mapped, then the pk text unless it is
     * "0", then the message text before its first full-width colon. Example: pk 0 with message
     * "B001：编码重复" gives "B001"; a message with no such colon is used whole.
     */
    private static String getPkValue(OperateErrorInfo operateErrorInfo, Map<Object, String> billNosMap) {
        String pkValue = operateErrorInfo.getPkValue().toString();
        // billNosMap is keyed by the pk itself, so it is looked up with the pk object.
        String billPkValue = billNosMap.get(operateErrorInfo.getPkValue());
        if (StringUtils.isNotEmpty(billPkValue)) {
            return billPkValue;
        } else if (!"0".equals(pkValue)) {
            return pkValue;
        } else {
            return operateErrorInfo.getMessage().split("：")[0];
        }
    }

    /**
     * Opens the page modally with its own title hidden. The title and the message list reach the
     * page as the custom params "title" and "errorMsg", and the right check is marked as passed.
     */
    public static FormShowParameter getShowOperationResultPageParameter(String title, List<String> errorMessageList) {
        FormShowParameter parameters = new FormShowParameter();
        parameters.getOpenStyle().setShowType(ShowType.Modal);
        parameters.setFormId("bos_operationresult");
        parameters.setShowTitle(false);
        parameters.setCustomParam("title", title);
        parameters.setCustomParam("errorMsg", errorMessageList);
        parameters.setHasRight(true);
        return parameters;
    }
}
