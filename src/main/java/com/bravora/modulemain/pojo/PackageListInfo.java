package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The data packages of a 4G card (IOTController.getPackageList): ack "200" with the packages.
 */
public class PackageListInfo extends BaseInfo {
    private String ack;
    private List<DataBean> data;

    public String getAck() {
        return ack;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A package: status 0 bought and running, 1 for sale, 2 used up; buyTime in seconds. type is
     * the list's row style, set by the screen.
     */
    public static class DataBean {
        private String packageName;
        private long buyTime;
        private int status;
        private int type;

        public String getPackageName() {
            return packageName;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
