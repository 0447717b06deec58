package com.dalvafen.device.task.local;

import android.content.Context;
import android.text.TextUtils;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.util.List;

/**
 * The nickname the device gets: exec(delay, setup info). A nickname the user gave is kept;
 * without one, the default nickname (or "Camera") is taken, numbered on ("Camera 2" …) while a
 * device in the fetched list has it. The result is the nickname.
 */
public class TaskCheckNick extends BaseTask {

    public TaskCheckNick(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        DeviceSetupInfo info = (DeviceSetupInfo) params[0];
        if (!TextUtils.isEmpty(info.getDeviceNick())) {
            postChanged(info.getDeviceNick(), true);
            return;
        }
        String base = TextUtils.isEmpty(DeviceSetupInfo.defaultNick)
                ? mContext.getString(SrcStringManager.SRC_addDevice_nameExample_device) : DeviceSetupInfo.defaultNick;
        List<DeviceInfo> list = info.getDeviceList() == null ? null : info.getDeviceList().getList();
        String nick = base;
        for (int n = 2; isUsed(list, nick); n++) {
            nick = base + " " + n;
        }
        postChanged(nick, true);
    }

    private static boolean isUsed(List<DeviceInfo> list, String nick) {
        if (list != null) {
            for (DeviceInfo device : list) {
                if (nick.equals(device.getNickname())) {
                    return true;
                }
            }
        }
        return false;
    }
}
