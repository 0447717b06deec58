/*
 * Read-only holder of app-wide switches and a list of push-channel entries; with no setters or
 * constructor here, each field stays false or null until something outside this class fills it.
 */
package com.bravora.commonutils.odm.round2;

import java.util.List;

/**
 * App-wide switches: the home-screen setting, screenshots, and the push channels.
 */
public class JAGeneral {
    private boolean supportHomeSet;
    private boolean supportScreenshots;
    private List<PushInfoBean> pushInfo;

    public boolean isSupportHomeSet() {
        return supportHomeSet;
    }

    public boolean isSupportScreenshots() {
        return supportScreenshots;
    }

    public List<PushInfoBean> getPushInfo() {
        return pushInfo;
    }

    public static class PushInfoBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
