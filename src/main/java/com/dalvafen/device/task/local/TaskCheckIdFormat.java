package com.dalvafen.device.task.local;

import android.content.Context;
import android.text.TextUtils;

import com.bravora.commonutils.utils.RegularUtil;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.DeviceTool;

/**
 * Checks what the user entered before anything is sent: exec(delay, setup info). The result is
 * the setup info with the ID trimmed; errors: -4 no ID (or address), -5 not a cloud ID (or not an
 * address and port), -6 password too long, -7 password with spaces, angle brackets or Chinese,
 * -21 password with another character devices refuse, -8 no user, -9 user with such characters.
 */
public class TaskCheckIdFormat extends BaseTask {
    private static final int MAX_PASSWORD = 20;
    /** Four parts of 0-255, or a name with a letter in it. */
    private static final String HOST_PATTERN = "((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)"
            + "|(?=.*[A-Za-z])[A-Za-z0-9]([A-Za-z0-9.-]*[A-Za-z0-9])?";

    public TaskCheckIdFormat(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        DeviceSetupInfo info = (DeviceSetupInfo) params[0];
        int error = check(info);
        if (error != 0) {
            postError(error);
        } else {
            postChanged(info, true);
        }
    }

    static int check(DeviceSetupInfo info) {
        if (info instanceof IPSetupInfo) {
            IPSetupInfo ipInfo = (IPSetupInfo) info;
            String address = ipInfo.getIpAddr() == null ? "" : ipInfo.getIpAddr().trim();
            ipInfo.setIpAddr(address);
            if (address.isEmpty()) {
                return -4;
            }
            if (!address.matches(HOST_PATTERN) || ipInfo.getPort() <= 0 || ipInfo.getPort() > 65535) {
                return -5;
            }
        } else {
            String id = info.getEseeId() == null ? "" : info.getEseeId().trim();
            info.setEseeId(id);
            if (id.isEmpty()) {
                return -4;
            }
            if (!DeviceTool.isEseeId(id)) {
                return -5;
            }
        }
        String password = info.getDevicePassword() == null ? "" : info.getDevicePassword();
        if (password.length() > MAX_PASSWORD) {
            return -6;
        }
        if (RegularUtil.isContainSpace(password) || RegularUtil.isContainAngle(password)
                || RegularUtil.isContainChinese(password)) {
            return -7;
        }
        if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
            return -21;
        }
        String user = info.getDeviceUser();
        if (TextUtils.isEmpty(user)) {
            return -8;
        }
        if (RegularUtil.isContainSpace(user) || RegularUtil.isContainAngle(user) || RegularUtil.isContainChinese(user)) {
            return -9;
        }
        return 0;
    }
}
