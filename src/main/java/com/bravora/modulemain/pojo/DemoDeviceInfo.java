package com.bravora.modulemain.pojo;

/**
 * One channel of a public demo device, as the demo center lists it.
 */
public class DemoDeviceInfo {
    private final String deviceName;
    private final String deviceEseeId;
    private final int channelId;
    private final int playCount;
    /** The picture shown until the channel has a thumbnail of its own. */
    private final int resourceId;

    public DemoDeviceInfo(String deviceName, String deviceEseeId, int channelId, int playCount, int resourceId) {
        this.deviceName = deviceName;
        this.deviceEseeId = deviceEseeId;
        this.channelId = channelId;
        this.playCount = playCount;
        this.resourceId = resourceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getResourceId() {
        return resourceId;
    }
}
