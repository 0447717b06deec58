/*
 * Stand-in for the Router library (com.chenenyu.router, not served). Route keys map to classes
 * through the modules' route tables (com.chenenyu.router.<Module>RouteTable); build(key) gives an
 * IRouter that starts the class with the extras, flags and request code given. An unknown key is
 * logged and nothing opens, as with the library. injectParams runs the target's generated
 * X$$Router$$ParamInjector.
 */
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final String TAG = "Router";
    private static final Map<String, Class<?>> sRoutes = new HashMap<>();

    /**
     * Registers the route tables of the given modules ("ModuleLogin" …). A module whose table is
     * not in the build is left out.
     */
    public static synchronized void initialize(String... modules) {
        for (String module : modules) {
            try {
                Class<?> c = Class.forName(Router.class.getPackage().getName() + "." + module + "RouteTable");
                ((RouteTable) c.newInstance()).handle(sRoutes);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no route table for " + module);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized Class<?> getRoute(String path) {
        return sRoutes.get(path);
    }

    public static IRouter build(String path) {
        return new RealRouter(path);
    }

    public static void injectParams(Object target) {
        try {
            Class<?> c = Class.forName(target.getClass().getName() + "$$Router$$ParamInjector");
            ((ParamInjector) c.newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no param injector for " + target.getClass().getName());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class RealRouter implements IRouter {
        private final String mPath;
        private final Bundle mExtras = new Bundle();
        private int mFlags;
        private int mRequestCode = -1;

        RealRouter(String path) {
            mPath = path;
        }

        @Override
        public IRouter with(Bundle bundle) {
            if (bundle != null) mExtras.putAll(bundle);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public IRouter with(String key, Object value) {
            if (value == null) {
                mExtras.putString(key, null);
            } else if (value instanceof Integer) {
                mExtras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                mExtras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                mExtras.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                mExtras.putString(key, (String) value);
            } else if (value instanceof Bundle) {
                mExtras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                mExtras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty()
                    && ((ArrayList<?>) value).get(0) instanceof Parcelable) {
                mExtras.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
            } else if (value instanceof Serializable) {
                mExtras.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("unsupported extra " + key + ": " + value.getClass());
            }
            return this;
        }

        @Override
        public IRouter requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        @Override
        public IRouter addFlags(int flags) {
            mFlags |= flags;
            return this;
        }

        private Intent intent(Context context) {
            // The key is looked up exactly as given in the registered table in this stub, whereas
            // the library also matches URI-style paths through its matchers and runs route
            // interceptors and callbacks, none of which happen here.
            Class<?> target = getRoute(mPath);
            if (target == null) {
                Log.w(TAG, "no route for " + mPath);
                return null;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(mExtras);
            intent.addFlags(mFlags);
            return intent;
        }

        @Override
        public void go(Context context) {
            Intent intent = intent(context);
            if (intent == null) return;
            if (context instanceof Activity && mRequestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, mRequestCode);
            } else {
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        @Override
        public void go(Fragment fragment) {
            Intent intent = intent(fragment.getContext());
            if (intent == null) return;
            if (mRequestCode >= 0) {
                fragment.startActivityForResult(intent, mRequestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
