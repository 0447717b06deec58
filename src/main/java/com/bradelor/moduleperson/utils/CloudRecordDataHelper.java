package com.bradelor.moduleperson.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.google.gson.reflect.TypeToken;

import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The account's current entry of a device, for the cloud screens that were handed an older copy. */
public class CloudRecordDataHelper {
    private static final int MAX_CLIPS = 200;


    public interface OnDataResultListener<A, B> {
        void onDataResult(A originalData, B newData);
    }

    /**
     * Fetches the device list and answers (on the main thread) with the result code and the device
     * whose connect key is connectKey, or null.
     */
    public static void getDeviceInfo(final String connectKey, final OnDataResultListener<Integer, DeviceInfo> listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(), "", 1,
                true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, DeviceListInfo result, IOException e) {
                        DeviceInfo found = null;
                        if (code == 1 && result != null && result.getList() != null) {
                            List<DeviceInfo> devices = JAGson.getInstance().fromJson(
                                    JAGson.getInstance().toJson(result.getList()), new TypeToken<List<DeviceInfo>>() {
                                    }.getType());
                            for (DeviceInfo device : devices) {
                                // The connect key as the device list makes it: "eseeid:port", else
                                // the tutk id, else the esee id.
                                String key = !TextUtils.isEmpty(device.getPort()) ? device.getDeviceEseeId() + ":" + device.getPort()
                                        : TextUtils.isEmpty(device.getDeviceTutkId()) ? device.getDeviceEseeId() : device.getDeviceTutkId();
                                if (key != null && key.equals(connectKey)) {
                                    device.setDeviceConnectKey(key);
                                    found = device;
                                    break;
                                }
                            }
                        }
                        final DeviceInfo answer = found;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDataResult(code, answer);
                            }
                        });
                    }
                });
    }

    /**
     * The cloud clips of a device's channel on a day: the clips cameras upload are their alarm
     * recordings, so these are the channel's alarm messages of that day. Answers (on the main
     * thread) with the result code and the clips' start times in seconds, earliest first.
     */
    public static void getClips(String eseeId, final int channel, Date day,
                                final OnDataResultListener<Integer, List<Long>> listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (OpenAPIManager.getInstance().isLocalMode()) {
            // Experience mode keeps no messages (the local controller never answers for them).
            listener.onDataResult(1, new ArrayList<Long>());
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int gmtOffset = calendar.getTimeZone().getOffset(day.getTime()) / 3600000;
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day) + " " + gmtOffset;
        OpenAPIManager.getInstance().getDeviceController().getAlertMessages(eseeId, UserCache.getInstance().getAccessToken(),
                0, MAX_CLIPS, date, new TypeToken<AlertMessageList>() {
                }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                    @Override
                    public void onResultBack(final Integer code, AlertMessageList result, IOException e) {
                        final List<Long> clips = new ArrayList<>();
                        if (code == 1 && result != null && result.getList() != null) {
                            for (AlertMessageInfo message : result.getList()) {
                                if (message.getChannel() == channel) {
                                    clips.add(message.getTime());
                                }
                            }
                            Collections.sort(clips);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDataResult(code, clips);
                            }
                        });
                    }
                });
    }
}
