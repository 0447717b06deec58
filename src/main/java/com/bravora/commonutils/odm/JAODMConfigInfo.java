package com.bravora.commonutils.odm;

import java.util.List;

/**
 * Main-screen switches and the optional entries of the person center and device settings.
 */
public class JAODMConfigInfo {
    private boolean squareEnable;
    private boolean demoCenter;
    private String storeURL;
    private List<SettingsBean> settings;

    public boolean isSquareEnable() {
        return squareEnable;
    }

    public boolean isDemoCenter() {
        return demoCenter;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public List<SettingsBean> getSettings() {
        return settings;
    }

    /** One optional entry, by type name (e.g. "privacyPolicy", "videoSetting"). */
    public static class SettingsBean {
        private String type;
        private boolean enable;

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
