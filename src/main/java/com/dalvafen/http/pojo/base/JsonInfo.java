package com.dalvafen.http.pojo.base;

/**
 * An answer kept as the JSON text it came as, for callers that pass no type and read the answer
 * through toString (the firmware check, the cloud-video and global-device reads).
 */
public class JsonInfo extends BaseInfo {
    private final String json;

    public JsonInfo(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
