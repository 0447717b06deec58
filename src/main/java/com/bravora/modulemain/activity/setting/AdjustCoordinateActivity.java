/*
 * Edits a working copy of the settings parsed from remote_json. Mode taps (onChangeFixMode) and
 * touches on the pictures (LensTouch) change that copy in place, and updateView redraws the screen
 * from it after each change. Touch points become picture pixels through the thumbnail's source
 * size. The finish override serialises the copy back as the result.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Fisheye centre correction: the camera's picture with the lens circle's centre on it; the install
 * mode is picked below it and a touch on the picture moves the centre. Back hands the settings
 * (remote_json) to the screen that opened it.
 */
@Route("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity")
public class AdjustCoordinateActivity extends BaseActivity {

    /** FixMode values: how the fisheye camera is mounted; 720 has two lenses. */
    private static final int MODE_WALL = 0;
    /**
     * Each mode value is also the index into the row and name arrays of updateView, so their order
     * must stay 0 to 4 as declared here.
     */
    private static final int MODE_CELL = 1;
    private static final int MODE_TABLE = 2;
    private static final int MODE_MEETING = 3;
    private static final int MODE_P720 = 4;

    /**
     * These views are used only after the ButterKnife.bind call in onCreate.
     */
    TextView mDeviceModeTv;
    FrameLayout mImageFl;
    LinearLayout mImageLl;
    FrameLayout mLeftImageFl;
    ImageCuter mLeftImageIc;
    ImageView mLeftImageIv;
    FrameLayout mRightImageFl;
    ImageCuter mRightImageIc;
    ImageView mRightImageIv;
    LinearLayout mModeWallLl;
    TextView mModeWallTv;
    ImageView mModeWallStatusIv;
    LinearLayout mModeCellLl;
    TextView mModeCellTv;
    ImageView mModeCellIv;
    LinearLayout mModeTableLl;
    TextView mModeTableTv;
    ImageView mModeTableIv;
    LinearLayout mModeP720Ll;
    TextView mModeP720Tv;
    ImageView mModeP720Iv;
    LinearLayout mModeMeetingLl;
    TextView mModeMeetingTv;
    ImageView mModeMeetingIv;
    LinearLayout mNumberLl;
    TextView mNumberTv;
    LinearLayout mParamOneLl;
    TextView mOneCenterTileTv;
    TextView mOneCenterContentTv;
    TextView mOneRadiusTileTv;
    TextView mOneRadiusContentTv;
    LinearLayout mParamTwoLl;
    TextView mTwoCenterTileTv;
    TextView mTwoCenterContentTv;
    TextView mTwoRadiusTileTv;
    TextView mTwoRadiusContentTv;

    /**
     * All edits go into this parsed copy; the opener sees them only through the result set in
     * finish.
     */
    private RemoteInfo mRemoteInfo;
    /**
     * Both stay 0 when no thumbnail exists, and then every touch puts the centre at (0, 0), since
     * x / width * 0 = 0.
     */
    private int mSourceWidth;
    private int mSourceHeight;

    /** Whether this screen can correct a camera mounted so (null: the camera tells no mount). */
    public static boolean checkMode(Integer fixMode) {
        // For example, 4 passes while 5 and null fail; only the range 0 to 4 is accepted.
        return fixMode != null && fixMode >= MODE_WALL && fixMode <= MODE_P720;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_adjust_coordinate);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction));
        // Must be present, since the thumbnail lookup reads its connect key and channel.
        DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mRemoteInfo = JAGson.getInstance().fromJson(getIntent().getStringExtra("remote_json"), RemoteInfo.class);
        mModeWallTv.setText(R.string.main_setting_fix_mode_wall);
        mModeCellTv.setText(R.string.main_setting_fix_mode_cell);
        mModeTableTv.setText(R.string.main_setting_fix_mode_table);
        mModeMeetingTv.setText(R.string.main_setting_fix_mode_meeting);
        mModeP720Tv.setText(R.string.main_setting_fix_mode_p720);
        mOneCenterTileTv.setText(R.string.main_setting_fix_center);
        mTwoCenterTileTv.setText(R.string.main_setting_fix_center);
        mOneRadiusTileTv.setText(R.string.main_setting_fix_radius);
        mTwoRadiusTileTv.setText(R.string.main_setting_fix_radius);
        // The left picture edits lens 0 and the right picture edits lens 1.
        mLeftImageFl.setOnTouchListener(new LensTouch(0));
        mRightImageFl.setOnTouchListener(new LensTouch(1));
        // When no thumbnail exists, the pictures stay empty and the source size stays 0.
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(deviceInfo.getDeviceConnectKey(), deviceInfo.getCurrentChannel());
        if (thumb != null) {
            mSourceWidth = thumb.getSourceWidth();
            mSourceHeight = thumb.getSourceHeight();
            mLeftImageIc.setImageBitmap(BitmapFactory.decodeFile(thumb.getPath()));
            mRightImageIc.setImageBitmap(BitmapFactory.decodeFile(thumb.getPath()));
        }
        updateView();
    }

    public void onChangeFixMode(View view) {
        int id = view.getId();
        // Any view other than the four named ones selects wall mode.
        int mode = id == R.id.mode_cell_ll ? MODE_CELL : id == R.id.mode_table_ll ? MODE_TABLE
                : id == R.id.mode_meeting_ll ? MODE_MEETING : id == R.id.mode_p720_ll ? MODE_P720 : MODE_WALL;
        mRemoteInfo.getIPCam().getFisheyeSetting().setFixMode(mode);
        updateView();
    }

    private void updateView() {
        // Must be within 0 to 4, as checkMode allows, because it indexes the arrays below.
        int mode = mRemoteInfo.getIPCam().getFisheyeSetting().getFixMode();
        LinearLayout[] modes = {mModeWallLl, mModeCellLl, mModeTableLl, mModeMeetingLl, mModeP720Ll};
        for (int i = 0; i < modes.length; i++) {
            modes[i].setSelected(i == mode);
        }
        TextView[] names = {mModeWallTv, mModeCellTv, mModeTableTv, mModeMeetingTv, mModeP720Tv};
        mDeviceModeTv.setText(names[mode].getText());
        // Only the 720 camera has a second lens.
        boolean twoLenses = mode == MODE_P720 && lenses() != null && lenses().size() > 1;
        mRightImageFl.setVisibility(twoLenses ? View.VISIBLE : View.GONE);
        mParamTwoLl.setVisibility(twoLenses ? View.VISIBLE : View.GONE);
        mNumberLl.setVisibility(twoLenses ? View.VISIBLE : View.GONE);
        mNumberTv.setText(twoLenses ? "2" : "1");
        // The first lens is always attempted; showLens leaves the texts unchanged when the lens
        // has no entry.
        showLens(0, mOneCenterContentTv, mOneRadiusContentTv);
        if (twoLenses) {
            showLens(1, mTwoCenterContentTv, mTwoRadiusContentTv);
        }
    }

    private List<RemoteInfo.FixParamClass> lenses() {
        return mRemoteInfo.getIPCam().getFisheyeSetting().getFixParam();
    }

    private void showLens(int lens, TextView centerTv, TextView radiusTv) {
        if (lenses() == null || lenses().size() <= lens) {
            return;
        }
        RemoteInfo.FixParamClass param = lenses().get(lens);
        // The casts drop fractions, so 640.7 shows as 640; Locale.ENGLISH keeps the digits ASCII.
        centerTv.setText(String.format(Locale.ENGLISH, "(%d, %d)", (int) param.getCenterCoordinateX(), (int) param.getCenterCoordinateY()));
        radiusTv.setText(String.valueOf((int) param.getRadius()));
    }

    /**
     * Both ways back end in finish, which sets the result.
     */
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // Set here so every way of closing, system back included, returns the edited settings.
        setResult(RESULT_OK, new Intent().putExtra("remote_json", JAGson.getInstance().toJson(mRemoteInfo)));
        super.finish();
    }

    /** A touch on a lens's picture puts that lens's centre there, in the picture's own pixels. */
    private class LensTouch implements View.OnTouchListener {
        /**
         * Index into the fixParam list: 0 for the left picture, 1 for the right.
         */
        private final int mLens;

        LensTouch(int lens) {
            mLens = lens;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Does nothing and leaves the touch unconsumed when this lens has no entry or the view
            // has no size yet, which also avoids dividing by 0.
            if (lenses() == null || lenses().size() <= mLens || v.getWidth() == 0 || v.getHeight() == 0) {
                return false;
            }
            RemoteInfo.FixParamClass param = lenses().get(mLens);
            // For example, a touch at x 300 on a 600-wide view with a 1920-wide source gives 300 /
            // 600 * 1920 = 960.
            param.setCenterCoordinateX(event.getX() / v.getWidth() * mSourceWidth);
            param.setCenterCoordinateY(event.getY() / v.getHeight() * mSourceHeight);
            updateView();
            // Consuming the touch keeps later move events coming, so the centre follows the
            // finger.
            return true;
        }
    }
}
