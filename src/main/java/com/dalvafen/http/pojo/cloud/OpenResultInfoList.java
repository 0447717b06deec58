package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/** The channels a call switched the cloud upload on for. */
public class OpenResultInfoList extends BaseInfo {
    private List<OpenResultInfo> list;

    public List<OpenResultInfo> getList() {
        return list;
    }
}
