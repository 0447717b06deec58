package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The account answers of the user controller: login (token and expiry), the advertisement list,
 * the third-party login page, the app version check and the alarm-push switch.
 */
public class LoginUserInfo extends BaseInfo {
    private String access_token;
    /** Seconds the token stays valid, counted from the answer. */
    private long expire_in;
    private String email;
    /** The mobile number bound to the account, if any. */
    private String mobile;
    private String point_url;
    private List<AdvInfo> list;
    private int alarmswitch;
    /** App version check: 1 when a newer version is offered at url. */
    private int upgrade;
    private String version;
    private String url;
    private String des;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpire_in() {
        return expire_in;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPoint_url() {
        return point_url;
    }

    public List<AdvInfo> getList() {
        return list;
    }

    public int getAlarmswitch() {
        return alarmswitch;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDes() {
        return des;
    }

    /** One advertisement of the splash screen. */
    public static class AdvInfo {
        private String img_loadurl;

        public String getImg_loadurl() {
            return img_loadurl;
        }
    }
}
