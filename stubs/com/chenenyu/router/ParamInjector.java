/*
 * Stand-in for the Router library (com.chenenyu.router, not served): the generated
 * X$$Router$$ParamInjector classes fill a target's @InjectParam fields from its intent.
 */
package com.chenenyu.router;

public interface ParamInjector {
    void inject(Object target);
}
