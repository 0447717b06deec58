package com.bravora.commonutils.odm;

/**
 * How devices are added: the simple (scan first) way, where the password is set, and whether the
 * connect-device-host page comes first.
 */
public class JAAddDeviceKinds {
    private int addDeviceType;
    private int passwordConfigWay;
    private boolean showConnectDeviceHostPage;

    public int getAddDeviceType() {
        return addDeviceType;
    }

    public int getPasswordConfigWay() {
        return passwordConfigWay;
    }

    public boolean isShowConnectDeviceHostPage() {
        return showConnectDeviceHostPage;
    }
}
