/*
 * Shows a pager of alarm pictures with the details of the current one, taking the message list,
 * device list and start position from the intent. showMessage runs at start and on each page
 * selection to set the arrows and text fields, and current() maps the pager position back to a
 * message for the actions. Save writes the adapter's bitmap to the album directory. Share writes
 * it to the download directory and hands that file to a share intent. Look-over finds the
 * message's device, stores the channel and the alarm time in milliseconds on it, and routes to
 * MessageDisplayActivity.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.AlarmPicturePagerAdapter;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The pictures of the alarm messages ("message_list", from "message_position"): the alarm, the
 * device and the time of each; the arrows page through them; a picture can be saved to the album
 * or shared, and the device's recording of the alarm opened.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity")
public class MessageScreenInfoActivity extends BaseMessageScreenInfoActivity implements ViewPager.OnPageChangeListener {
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
    @BindView(R2.id.person_screen_info_device_time_ll)
    LinearLayout mDeviceTimeLl;
    @BindView(R2.id.person_screen_info_device_time_prompt_tv)
    TextView mDeviceTimePromptTv;
    @BindView(R2.id.person_screen_info_device_time_tv)
    TextView mDeviceTimeTv;
    @BindView(R2.id.person_screen_info_device_channel_tv)
    TextView mDeviceChannelTv;
    @BindView(R2.id.person_screen_info_device_id_tv)
    TextView mDeviceIdTv;
    @BindView(R2.id.person_screen_info_look_over_video_tv)
    TextView mLookOverVideoTv;
    @BindView(R2.id.person_screen_info_vp)
    ViewPager mImageGalleryVp;

    /**
     * Never null after onCreate: a missing extra becomes an empty list, which showMessage and
     * current() handle through their bounds checks.
     */
    private List<AlertMessageInfo> mMessages;
    /**
     * Null when the intent has no "device_list"; it is passed to AlarmMessageHelper.findDevice as
     * it is.
     */
    private List<DeviceInfo> mDevices;
    /**
     * Supplies each page's bitmap; a null from getPicture is treated as nothing to save or share.
     */
    private AlarmPicturePagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_screen_info;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBack();
        mTitleBarTitleTv.setText(SrcStringManager.SRC_alarmMessage);
        mLookOverVideoTv.setText(SrcStringManager.SRC_devicesetting_see_details);
        Intent intent = getIntent();
        mMessages = (List<AlertMessageInfo>) intent.getSerializableExtra("message_list");
        mDevices = (List<DeviceInfo>) intent.getSerializableExtra("device_list");
        if (mMessages == null) {
            mMessages = new ArrayList<>();
        }
        mAdapter = new AlarmPicturePagerAdapter(mMessages);
        mImageGalleryVp.setAdapter(mAdapter);
        mImageGalleryVp.addOnPageChangeListener(this);
        // With position 0 the pager is already on that item and sends no page-selected event, so
        // the first message is shown directly below.
        int position = intent.getIntExtra("message_position", 0);
        mImageGalleryVp.setCurrentItem(position);
        showMessage(position);
    }

    private void showMessage(int position) {
        // Arrows appear only where a neighbour exists. With 3 messages, position 0 shows only the
        // right arrow and position 2 only the left; an empty list hides both because 0 < -1 is
        // false.
        mLeftArrowIv.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mRightArrowIv.setVisibility(position < mMessages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // An empty list or an out-of-range start position leaves the detail fields unset.
        if (position >= mMessages.size()) {
            return;
        }
        AlertMessageInfo message = mMessages.get(position);
        mDeviceTypeTv.setText(AlarmMessageHelper.getTypeLabel(this, message.getType()));
        mMessageTimeTv.setText(AlarmMessageHelper.formatTime(message.getTime()));
        mDeviceNameTv.setText(message.getName());
        // Channels are stored from 0 and shown from 1, so stored channel 0 reads as channel 1.
        mDeviceChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (message.getChannel() + 1));
        mDeviceIdTv.setText("ID: " + message.getEseeid());
        // The camera's own clock, when it sent one.
        mDeviceTimeLl.setVisibility(message.getDev_time() > 0 ? View.VISIBLE : View.GONE);
        mDeviceTimeTv.setText(AlarmMessageHelper.formatTime(message.getDev_time()));
    }

    private AlertMessageInfo current() {
        int position = mImageGalleryVp.getCurrentItem();
        // Null for an empty list or a position past its end; each caller treats that as an error
        // or ignores the tap.
        return position < mMessages.size() ? mMessages.get(position) : null;
    }

    @OnClick(R2.id.person_screen_info_left_arrow_iv)
    void onClickLeftArrow() {
        // The pager clamps an item below 0 or past the end, so at either end these arrows change
        // nothing.
        mImageGalleryVp.setCurrentItem(mImageGalleryVp.getCurrentItem() - 1);
    }

    @OnClick(R2.id.person_screen_info_right_arrow_iv)
    void onClickRightArrow() {
        mImageGalleryVp.setCurrentItem(mImageGalleryVp.getCurrentItem() + 1);
    }

    /** The device's recording of this alarm. */
    @OnClick(R2.id.person_screen_info_look_over_video_tv)
    void onClickLookOver() {
        AlertMessageInfo message = current();
        DeviceInfo device = message == null ? null : AlarmMessageHelper.findDevice(mDevices, message);
        if (device == null) {
            JAToast.show(this, SrcStringManager.SRC_an_unknown_error);
            return;
        }
        // Channel and alarm time travel on the DeviceInfo itself, and MessageDisplayActivity reads
        // the time back and divides it by 1000.
        device.setCurrentChannel(message.getChannel());
        // Message time is in seconds; the long factor keeps the product in long arithmetic, e.g.
        // 1500 → 1500000.
        device.setAlertMessageTime(message.getTime() * 1000L);
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity")
                .with("_device_info", device)
                .go(this);
    }

    @OnClick(R2.id.person_screen_info_save_tv)
    void onClickSave() {
        AlertMessageInfo message = current();
        Bitmap picture = mAdapter.getPicture(mImageGalleryVp.getCurrentItem());
        if (message == null || picture == null) {
            JAToast.show(this, SrcStringManager.SRC_an_unknown_error);
            return;
        }
        // Named by the alarm's time, like the album's own snapshots.
        String path = FileUtil.getAlbumDir() + message.getTime() * 1000L + ".jpg";
        // savePicCache returns whether the write succeeded, and that chooses the toast.
        JAToast.show(this, FileUtil.savePicCache(picture, path)
                ? SrcStringManager.SRC_me_photo_album_save : SrcStringManager.SRC_an_unknown_error);
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickShare() {
        AlertMessageInfo message = current();
        Bitmap picture = mAdapter.getPicture(mImageGalleryVp.getCurrentItem());
        if (message == null || picture == null) {
            // Without a message or a picture the tap is ignored with no toast, unlike save.
            return;
        }
        // Named by device id and alarm time in seconds, e.g. id 123 at 1500 gives "123-1500.jpg";
        // nothing is shared if the write fails.
        String path = FileUtil.getDownloadDir(message.getEseeid() + "-" + message.getTime() + ".jpg");
        if (FileUtil.savePicCache(picture, path)) {
            IntentUtils.shareImage(this, new File(path), getSourceString(SrcStringManager.SRC_share));
        }
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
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
