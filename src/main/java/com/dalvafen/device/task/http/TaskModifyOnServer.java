/*
 * Sends the setup info's edited fields to the server as an update of the device named by its
 * server ID, and posts the device the server returns.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.IOException;

/**
 * Writes the edited ID, login, nickname, type and channels of a device of the account:
 * exec(delay, access token, setup info). The result is the device as stored.
 */
public class TaskModifyOnServer extends BaseTask {

    public TaskModifyOnServer(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        String accessToken = (String) params[0];
        DeviceSetupInfo info = (DeviceSetupInfo) params[1];
        // getlDeviceId must already hold the device's server ID, such as the one TaskAddToServer
        // writes back after adding.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(accessToken, info.getlDeviceId(),
                info.getEseeId(), info.getDeviceUser(), info.getDevicePassword(), info.getDeviceNick(),
                info.getDeviceType(), info.getChannelCount(), info.getSerialId(), false, DeviceInfo.class,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceInfo device, IOException e) {
                        // Code 1 posts the response even when its body is null; -1 is a timeout
                        // carrying the IOException, and any other code is an error carrying the
                        // response.
                        if (code == 1) {
                            postChanged(device, true);
                        } else if (code == -1) {
                            postTimeout(e);
                        } else {
                            postError(device);
                        }
                    }
                });
    }
}
