/*
 * Field-level Bean Validation constraint whose check is done by MidNotNullValidate; it is kept at
 * runtime so the validator can find it by reflection, and its groups element ties it to a
 * validation group.
 */
package kd.hdtc.hrdbs.common.hibernate.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import kd.hdtc.hrdbs.common.hibernate.annotate.validate.MidNotNullValidate;

/**
 * description: 中间表数据非空校验，配合 MidGroup 分组使用
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = MidNotNullValidate.class)
public @interface MidNotNull {

    String message() default "cannot be null";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
