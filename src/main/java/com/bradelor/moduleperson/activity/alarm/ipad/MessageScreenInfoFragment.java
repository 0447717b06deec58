/*
 * Shows alarm pictures in a pager inside a fragment, taking the message list, device list and
 * start position from its arguments. showMessage sets the arrows and detail text at start and on
 * each page selection, and current() maps the pager position back to a message for the actions.
 * Save writes the adapter's bitmap to the album directory. Share writes it to the download
 * directory and shares that file. Look-over finds the message's device, sets its channel and
 * passes the alarm time in seconds with the device to the ScreenChangeListener's switchVideo
 * instead of routing to another screen.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.listener.ScreenChangeListener;
import com.bradelor.moduleperson.adapter.AlarmPicturePagerAdapter;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The tablet's alarm pictures beside the message list (same arguments and actions as
 * MessageScreenInfoActivity); the recording opens through the list's switchVideo.
 */
public class MessageScreenInfoFragment extends Fragment implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.person_screen_info_left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R2.id.person_screen_info_right_arrow_iv)
    ImageView mRightArrowIv;
    @BindView(R2.id.person_screen_info_device_type_tv)
    TextView mDeviceTypeTv;
    @BindView(R2.id.person_screen_info_message_time_tv)
    TextView mMessageTimeTv;
    @BindView(R2.id.person_screen_info_device_name_tv)
    TextView mDeviceNameTv;
    @BindView(R2.id.person_screen_info_device_channel_tv)
    TextView mDeviceChannelTv;
    @BindView(R2.id.person_screen_info_device_id_tv)
    TextView mDeviceIdTv;
    @BindView(R2.id.person_screen_info_look_over_video_tv)
    TextView mLookOverVideoTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.person_screen_info_vp)
    ViewPager mImageGalleryVp;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mTitleBarMoreFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mTitleBarMoreIv;

    private Unbinder mUnbinder;
    private ScreenChangeListener mScreenChangeListener;
    /**
     * Starts empty so that a missing argument still gives a valid, empty pager; only a non-null
     * argument replaces it.
     */
    private List<AlertMessageInfo> mMessages = new ArrayList<>();
    /**
     * Stays null without a "device_list" argument.
     */
    private List<DeviceInfo> mDevices;
    private AlarmPicturePagerAdapter mAdapter;

    public void setScreenChangeListener(ScreenChangeListener listener) {
        mScreenChangeListener = listener;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_message_screen_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        int position = 0;
        if (args != null) {
            // Checked first so that a missing list keeps the empty default instead of becoming
            // null.
            if (args.getSerializable("message_list") != null) {
                mMessages = (List<AlertMessageInfo>) args.getSerializable("message_list");
            }
            mDevices = (List<DeviceInfo>) args.getSerializable("device_list");
            position = args.getInt("message_position", 0);
        }
        // The list beside it stays: this page has no way back of its own.
        mTitleBarBackIv.setVisibility(View.GONE);
        // The title's right icon becomes the share button; its frame triggers onClickShare.
        mTitleBarMoreIv.setImageResource(R.mipmap.person_icon_share);
        mLookOverVideoTv.setText(SrcStringManager.SRC_devicesetting_see_details);
        mAdapter = new AlarmPicturePagerAdapter(mMessages);
        mImageGalleryVp.setAdapter(mAdapter);
        mImageGalleryVp.addOnPageChangeListener(this);
        mImageGalleryVp.setCurrentItem(position);
        // At position 0 the pager sends no page-selected event, so the first message is shown
        // directly.
        showMessage(position);
        return view;
    }

    @Override
    public void onDestroyView() {
        // There is no playback to release here; only the view bindings are cleared.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    private void showMessage(int position) {
        // With 2 messages, position 0 shows only the right arrow and position 1 only the left; an
        // empty list hides both.
        mLeftArrowIv.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mRightArrowIv.setVisibility(position < mMessages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // Guards against an empty list or a start position past its end; the fields then keep
        // their layout text.
        if (position >= mMessages.size()) {
            return;
        }
        AlertMessageInfo message = mMessages.get(position);
        mDeviceTypeTv.setText(AlarmMessageHelper.getTypeLabel(getContext(), message.getType()));
        mMessageTimeTv.setText(AlarmMessageHelper.formatTime(message.getTime()));
        mDeviceNameTv.setText(message.getName());
        // Channels are shown from 1, so stored channel 2 appears as 3. Unlike the activity, there
        // is no device-time row.
        mDeviceChannelTv.setText(getString(SrcStringManager.SRC_channel) + " " + (message.getChannel() + 1));
        mDeviceIdTv.setText("ID: " + message.getEseeid());
    }

    private AlertMessageInfo current() {
        int position = mImageGalleryVp.getCurrentItem();
        // Null when the list is empty or the position is past its end.
        return position < mMessages.size() ? mMessages.get(position) : null;
    }

    @OnClick(R2.id.person_screen_info_left_arrow_iv)
    void onClickLeftArrow() {
        // The pager clamps -1 and past-the-end items, so at either end these arrows change
        // nothing.
        mImageGalleryVp.setCurrentItem(mImageGalleryVp.getCurrentItem() - 1);
    }

    @OnClick(R2.id.person_screen_info_right_arrow_iv)
    void onClickRightArrow() {
        mImageGalleryVp.setCurrentItem(mImageGalleryVp.getCurrentItem() + 1);
    }

    @OnClick(R2.id.person_screen_info_look_over_video_tv)
    void onClickLookOver() {
        AlertMessageInfo message = current();
        DeviceInfo device = message == null ? null : AlarmMessageHelper.findDevice(mDevices, message);
        if (device == null) {
            JAToast.show(getContext(), SrcStringManager.SRC_an_unknown_error);
            return;
        }
        device.setCurrentChannel(message.getChannel());
        if (mScreenChangeListener != null) {
            // Time in seconds, cast to int to fit switchVideo; unlike the activity, nothing is
            // converted to milliseconds. Without a listener the tap does nothing.
            mScreenChangeListener.switchVideo((int) message.getTime(), device);
        }
    }

    @OnClick(R2.id.person_screen_info_save_tv)
    void onClickSave() {
        AlertMessageInfo message = current();
        Bitmap picture = mAdapter.getPicture(mImageGalleryVp.getCurrentItem());
        if (message == null || picture == null) {
            JAToast.show(getContext(), SrcStringManager.SRC_an_unknown_error);
            return;
        }
        // Album file named by the alarm time in milliseconds, e.g. 1500 seconds gives
        // "1500000.jpg" after the album directory.
        String path = FileUtil.getAlbumDir() + message.getTime() * 1000L + ".jpg";
        JAToast.show(getContext(), FileUtil.savePicCache(picture, path)
                ? SrcStringManager.SRC_me_photo_album_save : SrcStringManager.SRC_an_unknown_error);
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickShare() {
        AlertMessageInfo message = current();
        Bitmap picture = mAdapter.getPicture(mImageGalleryVp.getCurrentItem());
        // Ignored with no toast when there is no message or picture, unlike save.
        if (message == null || picture == null) {
            return;
        }
        // The share copy is named "<id>-<seconds>.jpg" and is shared only if the write succeeded.
        String path = FileUtil.getDownloadDir(message.getEseeid() + "-" + message.getTime() + ".jpg");
        if (FileUtil.savePicCache(picture, path)) {
            IntentUtils.shareImage(getContext(), new File(path), getString(SrcStringManager.SRC_share));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showMessage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
