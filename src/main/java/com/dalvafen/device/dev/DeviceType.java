package com.dalvafen.device.dev;

/** Kinds of devices, named as the devices report their model on the LAN. */
public enum DeviceType {
    MULTIPLE("Multiple"),
    MULTIPLE_HUAYI("MultipleHY"),
    WIRELESS("Wireless"),
    WIRELINE("Wireline"),
    GATEWAY("Gateway"),
    TABLENVR("TableNVR"),
    NVR("NVR");

    private final String mName;

    DeviceType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
