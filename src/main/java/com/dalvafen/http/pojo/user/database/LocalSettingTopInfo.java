/*
 * Holds one pin entry: whether the device is local, the account, the device's uniqueId and
 * topIndex, its slot in the pinned order. The isLocal flag marks local entries apart from the
 * others within the same set of rows. Its accessors are getIsLocal and setIsLocal, not an
 * is-prefixed getter.
 */
package com.dalvafen.http.pojo.user.database;

/**
 * A device an account pinned to the top of its list.
 */
public class LocalSettingTopInfo {
    private Long id;
    private boolean isLocal;
    private String account;
    private String uniqueId;
    /**
     * The position in the pinned order, as an int; the no-argument constructor leaves it at 0.
     */
    private int topIndex;

    public LocalSettingTopInfo(Long id, boolean isLocal, String account, String uniqueId, int topIndex) {
        this.id = id;
        this.isLocal = isLocal;
        this.account = account;
        this.uniqueId = uniqueId;
        this.topIndex = topIndex;
    }

    public LocalSettingTopInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public void setTopIndex(int topIndex) {
        this.topIndex = topIndex;
    }
}
