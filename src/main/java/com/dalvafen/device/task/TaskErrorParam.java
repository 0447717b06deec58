package com.dalvafen.device.task;

/** The error code a step's failure comes down to (Add2ServerActivity.genTaskErrorCode). */
public class TaskErrorParam {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
