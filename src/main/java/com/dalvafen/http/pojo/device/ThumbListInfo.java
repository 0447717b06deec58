/*
 * Carries a batch of ThumbInfo entries as one BaseInfo; the constructor stores the given list
 * itself, so later changes to it show through getList.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Several thumbnails written at once (updateThumbs).
 */
public class ThumbListInfo extends BaseInfo {
    private List<ThumbInfo> list;

    public ThumbListInfo(List<ThumbInfo> list) {
        this.list = list;
    }

    public List<ThumbInfo> getList() {
        return list;
    }
}
