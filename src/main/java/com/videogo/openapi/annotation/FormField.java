/*
 * Marks a field with a form field name that reflection can read at run time; name and value both
 * default to empty.
 */
package com.videogo.openapi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表单字段名: name 或 value, 二者写其一
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FormField {
    String name() default "";

    String value() default "";
}
