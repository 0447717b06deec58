/*
 * Lays out the form rows of several LAN devices in one flat list, the inherited mItems. rebuild
 * gives each device five rows, for ID, name, user, password and channels, plus a panorama row for
 * a single-channel device when that option is on. mOwner maps every row to its device's index.
 * getData writes what the rows hold back into the LanDeviceSetupInfo objects. A tap on a row's
 * image records that row's device in mTappedDevice, and later notifyIDChanged and
 * notifyChannelChanged update that device's rows.
 */
package com.dalvafen.device.adapter;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceSetupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The forms of several LAN devices one under the other: ID (with the scanner), name, user,
 * password and channels of each, plus the panorama switch of a single-channel one when offered.
 * The scanner's ID and the picked channel count go to the device whose row was tapped.
 */
public class LanDevicesRecyclerAdapter extends DeviceAddItemRecyclerAdapter {
    /**
     * These tags tell the kinds of row apart. isFirstRow depends on rebuild adding the ID row
     * first for each device.
     */
    private static final String ITEM_ID = "item_dev_id";
    private static final String ITEM_NAME = "item_dev_name";
    private static final String ITEM_USER = "item_dev_user";
    private static final String ITEM_PSW = "item_dev_psw";
    private static final String ITEM_CHANNEL = "item_dev_channel";
    private static final String ITEM_PANORAMA = "item_dev_sw";

    private final List<LanDeviceSetupInfo> mDevices = new ArrayList<>();
    /**
     * This map is the only link from a row back to its device. rebuild and add fill it together
     * with mItems.
     */
    private final Map<DeviceAddItemInfo, Integer> mOwner = new HashMap<>();
    private OnLanItemClickListener mLanListener;
    private boolean mSingleChannelPanorama;
    /**
     * The index of the device whose row image was tapped last. It starts at 0, so ID or channel
     * updates sent before any tap go to the first device.
     */
    private int mTappedDevice;

    public interface OnLanItemClickListener {
        void onImageClicked(DeviceAddItemInfo addItemInfo);

        void onChannelClicked(String channel);
    }

    public LanDevicesRecyclerAdapter(Context context) {
        super(context);
    }

    public void setOnLanItemClickListener(OnLanItemClickListener listener) {
        mLanListener = listener;
    }

    /**
     * rebuild recreates every row from the device objects, so text typed since the last getData is
     * dropped.
     */
    public void setSingleChannelPanorama(boolean singleChannelPanorama) {
        mSingleChannelPanorama = singleChannelPanorama;
        rebuild();
    }

    /**
     * Only the references are copied, so getData fills the caller's own device objects. As with
     * the panorama switch, any unsaved row text is rebuilt away.
     */
    public void setData(List<LanDeviceSetupInfo> devices) {
        mDevices.clear();
        mDevices.addAll(devices);
        rebuild();
    }

    /** The devices with what was entered in their rows. */
    public List<LanDeviceSetupInfo> getData() {
        // The map's order is not defined. This is harmless because each row sets a different field
        // of its own device.
        for (Map.Entry<DeviceAddItemInfo, Integer> row : mOwner.entrySet()) {
            LanDeviceSetupInfo device = mDevices.get(row.getValue());
            DeviceAddItemInfo item = row.getKey();
            switch (item.getTag()) {
                case ITEM_ID:
                    device.setEseeId(item.getContent());
                    break;
                case ITEM_NAME:
                    device.setDeviceNick(item.getContent());
                    break;
                case ITEM_USER:
                    device.setDeviceUser(item.getContent());
                    break;
                case ITEM_PSW:
                    device.setDevicePassword(item.getContent());
                    break;
                case ITEM_CHANNEL:
                    // The channel row holds digits from String.valueOf or notifyChannelChanged.
                    // Any other text makes parseInt throw NumberFormatException.
                    device.setChannelCount(Integer.parseInt(item.getContent()));
                    break;
                case ITEM_PANORAMA:
                    // This round-trips with rebuild, which shows the switch on when the type is
                    // 46. Switching it off writes 0, whatever type the device had before.
                    device.setDeviceType(item.isChecked() ? 46 : 0);
                    break;
                default:
                    break;
            }
        }
        // Returns the adapter's own list, whose devices now hold the entered values.
        return mDevices;
    }

    /** Row 0 of the device shows the default nickname as its hint now that it is known. */
    public void notifyDefaultNick(int device) {
        DeviceAddItemInfo name = row(device, ITEM_NAME);
        if (name != null) {
            name.setContentHint(DeviceSetupInfo.defaultNick);
            // indexOf turns the row into its position in the flat list so that only that row is
            // redrawn.
            notifyItemChanged(mItems.indexOf(name));
        }
    }

    /**
     * Null is ignored. Only the text changes; the panorama row is added or removed only by
     * rebuild.
     */
    public void notifyChannelChanged(String channel) {
        DeviceAddItemInfo row = row(mTappedDevice, ITEM_CHANNEL);
        if (row != null && channel != null) {
            row.setContent(channel);
            notifyItemChanged(mItems.indexOf(row));
        }
    }

    /**
     * Writes the given ID into the ID row of the last-tapped device; null is ignored.
     */
    public void notifyIDChanged(String id) {
        DeviceAddItemInfo row = row(mTappedDevice, ITEM_ID);
        if (row != null && id != null) {
            row.setContent(id);
            notifyItemChanged(mItems.indexOf(row));
        }
    }

    /** Whether the row is the first of its device (the decoration sets devices apart). */
    public boolean isFirstRow(int position) {
        // Positions out of range give false. Example: two devices with 6 and 5 rows have their ID
        // rows, and so their first rows, at 0 and 6.
        return position >= 0 && position < mItems.size() && ITEM_ID.equals(mItems.get(position).getTag());
    }

    @Override
    protected boolean onRowImageClicked(DeviceAddItemInfo item) {
        // The device is recorded before the listener is called, so an ID or channel the listener
        // returns later reaches the right device.
        mTappedDevice = mOwner.get(item);
        switch (item.getTag()) {
            case ITEM_PSW:
                // The password row toggles here: hiding or showing the text and swapping between
                // its two icons. It is the only case that returns true.
                item.setContentHided(!item.isContentHided());
                item.setFirstImage(!item.isFirstImage());
                return true;
            case ITEM_CHANNEL:
                if (mLanListener != null) {
                    // The current count is passed on; the new count comes back through
                    // notifyChannelChanged.
                    mLanListener.onChannelClicked(item.getContent());
                }
                return false;
            default:
                if (mLanListener != null) {
                    // This covers the ID row's scan icon and any other row that has an image.
                    mLanListener.onImageClicked(item);
                }
                return false;
        }
    }

    private DeviceAddItemInfo row(int device, String tag) {
        for (Map.Entry<DeviceAddItemInfo, Integer> row : mOwner.entrySet()) {
            // A linear scan over all rows that returns the first match. Each device has at most
            // one row per tag.
            if (row.getValue() == device && tag.equals(row.getKey().getTag())) {
                return row.getKey();
            }
        }
        return null;
    }

    private void rebuild() {
        // Both are cleared together so that mOwner never keeps rows that are no longer shown.
        mItems.clear();
        mOwner.clear();
        for (int i = 0; i < mDevices.size(); i++) {
            LanDeviceSetupInfo device = mDevices.get(i);
            add(i, new DeviceAddItemInfo(ITEM_ID, SrcStringManager.SRC_cloud_ID, device.getEseeId(),
                    SrcStringManager.SRC_cloud_ID, true, false, R.mipmap.icon_add_rich_scan, 0));
            DeviceAddItemInfo name = new DeviceAddItemInfo(ITEM_NAME, SrcStringManager.SRC_addDevice_name,
                    device.getDeviceNick(), DeviceSetupInfo.defaultNick, true);
            // The nickname is limited to 25 characters.
            name.setContentMaxLength(25);
            add(i, name);
            add(i, new DeviceAddItemInfo(ITEM_USER, SrcStringManager.SRC_addDevice_user_name, device.getDeviceUser(),
                    SrcStringManager.SRC_addDecice_user_input, true));
            add(i, new DeviceAddItemInfo(ITEM_PSW, SrcStringManager.SRC_password, device.getDevicePassword(),
                    SrcStringManager.SRC_addDevice_enter_password, true, true, R.mipmap.device_icon_add_hide,
                    R.mipmap.device_icon_add_show));
            add(i, new DeviceAddItemInfo(ITEM_CHANNEL, SrcStringManager.SRC_addDevice_choose_channel,
                    String.valueOf(device.getChannelCount()), true, R.mipmap.icon_arrow_right));
            // A device therefore has 5 or 6 rows. Example: with the option on, a 1-channel device
            // and a 4-channel device give 6 + 5 = 11 rows.
            if (mSingleChannelPanorama && device.getChannelCount() == 1) {
                add(i, new DeviceAddItemInfo(ITEM_PANORAMA, SrcStringManager.SRC_addDevice_choose_panorama,
                        device.getDeviceType() == 46, true));
            }
        }
        // Every position may have shifted, so everything is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Every row is added through here, which keeps mItems and mOwner in step.
     */
    private void add(int device, DeviceAddItemInfo item) {
        mItems.add(item);
        mOwner.put(item, device);
    }
}
