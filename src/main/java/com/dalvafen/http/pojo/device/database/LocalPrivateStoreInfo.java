package com.dalvafen.http.pojo.device.database;

/**
 * The private store of a user key: the local one in experience mode, the cached cloud one else.
 */
public class LocalPrivateStoreInfo {
    private Long id;
    private String usid;
    private String value;

    public LocalPrivateStoreInfo(Long id, String usid, String value) {
        this.id = id;
        this.usid = usid;
        this.value = value;
    }

    public LocalPrivateStoreInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
