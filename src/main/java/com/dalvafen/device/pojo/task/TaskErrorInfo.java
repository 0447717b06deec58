package com.dalvafen.device.pojo.task;

import com.dalvafen.device.dev.DeviceSetupTag;

/** A set-up failure code taken apart (DeviceTaskManager.convertErrorInfo): the step and its state. */
public class TaskErrorInfo {
    private final DeviceSetupTag errCode;
    private final int state;

    public TaskErrorInfo(DeviceSetupTag errCode, int state) {
        this.errCode = errCode;
        this.state = state;
    }

    public DeviceSetupTag getErrCode() {
        return errCode;
    }

    /** The state of a step talking to the device (TaskStateHelper.VCON / BLUETOOTH). */
    public int getVconCode() {
        return state;
    }

    /** The state of a search (TaskStateHelper.COMMON). */
    public int getSearchCode() {
        return state;
    }

    /** The state of a connect (TaskStateHelper.COMMON / CONNECT). */
    public int getConnectCode() {
        return state;
    }
}
