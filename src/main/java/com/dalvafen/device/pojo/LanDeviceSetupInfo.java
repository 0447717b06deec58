package com.dalvafen.device.pojo;

/** One device of the LAN batch add, a copy of what the search found, edited in its own rows. */
public class LanDeviceSetupInfo extends DeviceSetupInfo {

    public LanDeviceSetupInfo(DeviceSetupInfo info) {
        setType(info.getType());
        setDeviceId(info.getDeviceId());
        setEseeId(info.getEseeId());
        setSerialId(info.getSerialId());
        setDeviceUser(info.getDeviceUser());
        setDevicePassword(info.getDevicePassword());
        setDeviceNick(info.getDeviceNick());
        setDeviceType(info.getDeviceType());
        setChannelCount(info.getChannelCount());
        setDetail(info.getDetail());
    }
}
