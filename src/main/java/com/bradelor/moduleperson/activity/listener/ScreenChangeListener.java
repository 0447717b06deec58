package com.bradelor.moduleperson.activity.listener;

import com.bravora.commonutils.pojo.DeviceInfo;

/** How the tablet message pages talk to the message list beside them. */
public interface ScreenChangeListener {
    /** 0 = the list beside the page, anything else = the page fills the screen. */
    void changeState(int state);

    /** Play the alarm recording of a device (at the message time given in seconds). */
    void switchVideo(int position, DeviceInfo deviceInfo);
}
