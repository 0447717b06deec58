package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * A channel whose cloud upload was switched off.
 */
public class CloseResultInfo implements Serializable {
    private int channel;

    public int getChannel() {
        return channel;
    }
}
