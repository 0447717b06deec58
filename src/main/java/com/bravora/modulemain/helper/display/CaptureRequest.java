/*
 * Holds a capture's file path with a timestamp and public type and code fields; is(challenge)
 * matches the code, with 0 never matching.
 */
package com.bravora.modulemain.helper.display;

public class CaptureRequest {

    private String absolutePath;
    private long time;

    public int type;
    public int code;


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public CaptureRequest(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public boolean is(int challenge) {
        return code != 0 && code == challenge;
    }
}
