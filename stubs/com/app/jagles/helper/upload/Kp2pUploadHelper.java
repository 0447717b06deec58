/*
 * Stand-in for the camera SDK's log uploader (com.app.jagles, not served): posts a connection log
 * with its details as a form to the log server, whose address is the setting "kp2p.log.url"
 * (default http://127.0.0.1:8090/kp2p/upload); a failed upload is only logged.
 */
package com.app.jagles.helper.upload;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Kp2pUploadHelper {
    private static final String TAG = "Kp2pUploadHelper";

    public static void asyncUploadLog(final String type, final String ip, final String fileUrl, final HashMap map) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(type, ip, fileUrl, map);
                } catch (IOException e) {
                    Log.w(TAG, "upload failed: " + e);
                }
            }
        }, TAG).start();
    }

    private static void upload(String type, String ip, String fileUrl, Map<?, ?> map) throws IOException {
        StringBuilder form = new StringBuilder("type=").append(URLEncoder.encode(type, "UTF-8"))
                .append("&ip=").append(URLEncoder.encode(String.valueOf(ip), "UTF-8"));
        for (Map.Entry<?, ?> e : map.entrySet()) {
            form.append('&').append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(fileUrl)) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                log.write(chunk, 0, n);
            }
        }
        form.append("&log=").append(URLEncoder.encode(log.toString("UTF-8"), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(
                System.getProperty("kp2p.log.url", "http://127.0.0.1:8090/kp2p/upload")).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        Log.d(TAG, "uploaded " + fileUrl + ": " + c.getResponseCode());
        c.disconnect();
    }
}
