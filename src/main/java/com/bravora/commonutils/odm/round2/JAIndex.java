package com.bravora.commonutils.odm.round2;

/**
 * The main screen: which tabs and title-bar add actions exist, how gateways and NVRs are shown,
 * and whether devices can be grouped. A bit value of 0 means the default set.
 */
public class JAIndex {
    private MyDeviceBean myDevice;
    private CameraGroupBean cameraGroup;

    public MyDeviceBean getMyDevice() {
        return myDevice;
    }

    public CameraGroupBean getCameraGroup() {
        return cameraGroup;
    }

    public static class MyDeviceBean {
        /** Tab bits: 0 device list, 1 demo center, 2 store, 3 person center. */
        private int bottomAddDeviceItem;
        /** Add action bits: 0 add menu, 1 scan, 2 smart link. */
        private int navRightItem;
        private ItemStyleBean itemStyle;

        public int getBottomAddDeviceItem() {
            return bottomAddDeviceItem;
        }

        public int getNavRightItem() {
            return navRightItem;
        }

        public ItemStyleBean getItemStyle() {
            return itemStyle;
        }
    }

    public static class ItemStyleBean {
        private int gateway;
        private int NVR;

        public int getGateway() {
            return gateway;
        }

        public int getNVR() {
            return NVR;
        }
    }

    public static class CameraGroupBean {
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }
    }
}
