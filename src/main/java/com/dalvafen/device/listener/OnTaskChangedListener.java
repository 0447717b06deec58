package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/** What a set-up step reports, always on the main thread. */
public interface OnTaskChangedListener {
    /**
     * A result of the step; doNext is true when the step is done and the chain may go on (a
     * search reports each device it finds with false).
     */
    void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext);

    /** The step failed: result is an Integer code or the server's BaseInfo. */
    void onTaskError(DeviceSetupTag tag, Object result);

    /**
     * The step has run for duration ms (told every timeout duration), or its request got no
     * answer (info is then the IOException). Returning true ends the step.
     */
    boolean onTaskTimeout(DeviceSetupTag tag, Object info, long duration);
}
