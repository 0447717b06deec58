package com.dalvafen.http.api.base;

import android.util.Log;

import com.dalvafen.http.database.request.DBRequestThread;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Shared state and answer handling of the API controllers.
 */
public class BaseAPI {
    private static final String TAG = "BaseAPI";

    /** Experience mode: devices and groups live in the local database instead of the cloud. */
    protected static boolean sLocalAPIEnabled;

    /** The worker that runs the local database requests; OpenAPIManager starts it. */
    protected static DBRequestThread sRequestThread;

    protected static final Gson sGson = new Gson();

    /**
     * Answers a call that has no server body: code -1 (network failure) or another code without a
     * result.
     */
    public static <T extends BaseInfo> void resultCallback(int code, String json, Type type,
                                                          JAResultListener<Integer, T> listener) {
        if (listener == null) return;
        listener.onResultBack(code, parse(json, type), null);
    }

    /**
     * Answers a server response: HTTP 200 gives code 1 with the body parsed as type; any other
     * status gives -2 with the body parsed as the error. A canceled call is not answered.
     */
    public static <T extends BaseInfo> void resultCallback(boolean canceled, int httpCode, String json,
                                                          Type type, JAResultListener<Integer, T> listener) {
        if (canceled || listener == null) return;
        T result = parse(json, type);
        if (httpCode == 200) {
            listener.onResultBack(1, result, null);
        } else {
            listener.onResultBack(-2, result, null);
        }
    }

    /** A network failure: code -1 with the exception. */
    public static <T extends BaseInfo> void failureCallback(IOException e, JAResultListener<Integer, T> listener) {
        if (listener != null) listener.onResultBack(-1, null, e);
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String json, Type type) {
        if (json == null || type == null) return null;
        try {
            return (T) sGson.fromJson(json, type);
        } catch (RuntimeException e) {
            Log.w(TAG, "unparsable answer: " + json, e);
            return null;
        }
    }

    /**
     * Posts a call to the cloud and answers it through resultCallback; returns the tag that
     * JAHttpManager.removeCall cancels.
     */
    protected static <T extends BaseInfo> long post(String path, Map<String, String> params, final Type type,
                                                    final JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().post(path, params, new JAHttpManager.HttpCallback() {
            @Override
            public void onResponse(boolean canceled, int httpCode, String body) {
                resultCallback(canceled, httpCode, body, type, listener);
            }

            @Override
            public void onFailure(IOException e) {
                failureCallback(e, listener);
            }
        });
    }
}
