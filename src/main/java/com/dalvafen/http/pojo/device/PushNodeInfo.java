package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The push node of each device (/message/node).
 */
public class PushNodeInfo extends BaseInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One device and its node; two are equal when they are of the same device. */
    public static class ListBean {
        private String eseeid;
        private String pmnode;

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public String getPmnode() {
            return pmnode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListBean)) return false;
            return eseeid != null ? eseeid.equals(((ListBean) o).eseeid) : ((ListBean) o).eseeid == null;
        }

        @Override
        public int hashCode() {
            return eseeid != null ? eseeid.hashCode() : 0;
        }
    }
}
