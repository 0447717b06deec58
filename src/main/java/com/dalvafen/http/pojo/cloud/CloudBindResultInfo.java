package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The answer of binding plans to channels (bind_status 1 when done) or of taking them off a
 * device (unbind_status 1, and the plans taken off in unBindSuccess).
 */
public class CloudBindResultInfo extends BaseInfo {
    private int bind_status;
    private int unbind_status;
    private List<UnBindSuccess> unBindSuccess;

    public int getBind_status() {
        return bind_status;
    }

    public int getUnbind_status() {
        return unbind_status;
    }

    public List<UnBindSuccess> getUnBindSuccess() {
        return unBindSuccess;
    }

    /** A plan taken off a channel, with its term in seconds. */
    public static class UnBindSuccess {
        private int cloud_id;
        private long starttime;
        private long endtime;

        public int getCloud_id() {
            return cloud_id;
        }

        public long getStarttime() {
            return starttime;
        }

        public long getEndtime() {
            return endtime;
        }
    }
}
