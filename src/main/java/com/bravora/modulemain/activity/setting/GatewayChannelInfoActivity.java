/*
 * Shows one channel of a gateway as a settings list, with an editable name row followed by
 * read-only model and firmware version rows, and returns the edited name to the caller on leaving.
 * onCreate binds views, then initData reads the device, channel index and remote info from the
 * intent extras and configures the recycler. initView then builds the rows into mData and hands
 * them to the adapter, relying on the fields initData set. Both the back button and the system
 * back key go through onClickBack, which finishes with RESULT_OK and a channel_name extra only
 * once the name passes its checks.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a gateway channel's name, model and firmware version; the edited name is returned on back.
 */
@Route(value = "com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity")
public class GatewayChannelInfoActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    private DeviceInfo mDeviceInfo;
    private CameraInfo mCameraInfo;
    private RemoteInfo mRemoteInfo;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    private SettingItemRecyclerAdapter mAdapter;
    /**
     * The item decoration reads each row's padding flag from this list by position, so it must
     * stay in step with the rows the adapter shows.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    private SettingItemInfo mChannelNameInfo;

    /**
     * Index into both the device's camera list and the remote info's channel list; defaults to 0
     * when the extra is absent.
     */
    private int mCurrentChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_gateway_channel_info_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) bundle.getSerializable("device_info");
        mCurrentChannel = bundle.getInt("device_channel",0);
        mRemoteInfo = (RemoteInfo) bundle.getSerializable("remote_info");
        // Reading the channel's camera needs device_info present and mCurrentChannel within its
        // camera list, or this line throws.
        mCameraInfo = mDeviceInfo.getCameraList().get(mCurrentChannel);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        // In right-to-left locales the back frame is turned 180 degrees so its arrow points the
        // mirrored way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            View view = findViewById(R.id.common_title_back_fl);
            if (view != null)
                view.setRotation(180);
        }
        mChannelNameInfo = SettingItemRecyclerAdapter.addItem(1,
                getSourceString(SrcStringManager.SRC_device_nick_designation),
                mCameraInfo.getName());
        mChannelNameInfo.setEnablePadding(true);
        // Matches the 30 limit that onClickBack enforces on the edited name.
        mChannelNameInfo.setContentMaxLength(30);
        mData.add(mChannelNameInfo);

        // Model and version come from the remote info's channel entry at the same index and are
        // shown without the next arrow.
        SettingItemInfo namInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devicesetting_device_model),
                mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getModel());
        namInfo.setEnablePadding(true);
        namInfo.setNextIcon(false);
        mData.add(namInfo);

        SettingItemInfo versionInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSetting_firmware_version),
                mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getVersion());
        versionInfo.setEnablePadding(true);
        versionInfo.setNextIcon(false);
        mData.add(versionInfo);
        mAdapter.setItemData(mData);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        // There is nothing to return before initView has built the name row, so back does nothing
        // in that case.
        if (mChannelNameInfo == null) return;

        // The name is trimmed first, so a name of only spaces counts as empty: "  " becomes "" and
        // shows the empty-name toast instead of finishing.
        String name = mChannelNameInfo.getEditContent().trim();

        if (TextUtils.isEmpty(name)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_channel_name_be_empty),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A name that is too long, as counted by LimitStringTool against 30, also keeps the screen
        // open with a toast.
        if (LimitStringTool.isMoreThanLimitCount(name, 30)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager
                            .SRC_devSetting_name_length_not_more_than_15),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", name);
        intent.putExtras(bundle);
        // The caller reads the new name from the channel_name extra in its result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // onClickBack checks the name, sets the result and finishes itself.
        onClickBack();
    }
}
