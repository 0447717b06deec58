package com.dalvafen.device.task;

/** The parameters a screen gives a step of its chain (Add2ServerActivity.getTaskParam). */
public class TaskExecParam {
    public Object[] objects;
}
