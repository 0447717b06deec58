/*
 * Holds one remembered sign-in: the user name, the password, an int loginType and lastTime as a
 * long. With its getters, setters and no-argument constructor it is a plain record; ordering the
 * list by recency is left to callers that read lastTime.
 */
package com.dalvafen.http.pojo.user.database;

/**
 * An account that signed in on this phone (the usual-users list of the login screen).
 */
public class LocalLoginUserInfo {
    private Long id;
    private String userName;
    private String password;
    private int loginType;
    /**
     * Left at 0 when the object is built with the no-argument constructor.
     */
    private long lastTime;

    public LocalLoginUserInfo(Long id, String userName, String password, int loginType, long lastTime) {
        this.id = id;
        this.userName = userName;
        this.password = password;
        this.loginType = loginType;
        this.lastTime = lastTime;
    }

    public LocalLoginUserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
