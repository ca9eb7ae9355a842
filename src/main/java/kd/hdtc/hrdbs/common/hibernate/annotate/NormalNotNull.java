/*
 * Field-level Bean Validation constraint whose check is done by NormalNotNullValidate; runtime
 * retention lets the validator find it by reflection, and its groups element ties it to the
 * validation group it belongs to.
 */
package kd.hdtc.hrdbs.common.hibernate.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import kd.hdtc.hrdbs.common.hibernate.annotate.validate.NormalNotNullValidate;

/**
 * description: 元数据数据非空校验，配合 NormalGroup 分组使用
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = NormalNotNullValidate.class)
public @interface NormalNotNull {

    String message() default "cannot be null";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
