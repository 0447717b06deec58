/*
 * Gets the account's device list, from the server or from the copy cached in the setup info, and
 * checks the device being set up against it. onExec chooses the source, and both paths end in
 * check, which posts either a duplicate error or the list. A fetched list is cached in the setup
 * info with its fetch time and count, so a later run without force skips the server.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the account's devices: exec(delay, access token, setup info or null, force). With a
 * setup info the list is kept in it, and a device the account already has is refused (-12 for a
 * cloud ID, -13 for an IP address); without force a list the setup info holds is used again.
 * The result is the DeviceListInfo.
 */
public class TaskRequestDeviceList extends BaseTask {
    public static final int ERR_ID_EXISTS = -12;
    public static final int ERR_IP_EXISTS = -13;

    public TaskRequestDeviceList(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        String accessToken = (String) params[0];
        final DeviceSetupInfo setupInfo = (DeviceSetupInfo) params[1];
        boolean force = (Boolean) params[2];
        if (!force && setupInfo != null && setupInfo.getDeviceList() != null) {
            // The cached path wraps only the list in a fresh DeviceListInfo; the count is not
            // copied.
            DeviceListInfo listInfo = new DeviceListInfo();
            listInfo.setList(setupInfo.getDeviceList().getList());
            check(listInfo, setupInfo);
            return;
        }
        // Response codes: 1 is success, -1 a timeout with its IOException, and any other code an
        // error carrying the response.
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(accessToken, "", 1, true, false,
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceListInfo listInfo, IOException e) {
                        if (code == 1 && listInfo != null) {
                            // A null list becomes empty, so check and the cache never iterate
                            // null.
                            if (listInfo.getList() == null) {
                                listInfo.setList(new ArrayList<DeviceInfo>());
                            }
                            if (setupInfo != null) {
                                DeviceTempListInfo temp = new DeviceTempListInfo();
                                // The fetch time is stamped here, from the phone's clock.
                                temp.setGotTime(System.currentTimeMillis());
                                temp.setCount(listInfo.getCount());
                                temp.setList(listInfo.getList());
                                setupInfo.setDeviceList(temp);
                            }
                            check(listInfo, setupInfo);
                        } else if (code == -1) {
                            postTimeout(e);
                        } else {
                            postError(listInfo);
                        }
                    }
                });
    }

    private void check(DeviceListInfo listInfo, DeviceSetupInfo setupInfo) {
        if (setupInfo != null && exists(listInfo.getList(), setupInfo)) {
            // The error code follows the kind of setup, not which field matched.
            postError(setupInfo instanceof IPSetupInfo ? ERR_IP_EXISTS : ERR_ID_EXISTS);
        } else {
            postChanged(listInfo, true);
        }
    }

    /** Another device of the account with the same ID (the one being edited does not count). */
    private static boolean exists(List<DeviceInfo> list, DeviceSetupInfo setupInfo) {
        // An IP setup's address is compared against each device's eseeid field, the same field
        // cloud IDs are matched on.
        String id = setupInfo instanceof IPSetupInfo ? ((IPSetupInfo) setupInfo).getIpAddr() : setupInfo.getEseeId();
        // An empty ID cannot clash, so the list is posted as usual.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (DeviceInfo info : list) {
            if (id.equals(info.getEseeid()) && info.getDevice_id() != setupInfo.getlDeviceId()) {
                return true;
            }
        }
        return false;
    }
}
