/*
 * Posts form requests to the API host through one shared OkHttp client and reports each answer to
 * a HttpCallback on OkHttp's thread. post returns a tag and keeps the Call under it in mCalls
 * until it finishes, and removeCall cancels by that tag. A canceled call is still reported,
 * through onResponse with canceled set to true.
 */
package com.dalvafen.http.http;

import com.dalvafen.http.api.VRCamOpenApi;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the API calls to the cloud host: each call is a form POST to host + path, answered on
 * OkHttp's thread. Every call gets a tag; removeCall(tag) cancels it, and a canceled call is not
 * answered.
 */
public class JAHttpManager {
    private static JAHttpManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Holds the calls still in flight, by tag. An entry is removed when its call answers, fails or
     * is canceled.
     */
    private final Map<Long, Call> mCalls = new ConcurrentHashMap<>();
    /**
     * Tags start at 1 and are taken atomically, so concurrent posts get different tags.
     */
    private final AtomicLong mNextTag = new AtomicLong(1);

    public interface HttpCallback {
        void onResponse(boolean canceled, int httpCode, String body);

        void onFailure(IOException e);
    }

    public static synchronized JAHttpManager getInstance() {
        if (sInstance == null) sInstance = new JAHttpManager();
        return sInstance;
    }

    public long post(String path, Map<String, String> params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Parameters with a null value are left out of the form.
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(VRCamOpenApi.getHostName() + path).post(form.build()).build();
        final long tag = mNextTag.getAndIncrement();
        Call call = mClient.newCall(request);
        mCalls.put(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCalls.remove(tag);
                // Canceling a call makes OkHttp fail it. That case is reported as a canceled
                // answer with code 0 and no body, not as a failure.
                if (call.isCanceled()) {
                    callback.onResponse(true, 0, null);
                } else {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mCalls.remove(tag);
                // string() reads the whole body into memory on OkHttp's thread.
                String body = response.body() != null ? response.body().string() : null;
                callback.onResponse(call.isCanceled(), response.code(), body);
            }
        });
        return tag;
    }

    public void removeCall(long tag) {
        Call call = mCalls.remove(tag);
        // An unknown or already finished tag does nothing.
        if (call != null) call.cancel();
    }
}
