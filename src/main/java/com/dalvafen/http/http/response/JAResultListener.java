package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * Answer of an API call, off the UI thread. Codes: 1 success with the parsed result, -1 network
 * failure (e is set, or there is no answer), -2 server error (result carries getError()).
 */
public interface JAResultListener<K, V> {
    void onResultBack(K code, V result, IOException e);
}
