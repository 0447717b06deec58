package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The firmware-fix state of NVRs (/device/nvr/check), one item per device ID.
 */
public class DeviceNvrFixInfo extends BaseInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** status is one of DeviceNvrUpdateInfo's STATUS_ values, as text. */
    public static class ListBean {
        private String eseeid;
        private String status;

        public String getEseeid() {
            return eseeid;
        }

        public String getStatus() {
            return status;
        }
    }
}
