/*
 * Holds one local group row: a string groupId kept apart from the numeric row id, a name, a
 * password, a type kept as a string, and a TUTK id. Camera membership is not stored here;
 * LocalGroupJoinCameraInfo rows carry a String groupId of their own.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * A local group of cameras, with the TUTK account it is bound to.
 */
public class LocalGroupInfo {
    /**
     * Two identifiers: id is the Long row key, groupId the string key that is stored beside it.
     */
    private Long id;
    private String groupId;
    private String groupName;
    private String groupPwd;
    /**
     * groupType is a String, so compare it with equals, not ==.
     */
    private String groupType;
    private String tutkId;

    public LocalGroupInfo(Long id, String groupId, String groupName, String groupPwd, String groupType, String tutkId) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupPwd = groupPwd;
        this.groupType = groupType;
        this.tutkId = tutkId;
    }

    public LocalGroupInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPwd() {
        return groupPwd;
    }

    public void setGroupPwd(String groupPwd) {
        this.groupPwd = groupPwd;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTutkId() {
        return tutkId;
    }

    public void setTutkId(String tutkId) {
        this.tutkId = tutkId;
    }
}
