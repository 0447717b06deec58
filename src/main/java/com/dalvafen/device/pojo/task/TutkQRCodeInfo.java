package com.dalvafen.device.pojo.task;

import java.io.Serializable;

/** A QR code carrying a 20-character P2P ID (DUID) and the channel count of the device. */
public class TutkQRCodeInfo implements Serializable {
    private final String DUID;
    private final int chNum;

    public TutkQRCodeInfo(String duid, int chNum) {
        this.DUID = duid;
        this.chNum = chNum;
    }

    public String getDUID() {
        return DUID;
    }

    public int getChNum() {
        return chNum;
    }
}
