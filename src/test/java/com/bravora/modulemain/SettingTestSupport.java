/*
 * Helpers shared by the setting and display screen tests: building a device record, finding a
 * laid-out list row by its title, and reading back a camera's configuration. readBackJson
 * registers a local broadcast receiver, asks RemoteHelper for the device info, and then idles the
 * main looper so the answer is delivered before it returns. readBack parses that answer into a
 * RemoteInfo, so tests can check what a screen saved on the camera.
 */
package com.bravora.modulemain;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;

import org.robolectric.RuntimeEnvironment;

/** What the setting screens' tests share: a camera of the stand-in, a settings row, the camera's settings. */
public final class SettingTestSupport {

    /**
     * Private so the class is used only through its static helpers.
     */
    private SettingTestSupport() {
    }

    /**
     * Gives a single-type device with the given connect key and user admin; callers that need a
     * login string or extras add them to the returned object.
     */
    public static DeviceInfo device(String key) {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceConnectKey(key);
        device.setDeviceUser("admin");
        device.setDevicePwd("");
        device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
        return device;
    }

    /** The row whose title is the text, laid out. */
    public static View row(RecyclerView list, String title) {
        // A RecyclerView creates its child rows only when laid out, so the list is first measured
        // and placed at exactly 1000 by 4000 pixels; only rows that fit in that height can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Rows without an item_title_tv are skipped; the first row whose title matches wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleTv = list.getChildAt(i).findViewById(R.id.item_title_tv);
            if (titleTv != null && title.contentEquals(titleTv.getText())) {
                return list.getChildAt(i);
            }
        }
        // Failing here makes a missing row fail the test, so callers can use row() alone as an
        // assertion that a setting is offered.
        throw new AssertionError("no row " + title);
    }

    /** The device's whole configuration, as the camera answers it. */
    public static RemoteInfo readBack(String key) {
        // Goes through readBackJson with no password given and maps the JSON onto RemoteInfo, so
        // getIPCam() and its sections can be checked field by field.
        return JAGson.getInstance().fromJson(readBackJson(key), RemoteInfo.class);
    }

    public static String readBackJson(String key) {
        return readBackJson(key, "");
    }

    /** The camera's answer to admin with this password. */
    public static String readBackJson(String key, String password) {
        // A one-element array lets the anonymous receiver store the answer; it stays null if no
        // broadcast arrives, and a later broadcast overwrites an earlier one.
        final String[] answer = new String[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answer[0] = intent.getStringExtra("ja_key_remote_message");
            }
        };
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // The receiver is registered before the request so an answer sent during getDeviceInfo is
        // not missed.
        manager.registerReceiver(receiver, new IntentFilter("ja_result_remote_data"));
        RemoteHelper.getDeviceInfo(key, 0, "", "admin", password);
        // Local broadcasts reach receivers through the main looper, so idling it here delivers the
        // answer before the receiver is removed.
        shadowOf(Looper.getMainLooper()).idle();
        manager.unregisterReceiver(receiver);
        return answer[0];
    }

}
