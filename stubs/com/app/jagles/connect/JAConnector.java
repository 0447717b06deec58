/*
 * Stand-in for the camera SDK's connector (com.app.jagles, not served). It talks to the in-memory
 * StandInDevice of each connect key, never to the network. connectDevice reports state 0
 * (connecting), then 6 (connected) or 10 (wrong user or password) as the "ja_result_connect"
 * broadcast; device data is answered as "ja_result_remote_data", a pushed file as
 * "ja_result_remote_resend_data". init(context) must run first (the Application does it).
 */
package com.app.jagles.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.app.jagles.listener.OnUploadListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JAConnector {
    private static final String TAG = "JAConnector";
    /** Marks the device's answers about a pushed file. */
    private static final int PUSH_MAGIC = 1919250020;

    /** Pan/tilt actions (ptzCtrl) and preset operations (ptzPreset). */
    public static final int PTZ_STOP = 0;
    public static final int PTZ_UP = 1;
    public static final int PTZ_DOWN = 2;
    public static final int PTZ_LEFT = 3;
    public static final int PTZ_RIGHT = 4;
    public static final int PRESET_SET = 0;
    public static final int PRESET_CALL = 1;
    public static final int PRESET_CLEAR = 2;

    private static final JAConnector sInstance = new JAConnector();
    private static Context sContext;
    private static OnUploadListener sUploadListener;

    private final Map<String, Integer> mStatus = new HashMap<>();
    private final Map<String, StringBuilder> mLogs = new HashMap<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static JAConnector getInstance() {
        return sInstance;
    }

    /** The key's last connection state; 0 when it is not connected. */
    public synchronized int getDeviceStatus(String connectKey) {
        Integer state = mStatus.get(connectKey);
        return state == null ? 0 : state;
    }

    public static void connectDevice(String connectKey, String deviceId, String verify, int index, int channel) {
        connectDevice(connectKey, deviceId, verify, index, channel, false);
    }

    /**
     * verify is "user:password"; a reconnect is an ordinary connect here. As with a real camera,
     * the login's outcome comes after the call returns (on the main looper).
     */
    public static void connectDevice(final String connectKey, String deviceId, String verify, final int index,
                                     int channel, boolean reconnect) {
        final String[] login = (verify == null ? "" : verify).split(":", 2);
        final String password = login.length > 1 ? login[1] : "";
        sInstance.setState(connectKey, index, 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok = StandInDevice.of(connectKey).login(login[0], password);
                sInstance.setState(connectKey, index, ok ? 6 : 10);
                if (!ok) {
                    uploadLog(connectKey);
                }
            }
        });
    }

    public static void disconnectDevice(String connectKey, int index) {
        synchronized (sInstance) {
            sInstance.mStatus.remove(connectKey);
            sInstance.log(connectKey, "disconnect " + index);
        }
    }

    /** Closes a video stream; the stand-in camera streams nothing, so it only ends any time recording. */
    public static void closeDevice(String connectKey, int index, int channel, int stream) {
        synchronized (sInstance) {
            sInstance.log(connectKey, "close video " + index + "/" + channel + "/" + stream);
        }
        StandInDevice.of(connectKey).streamClosed(channel, System.currentTimeMillis() / 1000);
    }

    /** The display opens the channel's video: a camera with time recording on records while it runs. */
    public static void openStream(String connectKey, int channel) {
        StandInDevice.of(connectKey).streamOpened(channel, System.currentTimeMillis() / 1000);
    }

    /** The camera raises an alarm on the channel at timeSeconds (as the start's alarm step makes it): it records it. */
    public static void alarm(String connectKey, int channel, long timeSeconds) {
        StandInDevice.of(connectKey).alarm(channel, timeSeconds);
    }

    /**
     * The connected camera's recordings of the channel between two times (seconds), {start, end}
     * each, earliest first; none when it is not connected.
     */
    public static List<long[]> searchRecord(String connectKey, int channel, long fromSeconds, long toSeconds) {
        if (sInstance.getDeviceStatus(connectKey) != 6) {
            return new ArrayList<>();
        }
        return StandInDevice.of(connectKey).search(channel, fromSeconds, toSeconds, System.currentTimeMillis() / 1000);
    }

    /** The contexts of the key's open connections (one per key here), for the display's render. */
    public static long[] getAllConnectCtx(String connectKey) {
        if (sInstance.getDeviceStatus(connectKey) != 6) {
            return new long[0];
        }
        return new long[]{connectKey.hashCode() & 0xffffffffL};
    }

    /**
     * Copies what the connected camera recorded of channel from startSeconds (seconds long) to
     * path; false when the camera is not connected, recorded nothing then or the file cannot be
     * written. The stand-in camera writes what it copies and its length ("<ms> ms"), not video.
     */
    public static boolean downloadRecord(String connectKey, int channel, long startSeconds, int seconds, String path) {
        long recorded = 0;
        for (long[] record : searchRecord(connectKey, channel, startSeconds, startSeconds + seconds)) {
            recorded += Math.min(record[1], startSeconds + seconds) - Math.max(record[0], startSeconds);
        }
        if (recorded <= 0) {
            return false;
        }
        synchronized (sInstance) {
            sInstance.log(connectKey, "download " + channel + "/" + startSeconds + "+" + seconds);
        }
        try (java.io.Writer out = new java.io.FileWriter(path)) {
            out.write(connectKey + "  CH" + (channel + 1) + "  " + startSeconds + "\n" + recorded * 1000 + " ms\n");
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Turns the channel's camera (a PTZ_ action, speed 1-8) until PTZ_STOP; false when it is not connected. */
    public static boolean ptzCtrl(String connectKey, int channel, int action, int speed) {
        if (sInstance.getDeviceStatus(connectKey) != 6) {
            return false;
        }
        StandInDevice.of(connectKey).ptz(channel, action, speed, SystemClock.elapsedRealtime());
        return true;
    }

    /**
     * Saves where the channel's camera points as preset number (PRESET_SET), turns it back there
     * (PRESET_CALL) or forgets it (PRESET_CLEAR); false when it is not connected or has no such preset.
     */
    public static boolean ptzPreset(String connectKey, int channel, int operation, int number) {
        return sInstance.getDeviceStatus(connectKey) == 6
                && StandInDevice.of(connectKey).preset(channel, operation, number, SystemClock.elapsedRealtime());
    }

    /** Where the channel's camera points, {pan, tilt} in degrees (its video shows it). */
    public static int[] getPtzPosition(String connectKey, int channel) {
        return StandInDevice.of(connectKey).position(channel, SystemClock.elapsedRealtime());
    }

    /** Sends a JSON request to the device's channel; its answer comes as "ja_result_remote_data". */
    public static void sendDeviceData(String connectKey, int channel, String json) {
        String answer = StandInDevice.answer(connectKey, channel, json);
        if (answer == null) {
            Log.w(TAG, "sendDeviceData: not a request: " + json);
            return;
        }
        Intent intent = new Intent("ja_result_remote_data");
        intent.putExtra("ja_key_remote_device", connectKey);
        intent.putExtra("ja_key_remote_message", answer);
        broadcast(intent);
    }

    /** One packet of a pushed file; the device reports done (2) once the file is complete. */
    public static void senVconData(String connectKey, int[] head, byte[] data) {
        if (!StandInDevice.of(connectKey).receive(head)) {
            return;
        }
        Intent intent = new Intent("ja_result_remote_resend_data");
        intent.putExtra("ja_key_remote_device", connectKey);
        intent.putExtra("ja_key_resend_magic_number", PUSH_MAGIC);
        intent.putExtra("ja_key_vcon_data_receive_done", 2);
        intent.putExtra("ja_key_remote_message", "");
        broadcast(intent);
    }

    public static void setOnUploadListener(OnUploadListener listener) {
        sUploadListener = listener;
    }

    private synchronized void setState(String connectKey, int index, int state) {
        mStatus.put(connectKey, state);
        log(connectKey, "state " + state + " index " + index);
        Intent intent = new Intent("ja_result_connect");
        intent.putExtra("ja_key_connect_message", connectKey);
        intent.putExtra("ja_key_connect_state", state);
        intent.putExtra("ja_key_connect_index", index);
        broadcast(intent);
    }

    private void log(String connectKey, String line) {
        StringBuilder log = mLogs.get(connectKey);
        if (log == null) {
            log = new StringBuilder();
            mLogs.put(connectKey, log);
        }
        log.append(System.currentTimeMillis()).append(' ').append(line).append('\n');
    }

    /** A failed login hands the key's connection log to the upload listener, as the SDK does. */
    private static void uploadLog(String connectKey) {
        OnUploadListener listener = sUploadListener;
        if (listener == null || sContext == null) {
            return;
        }
        File file = new File(sContext.getCacheDir(), "kp2p_" + connectKey.replaceAll("\\W", "_") + ".log");
        try (FileWriter out = new FileWriter(file)) {
            synchronized (sInstance) {
                out.write(sInstance.mLogs.get(connectKey).toString());
            }
        } catch (IOException e) {
            Log.w(TAG, "uploadLog: " + e);
            return;
        }
        listener.onUpLoadCallback(file.getAbsolutePath(), 0);
    }

    private static void broadcast(Intent intent) {
        if (sContext == null) {
            Log.w(TAG, "not initialised, dropped " + intent.getAction());
            return;
        }
        LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
    }
}
