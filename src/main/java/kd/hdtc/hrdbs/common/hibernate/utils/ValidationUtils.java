/*
 * Runs Hibernate Validator over an object and turns each constraint violation into a
 * ParamValidateResult holding its message and property path. One shared validator is built at
 * class load with fail-fast off, so every violation is reported, not only the first.
 */
package kd.hdtc.hrdbs.common.hibernate.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

import kd.hdtc.hrdbs.common.pojo.metadata.ParamValidateResult;

import org.hibernate.validator.HibernateValidator;

public class ValidationUtils {


    private static final Validator VALIDATOR = Validation.byProvider(HibernateValidator.class)
            .configure()
            .failFast(false)
            .buildValidatorFactory()
            .getValidator();

    /**
     * 校验
     *
     * @param obj 被校验对象
     * @param group 校验分组
     * @return 校验结果集
     */
    public static <T> List<ParamValidateResult> validate(T obj, Class<?> group) {

        // A null group falls back to Default, so only the constraints in the default group run.
        if (group == null) {
            group = Default.class;
        }
        Set<ConstraintViolation<T>> validateSet;

        if (group == Default.class) {
            validateSet = VALIDATOR.validate(obj, Default.class);
        } else {
            // A custom group such as MidGroup is checked together with Default, so constraints
            // declared without an explicit group still apply.
            validateSet = VALIDATOR.validate(obj, group, Default.class);
        }
        // The list follows the Set's iteration order, which is not defined, so callers should not
        // rely on the order of results.
        List<ParamValidateResult> resultList = new ArrayList<>(validateSet.size());

        for (ConstraintViolation<T> validate : validateSet) {

            ParamValidateResult result = new ParamValidateResult();
            result.setMsg(validate.getMessage());
            // The path is stored as its string form, for example a field name; if the path is null
            // the result's property stays unset.
            if (validate.getPropertyPath() != null) {
                result.setProperty(validate.getPropertyPath().toString());
            }
            resultList.add(result);
        }

        return resultList;
    }


}
