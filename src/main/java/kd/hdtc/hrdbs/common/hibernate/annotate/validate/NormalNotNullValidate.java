/*
 * Bean Validation validator for the NormalNotNull constraint that accepts any non-null value of
 * any type; empty strings or collections still pass.
 */
package kd.hdtc.hrdbs.common.hibernate.annotate.validate;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import kd.hdtc.hrdbs.common.hibernate.annotate.NormalNotNull;

public class NormalNotNullValidate implements ConstraintValidator<NormalNotNull, Object> {

    @Override
    public boolean isValid(Object o, ConstraintValidatorContext constraintValidatorContext) {
        return o != null;
    }
}
