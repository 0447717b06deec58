/*
 * Loads the account's private store into the setup info, reusing one already there unless forced,
 * and posts the setup info.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;

import java.io.IOException;

/**
 * Fetches the account's private store into the setup info: exec(delay, access token, setup info,
 * force); without force a store the setup info holds is kept. The result is the setup info.
 */
public class TaskRequestPrivateInfo extends BaseTask {

    public TaskRequestPrivateInfo(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        String accessToken = (String) params[0];
        final DeviceSetupInfo info = (DeviceSetupInfo) params[1];
        boolean force = (Boolean) params[2];
        // The cached path posts at once, inside exec; info must be non-null because it is read
        // here.
        if (!force && info.getPrivateInfo() != null) {
            postChanged(info, true);
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(accessToken, false,
                PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo store, IOException e) {
                        // A success code with no body counts as an error and posts the null store.
                        if (code == 1 && store != null) {
                            // The fetched store replaces whatever the setup info held;
                            // TaskAddToServer later appends to it.
                            info.setPrivateInfo(store);
                            postChanged(info, true);
                        } else if (code == -1) {
                            postTimeout(e);
                        } else {
                            postError(store);
                        }
                    }
                });
    }
}
