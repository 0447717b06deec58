package com.dalvafen.http.api;

import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for one controller answer (they come on the http thread). */
public class Answer<T> implements JAResultListener<Integer, T> {
    private final CountDownLatch mDone = new CountDownLatch(1);
    public int code;
    public T result;

    @Override
    public void onResultBack(Integer code, T result, IOException e) {
        this.code = code;
        this.result = result;
        mDone.countDown();
    }

    /** False when no answer came in time. */
    public boolean await(int seconds) throws InterruptedException {
        return mDone.await(seconds, TimeUnit.SECONDS);
    }

    public Answer<T> get() throws InterruptedException {
        if (!await(5)) throw new AssertionError("no answer");
        return this;
    }
}
