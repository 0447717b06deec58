package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A kind of device on the add menu, with the pictures and texts of its set-up guide and the
 * screen its set-up goes on with (null: the hotspot way, AddCommonDeviceActivity).
 */
public class DeviceTypeInfo implements Serializable {
    private final DeviceType type;
    private final int nameId;
    private final List<Integer> guideIds = new ArrayList<>();
    private final List<Integer> guideTextIds = new ArrayList<>();
    private boolean supportLightFlash;
    private String lightFlashImageSize;
    private Class<?> targetClass;
    private final List<MultipleButton> multipleButtons = new ArrayList<>();
    private int networkId;
    private final List<Integer> networkTextIds = new ArrayList<>();
    private String networkedImageSize;
    private int networkInterfaceId;
    private final List<Integer> networkInterfaceTextIds = new ArrayList<>();
    private boolean guidePage;

    /** One way a device that can use both a cable and Wi-Fi is set up, with its button text. */
    public static class MultipleButton implements Serializable {
        private final DeviceType type;
        private final int textId;

        public MultipleButton(DeviceType type, int textId) {
            this.type = type;
            this.textId = textId;
        }

        public DeviceType getType() {
            return type;
        }

        public int getTextId() {
            return textId;
        }
    }

    public DeviceTypeInfo(DeviceType type, int nameId, int guideImageId, int guideTextId) {
        this.type = type;
        this.nameId = nameId;
        guideIds.add(guideImageId);
        guideTextIds.add(guideTextId);
    }

    public DeviceType getType() {
        return type;
    }

    public int getNameId() {
        return nameId;
    }

    public List<Integer> getGuideIds() {
        return guideIds;
    }

    public List<Integer> getGuideTextIds() {
        return guideTextIds;
    }

    /** The guide flashes its pictures, as the device's light does when it waits for set-up. */
    public boolean isSupportLightFlash() {
        return supportLightFlash;
    }

    public void setLightFlash(int... frameIds) {
        supportLightFlash = true;
        guideIds.clear();
        for (int id : frameIds) {
            guideIds.add(id);
        }
    }

    /** "WIDTHxHEIGHT" in dp, or null for the layout's size. */
    public String getLightFlashImageSize() {
        return lightFlashImageSize;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public boolean isSupportButtonODM() {
        return !multipleButtons.isEmpty();
    }

    public List<MultipleButton> getMultipleButtons() {
        return multipleButtons;
    }

    /**
     * The choice between Wi-Fi (first button, picture and texts of the Wi-Fi way) and cable
     * (second button, picture and texts of the cable way).
     */
    public void setNetworkChoice(MultipleButton wifi, int networkId, int networkTextId, MultipleButton wired,
                                 int interfaceId, int interfaceTextId) {
        multipleButtons.add(wifi);
        multipleButtons.add(wired);
        this.networkId = networkId;
        networkTextIds.add(networkTextId);
        networkInterfaceId = interfaceId;
        networkInterfaceTextIds.add(interfaceTextId);
    }

    public int getNetworkId() {
        return networkId;
    }

    public List<Integer> getNetworkTextIds() {
        return networkTextIds;
    }

    public String getNetworkedImageSize() {
        return networkedImageSize;
    }

    public int getNetworkInterfaceId() {
        return networkInterfaceId;
    }

    public List<Integer> getNetworkInterfaceTextIds() {
        return networkInterfaceTextIds;
    }

    /** The Wi-Fi way starts with the guide page (AddDeviceGuideActivity). */
    public boolean hasGuidePage() {
        return guidePage;
    }

    public void setGuidePage(boolean guidePage) {
        this.guidePage = guidePage;
    }
}
