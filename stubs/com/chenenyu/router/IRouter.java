/*
 * Stand-in for the Router library (com.chenenyu.router, not served): one navigation request,
 * built by Router.build and started by go.
 */
package com.chenenyu.router;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IRouter {
    IRouter with(Bundle bundle);

    IRouter with(String key, Object value);

    IRouter requestCode(int requestCode);

    IRouter addFlags(int flags);

    void go(Context context);

    void go(Fragment fragment);
}
