package com.dalvafen.http.pojo.share;

import java.io.Serializable;

/**
 * An account a device is shared with (an element of DeviceInfo.target_user).
 */
public class ShareUserInfo implements Serializable {
    private String username;
    private long share_time;
}
