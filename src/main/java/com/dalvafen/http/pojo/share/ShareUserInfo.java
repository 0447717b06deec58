package com.dalvafen.http.pojo.share;

import java.io.Serializable;

/**
 * An account a device is shared with (an element of DeviceInfo.target_user).
 */
public class ShareUserInfo implements Serializable {
    private String username;
    private long share_time;

    public String getUsername() {
        return username;
    }

    /** When it was shared, in seconds. */
    public long getShare_time() {
        return share_time;
    }
}
