package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

/**
 * A device's 4G card as the cloud reports it (IOTController.getMobileTraffic): ack "200" with the
 * card's data, "505" for a card of an operator the cloud does not serve, "506" when the query
 * failed. Kept in the cache and passed between screens, hence Serializable.
 */
public class SimCardInfo extends BaseInfo {
    private String ack;
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public DataBean getData() {
        return data;
    }

    /** Times in seconds, traffic in MB; channelType 1 is a card served through the cloud. */
    public static class DataBean implements Serializable {
        private String iccid;
        private String phoneNum;
        private int channelType;
        private long startTime;
        private long stopTime;
        private float totalFlow;
        private float notUsedFlow;
        private int canRecharge;

        public String getIccid() {
            return iccid;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getChannelType() {
            return channelType;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public float getTotalFlow() {
            return totalFlow;
        }

        public float getNotUsedFlow() {
            return notUsedFlow;
        }

        public int getCanRecharge() {
            return canRecharge;
        }
    }
}
