/*
 * Registers a device with the account's server and, for a device added by address, records its
 * address details in the account's private store. onExec sends the add request. On success it
 * writes the new server ID into the setup info. A cloud setup's device is posted at once; an IP
 * setup goes through storeAddress, which uploads the updated store and posts the device only when
 * that upload succeeds. Both responses follow one code scheme: 1 is success, -1 a timeout with its
 * IOException, and any other code an error carrying the response object.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Adds the device to the account (the cloud, or the phone's database in experience mode):
 * exec(delay, access token, setup info). A device added by IP is in the account under its
 * address; its port and login go into the account's private store (fetched before,
 * GET_PRIVATE_INFO), under the new device's ID. The result is the
 * new DeviceInfo; the server's refusal is the error, no answer the timeout.
 */
public class TaskAddToServer extends BaseTask {

    public TaskAddToServer(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        final String accessToken = (String) params[0];
        final DeviceSetupInfo info = (DeviceSetupInfo) params[1];
        // An IP setup sends its address where a cloud setup sends its cloud ID.
        final boolean byIP = info instanceof IPSetupInfo;
        controller().addDeviceWithType(accessToken, byIP ? ((IPSetupInfo) info).getIpAddr() : info.getEseeId(),
                info.getTutkIdWritten(), info.getDeviceUser(), info.getDevicePassword(), info.getDeviceNick(),
                info.getDeviceType(), info.getChannelCount(), info.getDetail(), info.getSerialId(), 0, null,
                false, null, DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceInfo device, IOException e) {
                        // Code 1 without a device body falls to the error branch, not the timeout
                        // branch.
                        if (code == 1 && device != null) {
                            // The server ID is written back first, so later steps and the store
                            // entry refer to the new device.
                            info.setlDeviceId(device.getDevice_id());
                            if (byIP) {
                                storeAddress(accessToken, (IPSetupInfo) info, device);
                            } else {
                                postChanged(device, true);
                            }
                        } else if (code == -1) {
                            postTimeout(e);
                        } else {
                            postError(device);
                        }
                    }
                });
    }

    private void storeAddress(String accessToken, IPSetupInfo info, final DeviceInfo device) {
        // Starts from the store fetched earlier so the upload keeps its existing entries; with
        // none fetched, the new store holds only this device.
        PrivateStoreInfo store = info.getPrivateInfo() != null ? info.getPrivateInfo() : new PrivateStoreInfo();
        IPDeviceInfo address = new IPDeviceInfo();
        address.setDevice_id(String.valueOf(device.getDevice_id()));
        address.setEseeid(info.getIpAddr());
        address.setPort(String.valueOf(info.getPort()));
        address.setChannel_count(info.getChannelCount());
        address.setDevicetype(info.getDeviceType());
        address.setUser(info.getDeviceUser());
        address.setPwd(info.getDevicePassword());
        store.getIpList().add(address);
        // Set on the setup info before the upload, so the setup info holds the new entry even if
        // the upload then fails.
        info.setPrivateInfo(store);
        controller().setPrivateStore(accessToken, new Gson().toJson(store), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        if (code == 1) {
                            // The device from the add step is the result, not this response.
                            postChanged(device, true);
                        } else if (code == -1) {
                            postTimeout(e);
                        } else {
                            postError(result);
                        }
                    }
                });
    }

    /**
     * Looked up from the API manager singleton on each call.
     */
    private static BaseDeviceController controller() {
        return OpenAPIManager.getInstance().getDeviceController();
    }
}
