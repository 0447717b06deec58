/*
 * Shows alert messages as RecyclerView rows and reports row taps. addAlertMsgList, setAlertMsgList
 * and clear change one list of AlertMessageInfo and then refresh the view. onBindViewHolder turns
 * each item into a row: name, device id, an icon and colour chosen from the message type, a label
 * found through parallel code and text lists, a thumbnail loaded by Glide from a local cache file
 * or the URL, a time string, a one-based channel and an unread marker. The holder's click handler
 * passes the position and the item to the registered ItemClickListener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.BitmapCache;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * 警报消息adapter
 */
public class MsgAlertRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MsgAlertRecycleAdapter";

    /**移动侦测*/
    public static final String MESSAGE_TYPE_MOTION_DETECT = "md";
    /**门铃*/
    public static final String MESSAGE_TYPE_DOOR_BELL = "dk";
    /**bc_lowpower*/
    public static final String MESSAGE_TYPE_BC_LOWPOWER = "bc_lowpower";
    /**noflow*/
    public static final String MESSAGE_TYPE_NOFLOW = "noflow";
    /**ppackageexpired*/
    public static final String MESSAGE_TYPE_PACKAGE = "ppackageexpired";
    /**osscloud*/
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";
    /**没有TF卡*/
    public static final String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";
    /**TF卡异常*/
    public static final String MESSAGE_TYPE_TF_ERROR = "tf_error";


    /**
     * Backing list for all rows; getAlertMsgList hands out this same list.
     */
    private List<AlertMessageInfo> mAlertMsgList;
    private Context mContext;
    /**
     * One formatter shared by all rows; onBindViewHolder sets its time zone before each use, so it
     * holds the zone of the last bound item.
     */
    private SimpleDateFormat mSDF;
    /**
     * Type codes read from the ENCODE array; getCNString finds a code's index here and reads the
     * text at that index in mTypeStringList, so both lists must be in the same order.
     */
    private String[] mTypeENList;
    private List<String> mTypeStringList;
    /**
     * Text resource ids in the order the type labels are paired with codes; initData resolves them
     * into mTypeStringList.
     */
    private int[] mTypeList = new int[]{SRC_alarmMessage_msgType_md, SRC_aperson_alarm_Doorbell_push,
        SRC_person_alarm_Low_battery_alarm, SRC_play_video_loss, SRC_play_video_keepOut,
        SRC_play_video_cover, SRC_devSetting_hardDisk_cannotFind,
        SRC_devSetting_hardDisk_error, SRC_devSetting_hardDisk_insufficient,
        SRC_devPlay_video_error, SRC_magnetic_door, SRC_infrared, SRC_smoke,
        SRC_voice_control, SRC_remote_control, SRC_alarmMessage_msgType_bi,
        SRC_person_alarm_tf_abnormal, SRC_person_alarm_not_exist, SRC_cloud_is_about_expire
    };
    private static final int ENCODE = R.array.alert_type_en_code_list;
    private static final int COLOR_DOOR_BELL = R.color.src_c22;
    private static final int COLOR_MOTION_DETECT = R.color.src_c1;
    private static final int COLOR_LOW_POWER = R.color.src_c23;
    private static final int COLOR_CLOUD = R.color.src_c23;
    private static final int COLOR_GENERAL = R.color.src_c24;
    private static final int DEFAULT_IMAGE_GENERAL = R.mipmap.icon_photo_unloading_list;
    private static final int DEFAULT_IMAGE_LOW_POWER = R.mipmap.icon_photo_low_power;
    // 消息推送 图标
    private static final int TYPE_IMAGE_LOW_POWER = R.mipmap.icon_alarm_push_low_power;
    private static final int TYPE_IMAGE_DOOR_BELL = R.mipmap.icon_alarm_push_doorbell;
    private static final int TYPE_IMAGE_MOTION_DETECT = R.mipmap.icon_alarm_push_move;
    private static final int TYPE_IMAGE_OTHER = R.mipmap.icon_alarm_push_other;
    private static final int TYPE_TFCARD_ABNORMAL = R.mipmap.icon_alarm_push_tf_abnormal;
    private static final int TYPE_NO_TFCARD = R.mipmap.icon_alarm_push_tf_no;
    private static final int TYPE_CLOUD_PAST_DUE = R.mipmap.icon_cloud_tips;

    /**
     * mContext must be set first, since initData and the array lookup both read resources through
     * it.
     */
    public MsgAlertRecycleAdapter(Context context) {
        mContext = context;
        mAlertMsgList = new ArrayList<>();
        // "HH:mm:ss" shows only the time of day, no date.
        mSDF = new SimpleDateFormat("HH:mm:ss");
        initData();
        mTypeENList = mContext.getResources().getStringArray(ENCODE);
    }

    /**
     * Builds the label texts: the 19 entries of mTypeList, then the flow-alarm and
     * 4G-package-expiry texts, 21 in all, which getCNString pairs with the ENCODE codes by index.
     */
    private void initData(){
        mTypeStringList = new ArrayList<>();
        for (int i = 0; i < mTypeList.length; i++) {
            mTypeStringList.add(mContext.getResources().getString(mTypeList[i]));
        }

        mTypeStringList.add(mContext.getResources().getString(SRC_devicesetting_flow_alarm_push));
        mTypeStringList.add(mContext.getResources().getString(SRC_setting_4G_package_expire));
    }

    public void addAlertMsgList(List<AlertMessageInfo> list) {
        addAlertMsgList(list, false);
    }

    /**
     * 添加到报警消息列表
     * @param list
     */
    public void addAlertMsgList(List<AlertMessageInfo> list, boolean isPreAlertList) {
        // A null or empty list is ignored and triggers no refresh.
        if (null != list && !list.isEmpty()) {
            // Prepending keeps the given order: adding [a, b] in front of [c] gives [a, b, c].
            if (isPreAlertList) {
                mAlertMsgList.addAll(0, list);
            } else {
                mAlertMsgList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取Holder数据源
     * @return
     */
    public List<AlertMessageInfo> getAlertMsgList() {
        // Returns the live list, not a copy, so edits made through it show only after the caller
        // notifies the adapter.
        return mAlertMsgList;
    }

    /**
     * 设置数据源集合
     * @param list
     */
    public void setAlertMsgList(List<AlertMessageInfo> list) {
        // The given items are copied into the adapter's own list, so later changes to the argument
        // are not seen.
        mAlertMsgList.clear();
        mAlertMsgList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void clear() {
        mAlertMsgList.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear search: the loop stops at the first match, with i at that index. A code at index 1
     * returns mTypeStringList.get(1). A code that is not in the array leaves equals false and
     * returns the generic SRC_other text.
     */
    private String getCNString(String enString) {
        int i = 0;
        boolean equals = false;
        while (i < mTypeENList.length
            && !(equals = enString.equals(mTypeENList[i]))) {
            i++;
        }
        if (!equals) {
            return mContext.getResources().getString(SRC_other);
        }

        return mTypeStringList.get(i);
    }

    /**
     * 设置格式化时区
     * @param timeZone
     */
    public void setFormatTimeZone(String timeZone) {
        // Sets the zone of the shared formatter; onBindViewHolder sets the zone again for every
        // row it binds.
        mSDF.setTimeZone(TimeZone.getTimeZone(timeZone));
    }

    @Override
    public MsgAlertHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.person_item_message_alert, parent, false);
        return new MsgAlertHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MsgAlertHolder instances, so this cast holds.
        MsgAlertHolder alertHolder = (MsgAlertHolder) holder;
        final AlertMessageInfo item = mAlertMsgList.get(position);
        String name = item.getName();
        // An empty name hides the view with GONE, so the row keeps no blank space for it.
        if (TextUtils.isEmpty(name)) {
            alertHolder.mNameTv.setVisibility(View.GONE);
        } else {
            alertHolder.mNameTv.setVisibility(View.VISIBLE);
            alertHolder.mNameTv.setText(name);
        }
        String type = item.getType();

        // 设置推送 类型color
        int typeColor = COLOR_GENERAL;
        int defaultImage = DEFAULT_IMAGE_GENERAL;

        // 设置消息推送类型对应的icon
        int typeImage = TYPE_IMAGE_OTHER;

        // Types not listed here keep the general colour and the "other" icon. Both SD card types
        // share the low-power colour, and the three expiry types share one colour and the cloud
        // tips icon.
        if (MESSAGE_TYPE_BC_LOWPOWER.equals(type)) {
            typeColor = COLOR_LOW_POWER;
            typeImage = TYPE_IMAGE_LOW_POWER;
        } else if (MESSAGE_TYPE_DOOR_BELL.equals(type)) {
            typeColor = COLOR_DOOR_BELL;
            typeImage = TYPE_IMAGE_DOOR_BELL;
        } else if (MESSAGE_TYPE_MOTION_DETECT.equals(type)) {
            typeColor = COLOR_MOTION_DETECT;
            typeImage = TYPE_IMAGE_MOTION_DETECT;
        } else if (MESSAGE_TYPE_TF_NOT_EXIST.equals(type)) {
            typeColor = COLOR_LOW_POWER;
            typeImage = TYPE_NO_TFCARD;
        } else if (MESSAGE_TYPE_TF_ERROR.equals(type)) {
            typeColor = COLOR_LOW_POWER;
            typeImage = TYPE_TFCARD_ABNORMAL;
        } else if (MESSAGE_TYPE_CLOUD_PAST_DUE.equals(type)) { // 过期
            typeColor = COLOR_CLOUD;
            typeImage = TYPE_CLOUD_PAST_DUE;
        } else if (MESSAGE_TYPE_NOFLOW.equals(type)) { // 流量耗尽
            typeColor = COLOR_CLOUD;
            typeImage = TYPE_CLOUD_PAST_DUE;
        } else if (MESSAGE_TYPE_PACKAGE.equals(type)) { // 流量包过期
            typeColor = COLOR_CLOUD;
            typeImage = TYPE_CLOUD_PAST_DUE;
        }

        alertHolder.mPushTypeIv.setImageResource(typeImage);
        alertHolder.mTypeTv.setTextColor(mContext.getResources().getColor(typeColor));

        String url = item.getOssImageUrl();
        String destName = null;
        // Rows without an image URL hide the thumbnail entirely.
        if (!TextUtils.isEmpty(url)) {
            int queryIndex = url.indexOf("?");
            // The query is dropped before hashing, so URLs that differ only in their query map to
            // the same cache file; "a/b.jpg?t=1" gives "a/b.jpg".
            String param = queryIndex >= 0 ? url.substring(0, queryIndex) : url;
            // The key names the cache file both for this lookup and for the write in the listener;
            // an empty key skips both.
            final String key = EncryptionUtil.encode(param.getBytes());
            if (!TextUtils.isEmpty(key)) {
                File cacheFile = new File(FileUtil.getCacheMessageDir() + key);
                // A cached file is used instead of the URL; otherwise destName stays null and
                // Glide loads the URL.
                if (cacheFile.exists()) {
                    destName = cacheFile.getAbsolutePath();
                }
            }
            alertHolder.mMessageIv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                 .load(TextUtils.isEmpty(destName) ? url : destName)
                 .asBitmap()
                 .placeholder(defaultImage)
                 .dontAnimate()
                 .listener(new RequestListener<String, Bitmap>() {
                     @Override
                     public boolean onException(Exception e, String model, Target<Bitmap> target,
                         boolean isFirstResource) {
                         // The failure flag is stored on the item, so it stays with the data when
                         // the row view is recycled. Returning false leaves Glide's own failure
                         // handling in place.
                         item.setLoadImageException(true);
                         return false;
                     }

                     @Override
                     public boolean onResourceReady(Bitmap resource, String model,
                         Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                         // A null bitmap counts as a failure, just like onException.
                         if (resource == null) {
                             item.setLoadImageException(true);
                         } else {
                             item.setLoadImageException(false);
                             if (key != null && !TextUtils.isEmpty(key)) {
                                 String cachePath = FileUtil.getCacheMessageDir() + key;
                                 File cacheFile = new File(cachePath);
                                 // Writes the downloaded bitmap only when no cache file exists
                                 // yet, so later binds of this URL find it on disk.
                                 if (!cacheFile.exists()) {

                                     new LocalCacheManager.Builder().setCache(new BitmapCache())
                                                                    .setMaxDuration(259200000)
                                                                    .build()
                                                                    .put(new BitmapCache.BitmapSource(
                                                                        cacheFile, resource), cachePath,
                                                                        11);
                                 }
                             }
                         }
                         // Returning false lets Glide put the bitmap into mMessageIv itself.
                         return false;
                     }

                 })
                 .into(alertHolder.mMessageIv);
        } else {
            alertHolder.mMessageIv.setVisibility(View.GONE);
        }
        // The SRC_text_ID label, then ": " and the device id.
        String eseeid = mContext.getResources().getString(SRC_text_ID) + ": " + item.getEseeid();
        alertHolder.mDeviceIdTv.setText(eseeid);

        //设置消息时间
        if (item.getDev_time() <= 0) {
            // Without a device time, the server time is shown in the phone's zone; times are in
            // seconds, hence the multiplication by 1000L to get milliseconds.
            mSDF.setTimeZone(TimeZone.getDefault());
            alertHolder.mTimeTv.setText(mSDF.format(item.getTime() * 1000L));
        } else {
            if (TextUtils.isEmpty(item.getTimezone())) {
                // Without a zone from the device, a device time 3000 or more seconds away from the
                // server time is formatted in GMT so that no offset is added. A gap of 3600 takes
                // this branch, while a gap of 10 uses the phone's zone.
                if (Math.abs(item.getDev_time() - item.getTime()) >= 3000) {
                    mSDF.setTimeZone(TimeZone.getTimeZone("GMT0:00"));
                    alertHolder.mTimeTv.setText(mSDF.format(item.getDev_time() * 1000));
                } else {
                    mSDF.setTimeZone(TimeZone.getDefault());
                    alertHolder.mTimeTv.setText(mSDF.format(item.getDev_time() * 1000));
                }
            } else {
                long devTime = item.getDev_time();
                String timezone = item.getTimezone();
                // The device's zone text is appended to "GMT", so "+08:00" gives "GMT+08:00".
                // TimeZone.getTimeZone returns GMT for text it cannot parse.
                mSDF.setTimeZone(TimeZone.getTimeZone("GMT" + timezone));
                // The DST offset is treated as minutes and converted to seconds: an offset of 60
                // adds 3600 to devTime.
                if (item.getIsDST() == 1) {
                    devTime += item.getDSTOffset() * 60L;
                }
                alertHolder.mTimeTv.setText(mSDF.format(devTime*1000));
            }
        }
        alertHolder.mTypeTv.setText(getCNString(type));
        // Channels are stored from zero and shown from one: channel 0 appears as the SRC_channel
        // text followed by 1.
        int channel = item.getChannel() + 1;
        String channelString = mContext.getResources().getString(SRC_channel) + channel;
        alertHolder.mChannelTv.setText(channelString);
        // Read items use INVISIBLE rather than GONE, so the marker keeps its space and rows stay
        // aligned.
        alertHolder.mItemReadIndicateV.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mAlertMsgList.size();
    }

    public ItemClickListener getItemClickListener() {
        return mListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    private ItemClickListener mListener;
    public interface ItemClickListener {
        /**
         * item的点击事件
         *
         * @param position
         * @param item
         */
        void onItemClick(int position, AlertMessageInfo item);
    }

    /**
     * Non-static so that the click handler can read the adapter's list and listener.
     * ButterKnife.bind fills the fields below through
     * MsgAlertRecycleAdapter$MsgAlertHolder_ViewBinding.
     */
    public class MsgAlertHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_bg_ll) LinearLayout mItemBgLl;
        @BindView(R2.id.item_name_tv) TextView mNameTv;
        @BindView(R2.id.item_device_id_tv) TextView mDeviceIdTv;
        @BindView(R2.id.item_time_tv) TextView mTimeTv;//时间
        @BindView(R2.id.item_read_indicate_v) View mItemReadIndicateV;//已读和未读
        @BindView(R2.id.item_type_tv) TextView mTypeTv;
        @BindView(R2.id.item_channel_tv) TextView mChannelTv;
        @BindView(R2.id.item_alert_message_iv) ImageView mMessageIv;
        @BindView(R2.id.item_push_type_iv) ImageView mPushTypeIv;

        public MsgAlertHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_bg_ll)
        void onClickItemBg() {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while an update is pending, and
            // the item may have been removed since the tap; both cases are ignored here.
            int position = getAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            if (null != mListener) {
                mListener.onItemClick(position, mAlertMsgList.get(position));
            }
        }
    }

}
