package com.dalvafen.device.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.google.zxing.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Scans a device's QR code (or a share code) to add it. A share code adds the shared device; a
 * device code gives its cloud ID (handleIDResult), which is confirmed on the next screen. While
 * open the screen searches the LAN, so a device found there is added with what it tells. The
 * album takes a picture of a code instead of the camera (request 655).
 */
@Route("com.dalvafen.device.activity.scan.CodeScanV2Activity")
public class CodeScanV2Activity extends CaptureActivity implements OnTaskChangedListener {
    protected static final int REQUEST_ALBUM = 655;
    /** A share code is a link of the cloud with the share token. */
    private static final String SHARE_TOKEN_KEY = "/share/qr?token=";

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    TextView mPromptTv;
    LinearLayout mAlbumLl;
    TextView mAlbumTv;
    ImageView mAlbumIv;
    ImageView mFlashlightIv;
    LinearLayout mAddManualLl;
    TextView mAddManualTv;
    TextView mNotFoundTv;
    TextView mLightTv;
    LinearLayout mPromptLl;
    ImageView mPromptIv;

    /** Search the LAN while open. */
    protected boolean mExecScanLanTask = true;
    /** A code is only taken with a network to add the device through. */
    protected boolean mCheckConnectWifi = true;
    protected boolean isSupportAddViaID = true;
    /** The screen is closing; nothing more is started from it. */
    protected boolean mIsFinish;

    private final Map<String, LanDeviceInfo> mLanDevices = new HashMap<>();
    private TaskScanLanDevice mScanLanTask;
    private boolean mFromLiveScan;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan_v2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mPromptTv.setText(SrcStringManager.SRC_adddevice_scan_code_nav);
        mNotFoundTv.setText(SrcStringManager.SRC_adddevice_not_find_other);
        mAlbumTv.setText(R.string.device_album);
        mLightTv.setText(SrcStringManager.SRC_adddevice_flashlight);
        mAddManualTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
        if (mExecScanLanTask) {
            mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
            mScanLanTask.setCallback(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScanLanTask != null) {
            mScanLanTask.exec(0, null, true, true, true);
        }
    }

    @Override
    protected void onPause() {
        if (mScanLanTask != null) {
            mScanLanTask.requestStop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mScanLanTask != null) {
            mScanLanTask.release();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        mIsFinish = true;
        super.finish();
    }

    public void onAlbumClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Dims the album button while it is held. */
    public boolean onTouchAlbum(MotionEvent event) {
        boolean pressed = event.getAction() == MotionEvent.ACTION_DOWN;
        if (pressed || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mAlbumIv.setAlpha(pressed ? 0.5f : 1f);
            mAlbumTv.setAlpha(pressed ? 0.5f : 1f);
        }
        return false;
    }

    public void onManualClicked() {
        Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").go(this);
    }

    public void onQRCodeNotFound() {
        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
    }

    public void onLightClicked() {
        toggleFlash();
        mFlashlightIv.setSelected(!mFlashlightIv.isSelected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Result result = decodePicture(data.getData());
            if (result != null) {
                handleDecode(result, false);
            } else {
                showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            }
        }
    }

    @Override
    protected void handleDecode(Result result, boolean fromLiveScan) {
        mFromLiveScan = fromLiveScan;
        handleDecodeResult(result, DeviceTool.isExtraEseeId(result.getText()));
    }

    /**
     * @param dependOnExtraType the code carries the extra part, whose device type decides the
     *                          flow, so the camera does not read on by itself
     */
    protected void handleDecodeResult(Result result, boolean dependOnExtraType) {
        parseResult(result.getText(), mFromLiveScan);
    }

    /** @param fromLiveScan the code came from the camera (not a held or picked one) */
    protected void parseResult(String resultData, boolean fromLiveScan) {
        if (handleShareScan(resultData, fromLiveScan) || handleIDScan(resultData)) {
            return;
        }
        showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        restartPreviewAndDecode();
    }

    /** A share code: adds the shared device (useShareQRCode); false for other codes. */
    protected boolean handleShareScan(String resultData, boolean needEdit) {
        int index = resultData.indexOf(SHARE_TOKEN_KEY);
        if (index < 0 || index + SHARE_TOKEN_KEY.length() == resultData.length()) {
            return false;
        }
        useShareQRCode(resultData.substring(index + SHARE_TOKEN_KEY.length()), needEdit);
        return true;
    }

    protected void useShareQRCode(String token, boolean needEdit) {
        Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
        intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_SHARE_DEVICE_TOKEN, token);
        startActivity(intent);
    }

    /** A device code: its cloud ID goes to handleIDResult; false when the code holds none. */
    protected boolean handleIDScan(String resultData) {
        String id = DeviceTool.isExtraEseeId(resultData) ? new CodeExtra(resultData).getEseeId() : resultData;
        if (!DeviceTool.isEseeId(id)) {
            return false;
        }
        if (mCheckConnectWifi && !NetworkUtil.isNetworkConnected(this)) {
            showToast(SrcStringManager.SRC_addDevice_network_failure);
            restartPreviewAndDecode();
            return true;
        }
        if (handleIDResult(id) != 1) {
            showToast(SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
            restartPreviewAndDecode();
        }
        return true;
    }

    /** @return 1 when the device goes on to be added, -1 when adding by ID is not offered */
    protected int handleIDResult(String resultEseeId) {
        if (!isSupportAddViaID) {
            return -1;
        }
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(resultEseeId);
        setupInfo.setDeviceId(resultEseeId);
        DeviceTool.handleMulticastData(mLanDevices.get(resultEseeId), setupInfo);
        Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
        intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO, setupInfo);
        intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_ID_DEVICE_MODE, true);
        startActivity(intent);
        return 1;
    }

    @Override
    protected void onCameraError() {
        mPromptTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
        LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(result);
        if (info != null) {
            mLanDevices.put(info.getEseeId() != null ? info.getEseeId() : info.getDeviceID(), info);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long duration) {
        return false;
    }
}
