/*
 * Stand-in for org.litepal.annotation.Column (LitePal, not served by the registry): how a model field is stored.
 * ignore: not a column; defaultValue: the column's SQL default, taken when the field is null on insert;
 * nullable false: the column is NOT NULL.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    boolean nullable() default true;

    String defaultValue() default "";

    boolean ignore() default false;
}
