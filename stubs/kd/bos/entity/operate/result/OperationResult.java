// Stand-in for the platform's operation result: success flag, message, success pk ids, bill numbers
// by pk, operation errors and the validation results, filled by whoever ran the operation.
package kd.bos.entity.operate.result;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.bos.entity.validate.ValidateResultCollection;

public class OperationResult {

    private boolean success;

    private String message;

    private ValidateResultCollection validateResult = new ValidateResultCollection();

    private final List<Object> successPkIds = Lists.newArrayList();

    private final Map<Object, String> billNos = Maps.newHashMap();

    private final List<OperateErrorInfo> allErrorInfo = Lists.newArrayList();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ValidateResultCollection getValidateResult() {
        return validateResult;
    }

    public void setValidateResult(ValidateResultCollection validateResult) {
        this.validateResult = validateResult;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public Map<Object, String> getBillNos() {
        return billNos;
    }

    public List<OperateErrorInfo> getAllErrorInfo() {
        return allErrorInfo;
    }

    /**
     * 操作错误在前，随后是各校验结果的错误
     */
    public List<IOperateInfo> getAllErrorOrValidateInfo() {
        List<IOperateInfo> infoList = Lists.newArrayList(allErrorInfo);
        if (validateResult != null) {
            validateResult.getValidateErrors().forEach(result -> infoList.addAll(result.getAllErrorInfo()));
        }
        return infoList;
    }
}
