/*
 * A form of rows held by the adapter, each found by its tag, is filled and then copied into an
 * IPSetupInfo when the user completes it. init builds the IP task chain and the form before it
 * attaches the adapter. Completing starts the chain, except for a temporary device in edit mode.
 * Tapping the channel row opens a picker, and its result is written back into that row.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.NewTipDialog;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;

/**
 * Adds a device by its IP address (or DDNS name) and port: a form of rows (address, port, name,
 * user, password, channels); "complete" checks and adds it (the IP chain), and the device's
 * address goes into the account's private store. The ID form builds on this screen.
 */
@Route("com.dalvafen.device.activity.server.AddIPDeviceActivity")
public class AddIPDeviceActivity extends Add2ServerActivity implements DeviceAddItemRecyclerAdapter.OnItemClickListener {
    /**
     * Protected so subclasses can fill these rows by tag.
     */
    protected static final String ITEM_IP = "item_dev_ip";
    protected static final String ITEM_PORT = "item_dev_port";
    /**
     * Tells the channel picker's result apart in onActivityResult.
     */
    private static final int REQUEST_CHANNEL = 4524;
    /**
     * The port row's starting content; the user can change it.
     */
    private static final String DEFAULT_PORT = "10000";

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    JARecyclerView mDevItemRv;
    TextView mNotFoundTv;

    protected DeviceAddItemRecyclerAdapter mAdapter;
    /** The panorama switch, kept while it is off the form so it can come back. */
    protected DeviceAddItemInfo mPanoramaItem;
    protected NewTipDialog mNotFoundIdDialog;
    /**
     * The user, password and channel starting values seed the form rows in initPriData.
     */
    protected String mOriginUser = "admin";
    protected String mOriginPassword = "";
    protected String mOriginDeviceName;
    protected int mOriginChannel = 1;
    protected int mOriginDeviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_ip;
    }

    @Override
    protected void init() {
        super.init();
        // The chain is built for the IP kind here, unlike the Wi-Fi result screen, which builds it
        // only on continue.
        initTask(DeviceSetupType.IP);
        // Builds mAdapter, so it must run before the adapter is attached below.
        initPriData();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_process_IP_DDNS_add));
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mNotFoundTv.setText(SrcStringManager.SRC_adddevice_not_find_other);
        mDevItemRv.setLayoutManager(new LinearLayoutManager(this));
        mDevItemRv.setAdapter(mAdapter);
    }

    /** The device and its form. */
    protected void initPriData() {
        mSetupInfo = new IPSetupInfo();
        // Called before mAdapter exists; the later rows set the name hint themselves.
        genDefaultNick(mSetupInfo);
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);
        mAdapter.addData(new DeviceAddItemInfo(ITEM_IP, R.string.device_ip_address, "",
                R.string.device_ip_address_hint, true));
        // The port row uses its label text as its hint.
        mAdapter.addData(new DeviceAddItemInfo(ITEM_PORT, R.string.device_port, DEFAULT_PORT,
                R.string.device_port, true));
        // Empty content with the default nick as hint; up to 25 characters.
        DeviceAddItemInfo nameItem = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_addDevice_name,
                "", DeviceSetupInfo.defaultNick, true);
        nameItem.setContentMaxLength(25);
        mAdapter.addData(nameItem);
        mAdapter.addData(new DeviceAddItemInfo("item_dev_user", SrcStringManager.SRC_addDevice_user_name,
                mOriginUser, SrcStringManager.SRC_addDecice_user_input, true));
        DeviceAddItemInfo pwdItem = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password,
                mOriginPassword, SrcStringManager.SRC_addDevice_enter_password, true, true,
                R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
        // The password row, the last text field, gets the keyboard's done action.
        pwdItem.setActionDone(true);
        mAdapter.addData(pwdItem);
        // Starts with the origin count (1) and an arrow icon, since it is chosen in a picker and
        // not typed.
        mAdapter.addData(new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel,
                String.valueOf(mOriginChannel), true, R.mipmap.icon_arrow_right));
    }

    @Override
    protected void onDefaultNickSet(String oldNick, String newNick) {
        // Only the hint changes, so a name the user typed is kept; nothing happens if the row is
        // absent.
        DeviceAddItemInfo nameItem = mAdapter.getData("item_dev_name");
        if (nameItem != null) {
            nameItem.setContentHint(newNick);
            mAdapter.notifyItem("item_dev_name");
        }
    }

    public void onCompleteClicked() {
        // Once the add has finished, further taps do nothing.
        if (mIsFinish) {
            return;
        }
        // The form is copied first, so both the temporary edit and the server chain see the
        // current values.
        handleDevice2Server();
        if (mEditMode && mSetupInfo.isTemp()) {
            onTempDeviceEdit();
            return;
        }
        // The cover goes up before the first task starts.
        mShowCover = true;
        doFirstTask();
    }

    /** Copies the form into the device. */
    protected void handleDevice2Server() {
        IPSetupInfo info = (IPSetupInfo) mSetupInfo;
        info.setIpAddr(mAdapter.getData(ITEM_IP).getContent());
        try {
            // Trimmed, so " 10000 " gives 10000; text that is not a number, such as "" or "abc",
            // gives port 0.
            info.setPort(Integer.parseInt(mAdapter.getData(ITEM_PORT).getContent().trim()));
        } catch (NumberFormatException e) {
            info.setPort(0);
        }
        info.setDeviceNick(mAdapter.getData("item_dev_name").getContent());
        info.setDeviceUser(mAdapter.getData("item_dev_user").getContent());
        info.setDevicePassword(mAdapter.getData("item_dev_psw").getContent());
        info.setChannelCount(Integer.parseInt(mAdapter.getData("item_dev_channel").getContent()));
    }

    /** A device of the account kept on the phone only is written there directly. */
    protected void onTempDeviceEdit() {
        // In this class it only shows the loading view.
        showLoading(false);
    }

    public void onNotFoundClicked() {
        Router.build("com.dalvafen.device.activity.SearchDeviceHelpV2Activity").go(this);
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo item) {
        // Returns true only for the password row; the channel row and any other row give false.
        switch (item.getTag()) {
            case "item_dev_psw":
                // The hidden state and the icon flip together, so the icon keeps matching what the
                // field shows.
                item.setContentHided(!item.isContentHided());
                item.setFirstImage(!item.isFirstImage());
                return true;
            case "item_dev_channel":
                // No picker is opened once the add has finished, but false is still returned.
                if (!mIsFinish) {
                    Intent intent = new Intent(this, ChannelNumSelectActivity.class);
                    // The picker gets the row's current count.
                    intent.putExtra(ChannelNumSelectActivity.INTENT_CHANNEL, item.getContent());
                    startActivityForResult(intent, REQUEST_CHANNEL);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one with no data leaves the row unchanged.
        if (requestCode == REQUEST_CHANNEL && resultCode == RESULT_OK && data != null) {
            mAdapter.getData("item_dev_channel").setContent(data.getStringExtra(ChannelNumSelectActivity.INTENT_CHANNEL));
            // Only this row is redrawn to show the new count.
            mAdapter.notifyItem("item_dev_channel");
        }
    }
}
