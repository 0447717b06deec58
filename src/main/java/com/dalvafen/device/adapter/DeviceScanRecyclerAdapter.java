/*
 * Shows devices found by WiFi, Bluetooth and LAN scans in one RecyclerView list. Results enter
 * through addData and setData, which pass them to the nested ScanData store. ScanData drops
 * entries whose id is already held, and marks entries that match the stored device list as
 * disabled. The adapter then tells the listener and refreshes every row. ScanData orders rows LAN
 * first, then Bluetooth, then WiFi, and one of two holder layouts, chosen by the UI level, draws
 * each row. A row click either toggles a LAN row's checked state in check mode or reports the item
 * to the listener.
 */
package com.dalvafen.device.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceScanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Read when each holder is created: Origin gives DeviceItemHolder, and any other level gives
     * DeviceItemV2Holder.
     */
    private UIUpgrade mUIUpgradeLevel = UIUpgrade.Origin;
    private ScanData mDataCollection;
    /**
     * Signal images ordered from weakest to strongest, indexed by getLevelIndex.
     */
    private static final int[] WIFI_IMG_LIST = new int[]{
            R.mipmap.icon_add_wifi_1, R.mipmap.icon_add_wifi_2, R.mipmap.icon_add_wifi_3
    };
    private OnDeviceItemChangedListener mOnDeviceItemChangedListener;
    /**
     * When true, LAN rows show a checked or unchecked image, and clicks toggle selection instead
     * of reaching the listener.
     */
    private boolean mCheckEnabled;


    public DeviceScanRecyclerAdapter(Context context) {
        mContext = context;
        mDataCollection = new ScanData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is ignored, so a level change only affects holders created after it.
        if (mUIUpgradeLevel.is(UIUpgrade.Origin)) {
            View root = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_scan, null);
            holder = new DeviceItemHolder(root);
        } else {
            View root = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_scan_v2, null);
            holder = new DeviceItemV2Holder(root);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = mDataCollection.get(position);
        // Positions outside the combined lists come back as null from ScanData.get and are
        // skipped.
        if (object == null) {
            return;
        }
        if (holder instanceof DeviceItemHolder) {
            bindDeviceItem(object, (DeviceItemHolder) holder);
        } else if (holder instanceof DeviceItemV2Holder) {
            bindDeviceItemV2(object, (DeviceItemV2Holder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return mDataCollection.size();
    }

    public boolean isEmpty() {
        return mDataCollection.size() == 0;
    }

    public void setUIUpgradeLevel(UIUpgrade level) {
        mUIUpgradeLevel = level;
    }

    /**
     * Anything that is neither WifiData nor BTData is cast to LanDeviceInfo, so the store may hold
     * only those three kinds.
     */
    private void bindDeviceItem(Object object, DeviceItemHolder holder) {
        if (object instanceof ScanData.WifiData) {
            bindWifiData(object, holder);
        } else if (object instanceof ScanData.BTData) {
            bindBTData(object, holder);
        } else {
            bindLanData(object, holder);
        }
    }

    /**
     * Because of the holder's static type, the DeviceItemV2Holder overloads of bindBTData and
     * bindLanData are chosen here; bindWifiData instead checks the holder at run time.
     */
    private void bindDeviceItemV2(Object object, DeviceItemV2Holder holder) {
        if (object instanceof ScanData.WifiData) {
            bindWifiData(object, holder);
        } else if (object instanceof ScanData.BTData) {
            bindBTData(object, holder);
        } else if (object instanceof LanDeviceInfo) {
            bindLanData(object, holder);
        }
    }

    private void bindWifiData(Object object, RecyclerView.ViewHolder holder) {
        ScanData.WifiData scanData = (ScanData.WifiData) object;
        // Maps the scan's signal strength to an index into WIFI_IMG_LIST.
        int level = getLevelIndex(scanData.getResult().level);
        if (holder instanceof DeviceItemHolder) {
            DeviceItemHolder deviceItemHolder = (DeviceItemHolder) holder;
            deviceItemHolder.iconIv.setVisibility(View.VISIBLE);
            deviceItemHolder.content2Tv.setVisibility(View.GONE);
            // Colour, visibility and image are set on every bind because a recycled holder keeps
            // whatever a previous row of another kind left in it.
            deviceItemHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_80_transparent));
            deviceItemHolder.iconIv.setImageResource(WIFI_IMG_LIST[level]);
            deviceItemHolder.contentTv.setText(scanData.getEseeId());
        } else {
            DeviceItemV2Holder deviceItemV2Holder = (DeviceItemV2Holder) holder;
            deviceItemV2Holder.iconIv.setImageResource(R.mipmap.icon_add_device_scan_list);
            // V2 rows show a shared string resource followed by the id, and fade ids already on
            // the device list to half opacity.
            deviceItemV2Holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicelist_device) + " " +
                    scanData.getEseeId());
            if (scanData.isEnable()) {
                deviceItemV2Holder.contentTv.setAlpha(1f);
            } else {
                deviceItemV2Holder.contentTv.setAlpha(0.5f);
            }
        }
    }

    private void bindBTData(Object object, DeviceItemHolder holder) {
        ScanData.BTData scanData = (ScanData.BTData) object;
        holder.iconIv.setVisibility(View.VISIBLE);
        holder.content2Tv.setVisibility(View.GONE);
        holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_80_transparent));
        holder.iconIv.setImageResource(R.mipmap.device_icon_bluetooth);
        holder.contentTv.setText(scanData.getEseeId());
    }

    /**
     * Fills an original-layout row for a LAN entry: the text is dimmed when the entry is disabled,
     * and the icon depends on check mode and the wired value.
     */
    private void bindLanData(Object object, DeviceItemHolder holder) {
        LanDeviceInfo deviceInfo = (LanDeviceInfo) object;

        if (deviceInfo.isEnabled()) {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_80_transparent));
        } else {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
        }
        if (mCheckEnabled) {
            holder.nextIv.setVisibility(View.INVISIBLE);
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.iconIv.setImageResource(deviceInfo.isChecked() ? R.mipmap.icon_profile_elect : R.mipmap.icon_profile_choose_2);
        } else {
            holder.nextIv.setVisibility(View.VISIBLE);
            holder.iconIv.setVisibility(View.GONE);
        }

        holder.contentTv.setText(deviceInfo.getEseeId());
        // A second text line appears only when the model equals the NVR type's name; the null
        // check covers entries without a model.
        if (deviceInfo.getModel() != null && deviceInfo.getModel().equals(DeviceType.NVR.getName())) {
            holder.content2Tv.setVisibility(View.VISIBLE);
            holder.content2Tv.setText(deviceInfo.getModel());
        } else {
            holder.content2Tv.setVisibility(View.GONE);
        }
        // Outside check mode, a wired device (value 1) shows the strongest WiFi image, and any
        // other value hides the icon.
        if (!mCheckEnabled && deviceInfo.getWired() == 1) {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.iconIv.setImageResource(R.mipmap.icon_add_wifi_3);
        } else if (!mCheckEnabled) {
            holder.iconIv.setVisibility(View.GONE);
        }
    }

    private void bindLanData(Object object, DeviceItemV2Holder holder) {
        LanDeviceInfo deviceInfo = (LanDeviceInfo) object;

        holder.iconIv.setImageResource(R.mipmap.icon_add_device_scan_list);
        holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicelist_device) + " " +
                deviceInfo.getEseeId());

        if (deviceInfo.isEnabled()) {
            holder.contentTv.setAlpha(1f);
        } else {
            holder.contentTv.setAlpha(0.5f);
        }
    }

    private void bindBTData(Object object, DeviceItemV2Holder holder) {
        ScanData.BTData scanData = (ScanData.BTData) object;

        holder.iconIv.setImageResource(R.mipmap.icon_add_device_scan_list);
        holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicelist_device) + " " +
                scanData.getEseeId());

        if (scanData.isEnable()) {
            holder.contentTv.setAlpha(1f);
        } else {
            holder.contentTv.setAlpha(0.5f);
        }
    }

    public void setCheckEnabled(boolean enable) {
        mCheckEnabled = enable;
    }

    /**
     * Only LAN entries can be checked, so only lanList is scanned; outside check mode the result
     * is an empty list.
     */
    public List<Object> getCheckedItem() {
        List<Object> checked = new ArrayList<>();
        if (mCheckEnabled) {
            List<LanDeviceInfo> infoList = mDataCollection.getLanList();
            for (LanDeviceInfo deviceInfo : infoList) {
                if (deviceInfo != null && deviceInfo.isChecked()) {
                    checked.add(deviceInfo);
                }
            }
        }
        return checked;
    }

    /**
     * Returns true only when ScanData stored the device; a rejected duplicate leaves the rows and
     * the listener untouched.
     */
    public boolean addData(BluetoothDevice btDevice) {
        if (mDataCollection.addBTData(btDevice)) {
            // After a successful add the size is at least one, so a set listener is always told,
            // before the rows refresh.
            if (mDataCollection.size() > 0 && mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();

            return true;
        }
        return false;
    }

    /**
     * Returns the entry's index in the LAN list, which is also its adapter position because LAN
     * rows come first, or -1 when the entry was rejected.
     */
    public int addData(LanDeviceInfo deviceInfo) {
        int index = mDataCollection.addLanData(deviceInfo);
        if (index >= 0) {
            if (mDataCollection.size() > 0 && mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
        }

        return index;
    }

    /**
     * Replaces all WiFi rows. Any non-null list, even an empty one, counts as success and
     * refreshes the view, but the listener is told only if a row of some kind remains.
     */
    public boolean setData(List<ScanResult> resultList) {
        if (mDataCollection.setWifiList(resultList)) {
            if (mDataCollection.size() > 0 && mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }

            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Searches LAN entries only; a WiFi or Bluetooth row with the same id is never returned.
     */
    public Object findData(String eseeId) {
        for (int i = 0; i < mDataCollection.size(); i++) {
            Object object = mDataCollection.get(i);
            if (object instanceof LanDeviceInfo && ((LanDeviceInfo) object).getEseeId().equals(eseeId)) {
                return object;
            }
        }
        return null;
    }

    public boolean isEmptyWifi() {
        return mDataCollection.getWifiList().size() == 0;
    }

    /**
     * Works on the magnitude of the level: -85 gives 85 and index 0 (weakest image), -70 gives
     * index 1, and -50 gives index 2.
     */
    private int getLevelIndex(int level) {
        level = Math.abs(level);
        return level > 80 ? 0 : (level > 60 ? 1 : 2);
    }

    public void setOnDeviceItemChangedListener(OnDeviceItemChangedListener listener) {
        mOnDeviceItemChangedListener = listener;
    }

    /**
     * onDeviceItemClicked receives the id, the underlying scan object and the item's enable flag.
     * onAdapterNotify fires after a successful add or WiFi update that leaves the list non-empty.
     */
    public interface OnDeviceItemChangedListener {
        void onDeviceItemClicked(View view, String eseeId, Object object, boolean enable);

        void onAdapterNotify();
    }

    public DeviceListInfo getDeviceList() {
        if (mDataCollection != null) {
            return mDataCollection.getDeviceList();
        }
        return null;
    }

    /**
     * Consulted only when new entries are inserted, to set their enable flag; rows already in the
     * lists are not checked against a newly set list.
     */
    public void setDeviceList(DeviceListInfo deviceList) {
        if (mDataCollection != null) {
            mDataCollection.setDeviceList(deviceList);
        }
    }

    /**
     * Empties all three scan lists but keeps the device list, so later inserts are still checked
     * against it.
     */
    public void clearData() {
        if (mDataCollection != null) {
            mDataCollection.clearAll();
            notifyDataSetChanged();
        }
    }

    public class BaseDeviceItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon_iv)
        ImageView iconIv;
        @BindView(R2.id.content_tv)
        TextView contentTv;
        @BindView(R2.id.item_rl)
        RelativeLayout itemRl;

        public BaseDeviceItemHolder(View itemView) {
            super(itemView);
            // Binds the fields and the row click before the subclass constructor body runs, so
            // subclasses can use their bound views there.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_rl)
        public void onItemClicked(View view) {
            // getAdapterPosition can return NO_POSITION (-1) for a row being removed; ScanData.get
            // returns null for it, which ends the click.
            int position = getAdapterPosition();
            Object object = mDataCollection.get(position);
            if (object == null) {
                return;
            }
            String eseeId;
            Object param;
            if (mCheckEnabled) {
                if (object instanceof LanDeviceInfo) {
                    LanDeviceInfo deviceInfo = (LanDeviceInfo) object;
                    // A click leaves disabled LAN rows unchanged, and only the clicked row is
                    // redrawn.
                    if (deviceInfo.isEnabled()) {
                        deviceInfo.setChecked(!deviceInfo.isChecked());
                        notifyItemChanged(position);
                    }
                }
            } else {
                boolean enable;
                if (object instanceof ScanData.WifiData) {
                    ScanData.WifiData scanData = (ScanData.WifiData) object;
                    enable = scanData.isEnable();
                    eseeId = scanData.getEseeId();
                    param = scanData.getResult();
                } else if (object instanceof ScanData.BTData) {
                    ScanData.BTData scanData = (ScanData.BTData) object;
                    enable = scanData.isEnable();
                    eseeId = scanData.getEseeId();
                    param = scanData.getBt();
                } else {
                    LanDeviceInfo deviceInfo = (LanDeviceInfo) object;
                    enable = deviceInfo.isEnabled();
                    eseeId = deviceInfo.getEseeId();
                    param = deviceInfo;
                }

                if (mOnDeviceItemChangedListener != null) {
                    mOnDeviceItemChangedListener.onDeviceItemClicked(view, eseeId, param, enable);
                }
            }
        }
    }

    public class DeviceItemHolder extends BaseDeviceItemHolder {
        @BindView(R2.id.content2_tv)
        TextView content2Tv;
        @BindView(R2.id.next_iv)
        ImageView nextIv;

        public DeviceItemHolder(View itemView) {
            super(itemView);

            // Rotates the next arrow in right-to-left locales so it points toward the end of the
            // reading direction.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    View.LAYOUT_DIRECTION_RTL) {
                nextIv.setRotation(180);
            }
        }
    }

    public class DeviceItemV2Holder extends BaseDeviceItemHolder {
        @BindView(R2.id.add_btn)
        Button addBtn;

        public DeviceItemV2Holder(View itemView) {
            super(itemView);

            addBtn.setText(SrcStringManager.SRC_add);
        }

        /**
         * The add button behaves exactly like a tap on the row, with the same check-mode and
         * listener handling.
         */
        @OnClick(R2.id.add_btn)
        void onAddClicked(View view) {
            super.onItemClicked(view);
        }
    }

    /**
     * 集合数据
     */
    private static class ScanData {
        /**
         * Each scan source has its own list, and the add methods compare an incoming id against
         * all three before storing it.
         */
        private List<WifiData> wifiList;
        private List<BTData> btList;
        private List<LanDeviceInfo> lanList;
        private DeviceListInfo mDeviceList;

        public ScanData() {
            wifiList = new ArrayList<>();
            btList = new ArrayList<>();
            lanList = new ArrayList<>();
        }

        public void clearAll() {
            wifiList.clear();
            btList.clear();
            lanList.clear();
        }

        public int size() {
            return btList.size() + wifiList.size() + lanList.size();
        }

        /**
         * Positions run through lanList, then btList, then wifiList. With 2 LAN, 1 Bluetooth and 3
         * WiFi entries, position 4 subtracts 2 and then 1, landing on WiFi index 1.
         */
        private Object get(int position) {
            if (position < 0 || position >= size()) {
                return null;
            }

            return position < lanList.size() ?
                    lanList.get(position) :
                    ((position -= lanList.size()) >= 0 && position < btList.size() ?
                            btList.get(position) :
                            ((position -= btList.size()) >= 0 && position < wifiList.size() ?
                                    wifiList.get(position) : null));
        }

        private List<WifiData> getWifiList() {
            return wifiList;
        }

        private List<LanDeviceInfo> getLanList() {
            return lanList;
        }

        private boolean addBTData(BluetoothDevice bluetoothDevice) {
            if (bluetoothDevice == null) {
                return false;
            }
            // The Bluetooth name is converted to an id so it can be compared with WiFi and LAN
            // ids.
            String model = DeviceTool.getEseeIdFromSSID(bluetoothDevice.getName());

            // 比较设备名称与地址
            for (BTData btData : btList) {
                BluetoothDevice originBT = btData.getBt();
                if (originBT.getAddress().equals(bluetoothDevice.getAddress())) {
                    //该蓝牙BLE设备已在集合
                    return false;
                }
                // A matching name also counts as a duplicate when the types agree or the new
                // device reports Bluetooth LE, so an LE report of an already listed name is
                // dropped even if the stored entry has another type.
                if (originBT.getName() != null && originBT.getName().equals(bluetoothDevice.getName()) &&
                        (originBT.getType() == bluetoothDevice.getType() ||
                                bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE)) {
                    //该蓝牙BT设备已在集合
                    return false;
                }
            }

            // 避免WiFi设备重复
            for (WifiData wifiData : wifiList) {
                if (wifiData.getEseeId().equals(model)) {
                    return false;
                }
            }

            // 避免局域网设备重复
            for (LanDeviceInfo lanData : lanList) {
                if (lanData.getEseeId().equals(model)) {
                    return false;
                }
            }

            // A device whose id is on the device list is still stored, but disabled; an empty id
            // never disables.
            boolean enable = true;
            // 判断是否已添加过
            if (mDeviceList != null && mDeviceList.getList() != null && !mDeviceList.getList().isEmpty()) {
                for (DeviceInfo deviceInfo : mDeviceList.getList()) {
                    if (!TextUtils.isEmpty(model) && model.equals(deviceInfo.getEseeid())) {
                        enable = false;
                        break;
                    }
                }
            }

            BTData btData = new BTData();
            btData.setEseeId(model);
            btData.setBt(bluetoothDevice);
            btData.setEnable(enable);
            // New Bluetooth rows go at the end of btList, so they appear after all LAN rows and
            // before the WiFi rows.
            btList.add(btData);
            return true;
        }

        /**
         * 设置WiFi数组
         * 注意会过滤掉已在局域网列表里的信息
         */
        private boolean setWifiList(List<ScanResult> scanResultList) {
            if (scanResultList == null) {
                return false;
            }
            // The old WiFi rows are dropped before filtering, so each call reflects only the given
            // scan.
            wifiList.clear();
            for (ScanResult result : scanResultList) {
                String model = DeviceTool.getEseeIdFromSSID(result.SSID);

                boolean target = true;
                // 过滤重复信息
                for (LanDeviceInfo deviceInfo : lanList) {
                    if (deviceInfo.getEseeId().equals(model)) {
                        target = false;
                        break;
                    }
                }

                for (BTData btData : btList) {
                    if (btData.getEseeId() != null && btData.getEseeId().equals(model)) {
                        target = false;
                        break;
                    }
                }

                boolean enable = true;
                // 判断是否已添加过
                if (mDeviceList != null && mDeviceList.getList() != null && !mDeviceList.getList().isEmpty()) {
                    for (DeviceInfo deviceInfo : mDeviceList.getList()) {
                        if (!TextUtils.isEmpty(model) && model.equals(deviceInfo.getEseeid())) {
                            enable = false;
                            break;
                        }
                    }
                }

                // Results matching a LAN or Bluetooth id are skipped here, although the
                // device-list lookup above still runs for them.
                if (target) {
                    WifiData data = new WifiData();
                    data.setEseeId(model);
                    data.setResult(result);
                    data.setEnable(enable);
                    wifiList.add(data);
                }
            }

            return true;
        }

        private int addLanData(LanDeviceInfo deviceInfo) {
            if (deviceInfo == null) {
                return -1;
            }
            // An entry without an id takes one derived from its device ID; if none can be derived,
            // the entry is rejected.
            if (deviceInfo.getEseeId() == null) {
                String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                if (eseeId != null) {
                    deviceInfo.setEseeId(eseeId);
                } else {
                    return -1;
                }
            }

            // 避免局域网设备重复
            for (LanDeviceInfo lanData : lanList) {
                if (lanData.getEseeId().equals(deviceInfo.getEseeId())) {
                    return -1;
                }
            }

            // 避免WiFi设备重复
            for (WifiData wifiData : wifiList) {
                if (wifiData.getEseeId().equals(deviceInfo.getEseeId())) {
                    return -1;
                }
            }

            // 避免蓝牙设备重复
            for (BTData btData : btList) {
                if (btData.getEseeId() != null && btData.getEseeId().equals(deviceInfo.getEseeId())) {
                    return -1;
                }
            }

            // 判断是否已添加
            if (mDeviceList != null && mDeviceList.getList() != null && !mDeviceList.getList().isEmpty()) {
                for (DeviceInfo deviceInfo1 : mDeviceList.getList()) {
                    if (deviceInfo.getEseeId().equals(deviceInfo1.getEseeid())) {
                        // The passed object itself is marked disabled and then stored, so the
                        // caller's instance carries the flag.
                        deviceInfo.setEnabled(false);
                        break;
                    }
                }
            }

            lanList.add(deviceInfo);
            // The new entry is last in lanList, so its index is the size minus one.
            return lanList.size() - 1;
        }

        /**
         * One WiFi row: the raw scan result, the id derived from its SSID, and whether it can
         * still be added.
         */
        private static class WifiData {
            private ScanResult result;
            private String eseeId;
            private boolean enable = true;

            public String getEseeId() {
                return eseeId;
            }

            public void setEseeId(String eseeId) {
                this.eseeId = eseeId;
            }

            public ScanResult getResult() {
                return result;
            }

            public void setResult(ScanResult result) {
                this.result = result;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }

        /**
         * One Bluetooth row: the device, the id derived from its name, and whether it can still be
         * added.
         */
        private static class BTData {
            private BluetoothDevice bt;
            private String eseeId;
            private boolean enable = true;

            public String getEseeId() {
                return eseeId;
            }

            public void setEseeId(String eseeId) {
                this.eseeId = eseeId;
            }

            public BluetoothDevice getBt() {
                return bt;
            }

            public void setBt(BluetoothDevice bt) {
                this.bt = bt;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }

        public DeviceListInfo getDeviceList() {
            return mDeviceList;
        }

        public void setDeviceList(DeviceListInfo deviceList) {
            mDeviceList = deviceList;
        }
    }
}
