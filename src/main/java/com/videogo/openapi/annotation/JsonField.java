/*
 * Names a field's JSON key, or marks a type; it is kept at run time for reflection, and name
 * defaults to empty.
 */
package com.videogo.openapi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON 键名; 写在类上表示该类型的字段按子对象映射
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface JsonField {
    String name() default "";
}
