// Stand-in for the platform's validate result collection: the validate results of an operation,
// with the failed pk ids and the error count computed from their error infos.
package kd.bos.entity.validate;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class ValidateResultCollection {

    private final List<ValidateResult> validateErrors = Lists.newArrayList();

    public List<ValidateResult> getValidateErrors() {
        return validateErrors;
    }

    public void addValidateError(ValidateResult validateResult) {
        validateErrors.add(validateResult);
    }

    /**
     * 校验失败的单据主键（去重）
     */
    public Set<Object> getErrorPkIds() {
        Set<Object> pkIds = Sets.newLinkedHashSet();
        validateErrors.forEach(result -> result.getAllErrorInfo().forEach(info -> pkIds.add(info.getPkValue())));
        return pkIds;
    }

    public int errorSize() {
        return validateErrors.stream().mapToInt(result -> result.getAllErrorInfo().size()).sum();
    }
}
