/*
 * Fills one list with a row per add method, in a fixed order: the scanner when isScanOffered
 * allows it, then cloud ID, IP/DDNS, LAN search, one row per device kind from kinds(), and finally
 * SmartLink. Plain methods open their screen through the router by a path string. Kind rows start
 * an explicit activity with the kind attached as INTENT_DEVICE_TYPE. The shown subclass overrides
 * only isScanOffered, which drops the scanner row.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.wired.SearchWiredDeviceActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;

/**
 * The ways to add a device: scan its code, type its cloud ID or IP address, pick it from the LAN,
 * or set up a new device of a kind (its guide, AddDeviceGuideActivity), or SmartLink.
 */
@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivity")
public class AddDeviceTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        ViewGroup list = findViewById(R.id.list_ll);
        // Checked once, at creation. The V2 subclass returns false here, so its first row is ID
        // entry.
        if (isScanOffered()) {
            route(list, getString(R.string.device_way_scan), "com.dalvafen.device.activity.scan.CodeScanV4Activity");
        }
        route(list, getSourceString(SrcStringManager.SRC_addDevice_ID_addition),
                "com.dalvafen.device.activity.server.AddIDDeviceActivity");
        route(list, getSourceString(SrcStringManager.SRC_addDevice_process_IP_DDNS_add),
                "com.dalvafen.device.activity.server.AddIPDeviceActivity");
        route(list, getString(R.string.device_way_lan), "com.dalvafen.device.activity.discover.AddLanDeviceActivity");
        // kinds() builds fresh objects on each call, so each row's listener holds its own kind
        // object.
        for (final DeviceTypeInfo kind : kinds()) {
            addRow(list, getString(kind.getNameId()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A kind with a Wi-Fi/cable choice starts at the choice; its Wi-Fi way then shows the guide.
                    Intent intent = new Intent(AddDeviceTypeActivity.this, kind.isSupportButtonODM()
                            ? SelectTypeAddDevice.class : AddDeviceGuideActivity.class);
                    // This is the key that AddDeviceGuideV2Activity reads, and the kind travels as
                    // a Serializable extra.
                    intent.putExtra("INTENT_DEVICE_TYPE", kind);
                    startActivity(intent);
                }
            });
        }
        route(list, getSourceString(SrcStringManager.SRC_adddevice_smartlink),
                "com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity");
    }

    /** Whether the list starts with the scanner (not when the scanner sent the user here). */
    protected boolean isScanOffered() {
        return true;
    }

    private void route(ViewGroup list, String text, final String path) {
        addRow(list, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build(path).go(AddDeviceTypeActivity.this);
            }
        });
    }

    /** The kinds of devices and how each is set up. */
    private static DeviceTypeInfo[] kinds() {
        // Every kind gets a name, a picture and a help text. The help text comes from
        // SrcStringManager for the Wi-Fi-style kinds and from R.string for the cable-based ones.
        DeviceTypeInfo wireless = new DeviceTypeInfo(DeviceType.WIRELESS, R.string.device_kind_wireless,
                R.mipmap.icon_add_flicker, SrcStringManager.SRC_addDevice_help_text2);
        wireless.setLightFlash(R.mipmap.icon_add_flicker, R.mipmap.icon_add_light_02);
        // The wired, NVR and gateway kinds are each given a target screen: the cable search for
        // wired, and the LAN list for NVR and gateway.
        DeviceTypeInfo wired = new DeviceTypeInfo(DeviceType.WIRELINE, R.string.device_kind_wired,
                R.mipmap.icon_add_wifi_3, R.string.device_plug_cable);
        wired.setTargetClass(SearchWiredDeviceActivity.class);
        DeviceTypeInfo multiple = new DeviceTypeInfo(DeviceType.MULTIPLE, R.string.device_kind_multiple,
                R.mipmap.icon_add_flicker, SrcStringManager.SRC_addDevice_help_text2);
        // The multiple kind gets no target class. Instead it carries two buttons, Wi-Fi and cable,
        // each with its own picture and help text, plus the guide-page flag set below.
        multiple.setNetworkChoice(new DeviceTypeInfo.MultipleButton(DeviceType.WIRELESS, R.string.device_way_wifi),
                R.mipmap.icon_add_wifi_1, SrcStringManager.SRC_addDevice_help_text2,
                new DeviceTypeInfo.MultipleButton(DeviceType.WIRELINE, R.string.device_way_cable),
                R.mipmap.icon_add_wifi_3, R.string.device_plug_cable);
        multiple.setGuidePage(true);
        DeviceTypeInfo nvr = new DeviceTypeInfo(DeviceType.NVR, R.string.device_kind_nvr,
                R.mipmap.icon_add_device_scan_list, R.string.device_plug_cable);
        nvr.setTargetClass(AddLanDeviceActivity.class);
        DeviceTypeInfo gateway = new DeviceTypeInfo(DeviceType.GATEWAY, R.string.device_kind_gateway,
                R.mipmap.icon_add_device_scan_list, R.string.device_plug_cable);
        gateway.setTargetClass(AddLanDeviceActivity.class);
        // Array order is the order of the rows on screen.
        return new DeviceTypeInfo[]{wireless, wired, multiple, nvr, gateway};
    }
}
