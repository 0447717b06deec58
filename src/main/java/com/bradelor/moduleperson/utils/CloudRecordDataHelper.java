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

import java.io.IOException;
import java.util.List;

/** The account's current entry of a device, for the cloud screens that were handed an older copy. */
public class CloudRecordDataHelper {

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
}
