/*
 * Stand-in for the Router library (com.chenenyu.router, not served): marks a field that
 * Router.injectParams fills from the intent's extra named by key.
 */
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface InjectParam {
    String key() default "";
}
