package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/** The channels a call switched the cloud upload off for. */
public class CloseResultInfoList extends BaseInfo {
    private List<CloseResultInfo> list;

    public List<CloseResultInfo> getList() {
        return list;
    }
}
