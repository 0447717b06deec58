/*
 * Extends the capture screen. Each code, whether from the live camera or a picked picture, goes
 * through handleDecode, which tries a share link first, then the P2P format, then a plain or
 * extended cloud ID. mForResult, read from the intent in onCreate, decides whether a result is
 * handed back to the caller or the ID screen is opened; it also hides manual entry. An unreadable
 * code shows a toast, and the preview restarts so scanning can continue.
 */
package com.dalvafen.device.activity.scan;

import android.content.Intent;
import android.provider.MediaStore;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.google.zxing.Result;

/**
 * Reads a code for the ID form. Opened for a result (key_from_id) it hands back the cloud ID
 * (key_content_data), or a P2P code "&lt;20-character ID&gt;;CH:&lt;channels&gt;" as key_code_data; opened
 * from the device list it fills the ID form with the ID, and a share code adds the shared device.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanActivity")
public class CodeScanActivity extends CaptureActivity {
    /**
     * Request code used to recognise the gallery pick in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 655;
    private static final String SHARE_TOKEN_KEY = "/share/qr?token=";
    private static final String CHANNEL_KEY = ";CH:";

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    TextView mPromptTv;
    LinearLayout mAlbumLl;
    TextView mAlbumTv;
    LinearLayout mAddManualLl;
    TextView mAddManualTv;

    private boolean mForResult;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForResult = getIntent().getBooleanExtra("key_from_id", false);
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mPromptTv.setText(SrcStringManager.SRC_adddevice_scan_code_nav);
        mAlbumTv.setText(R.string.device_album);
        mAddManualTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
        // Opened for a result, typing the ID is what the caller's form is for.
        if (mForResult) {
            mAddManualLl.setVisibility(android.view.View.GONE);
        }
    }

    public void onAlbumClicked() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_ALBUM);
    }

    public void onManualClicked() {
        startActivity(new Intent(this, AddIDDeviceActivity.class));
        // Because the scanner finishes, Back from the ID form skips it.
        finish();
    }

    public void onLightClicked() {
        toggleFlash();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no image URI, is ignored.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Result result = decodePicture(data.getData());
            if (result != null) {
                // A picture goes through the same handling as a live scan, with the live-scan flag
                // set to false.
                handleDecode(result, false);
            } else {
                showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            }
        }
    }

    @Override
    protected void handleDecode(Result result, boolean fromLiveScan) {
        String text = result.getText();
        int share = text.indexOf(SHARE_TOKEN_KEY);
        // When the screen was opened for a result, share links are not handled here; they fall
        // through to the ID checks below.
        if (share >= 0 && !mForResult) {
            Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_SHARE_DEVICE_TOKEN,
                    text.substring(share + SHARE_TOKEN_KEY.length()));
            startActivity(intent);
            finish();
            return;
        }
        TutkQRCodeInfo p2p = parseP2P(text);
        // Extended codes are unpacked to their ID with CodeExtra. Any other text is checked as the
        // ID itself.
        String id = DeviceTool.isExtraEseeId(text) ? new CodeExtra(text).getEseeId() : text;
        // A valid P2P code is accepted even if the ID check fails. The scan is rejected only when
        // neither check matches.
        if (p2p == null && !DeviceTool.isEseeId(id)) {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            // Restarting the preview lets the user try again without leaving the screen.
            restartPreviewAndDecode();
            return;
        }
        // A bare Intent is used when returning a result, and an explicit intent for the ID form
        // otherwise. The extras are the same either way.
        Intent intent = mForResult ? new Intent() : new Intent(this, AddIDDeviceActivity.class);
        if (p2p != null) {
            intent.putExtra("key_code_data", p2p);
        } else {
            intent.putExtra("key_content_data", id);
        }
        if (mForResult) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    /** A P2P code with its channel count; null for other codes. */
    private static TutkQRCodeInfo parseP2P(String text) {
        int channelAt = text.indexOf(CHANNEL_KEY);
        // The key must sit exactly at index 20, right after a 20-character ID. For a 20-character
        // ID followed by ";CH:16", channelAt is 20 and the count is 16. A key elsewhere, or a
        // missing key (-1), gives null.
        if (channelAt != 20 || !DeviceTool.isEseeId(text.substring(0, 20))) {
            return null;
        }
        try {
            // Everything after the key must parse as an int. ";CH:16x" fails, so null is returned
            // and the text is then judged as a cloud ID.
            return new TutkQRCodeInfo(text.substring(0, 20), Integer.parseInt(text.substring(channelAt + CHANNEL_KEY.length())));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onCameraError() {
        // Only the prompt text changes when the camera fails.
        mPromptTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
    }
}
