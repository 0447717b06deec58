/*
 * Shows one pane of a device's settings as a list and lets the user edit a parsed copy of the
 * device's settings JSON. The host first lets the view be created, then calls initBase with a pane
 * type, the JSON and the device. initBase makes a new adapter, and updateUI parses the JSON into
 * mRemoteInfo and builds the rows for that pane. Taps go to onItemClick and switch changes go to
 * onCheckBoxChange; these move ticks or add and remove rows in the adapter, write the choice into
 * mRemoteInfo, and call intentData, which hands the re-serialized JSON to the SettingCallInfo
 * listener if one is set. Some rows open other screens through Router, and their results come back
 * in onActivityResult, which either updates the time zone in place or rebuilds the whole pane from
 * the JSON that was returned.
 */
package com.bravora.modulemain.activity.ipad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.AdjustCoordinateActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级设置界面
 */
public class DeviceVoiceFragment extends Fragment implements
        SettingItemRecyclerAdapter.OnCheckBoxChangeListener,
        SettingItemRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "DeviceVoiceFragment";
    //提示音
    public static final int TYPE_ACT_PROMPT_TONE = 1;
    //移动侦测管理
    public static final int TYPE_ACT_MOTION_MANAGER = 2;
    //视频图像设置
    public static final int TYPE_ACT_VIDEO_MANAGER = 6;
    //夏令时
    public static final int TYPE_ACT_SAVING_TIME = 4;
    //定时录像管理
    public static final int TYPE_ACT_TIME_RECORD = 5;

    /**
     * 时区设置请求码
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    /**
     * 夏令时请求码
     */
    private static final int REQUEST_CODE_SAVING_TIME = 11;
    /**
     * 视频时间录制请求码
     */
    private static final int REQUEST_CODE_TIME_RECODE = 12;
    /**
     * 视频调节设置请求码
     */
    private static final int REQUEST_CODE_VIDEO_SETTING = 13;
    /**
     * 视频校正请求码
     */
    private static final int REQUEST_CODE_COORDINATE = 14;
    /**
     * 视频遮蔽区域设置
     */
    private static final int REQUEST_CODE_PRIVACY_MASK = 15;
    /**
     * Of all the request codes, onActivityResult tests only REQUEST_CODE_TIMEZONE. A RESULT_OK for
     * any other code, including this one, takes the generic branch, which rebuilds the pane from
     * the JSON that comes back.
     */
    private static final int REQUEST_CODE_DATE_FORMAT = 16;

    /**
     * The pane type values pick the branch in setTitle, updateUI, onItemClick and
     * onCheckBoxChange, and several of them are sent under BUNDLE_ACT_TYPE to
     * DeviceSettingManagerActivity. Each value must stay distinct from every other type declared
     * here, because those switches compare only the number.
     */
    public static final int TYPE_ACT_AC = 9;

    /**
     * Home mode pane: two fixed choices keyed inside and outside. Only this pane's tap handler
     * sends the choice straight to the device as well as to the host.
     */
    public static final int TYPE_ACT_HOME_MODE = 7;

    /**
     * Date format pane: three fixed choices keyed YYYYMMDD, MMDDYYYY and DDMMYYYY, matched exactly
     * against the device's dateFormat value.
     */
    public static final int TYPE_ACT_DATE_FORMAT = 8;

    //传入加载的类型
    public static final String BUNDLE_ACT_TYPE = "act_type";
    /**
     * Extra keys used when this fragment starts the other setting screens. The pane type, the
     * device and the current JSON travel together under these keys.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    /**
     * 语言设置
     */
    public static final int TYPE_ACT_PROMPT_LANGUAGE = 21;
    /**
     * 信道设置
     */
    private static final int TYPE_ACT_CHANEL = 22;
    /**
     * 画面翻转
     */
    public static final int TYPE_ACT_VIDEO_REVERSE = 23;
    /**
     * 高级设置
     */
    public static final int TYPE_ACT_ADVANCED_MANAGER = 3;

    /**
     * Set only by initBase. The rebuild in onActivityResult passes the same value back, so a pane
     * never changes its type after its first build.
     */
    private int typeAct;
    /**
     * Besides being sent out, this key is read from the Intent a screen returns in
     * onActivityResult to get the edited settings JSON.
     */
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    /**
     * 夏令时管理信息
     */
    private SettingItemInfo mDSTManagerItemInfo;
    /**
     * 视频图像设置信息
     */
    private SettingItemInfo mVideoManagerItemInfo;

    /**
     * 时区设置
     */
    private SettingItemInfo mTimeZoneItemInfo;

    private SettingItemInfo mDeviceInformationItemInfo;

    /**
     * Taken in onCreateView and used by the row builders and the loading dialog, which is why
     * initBase has to run after the view exists.
     */
    protected Context mContext;

    /**
     * Working copy of the device's settings, replaced on each updateUI. Every tap or switch
     * handler writes into it, and intentData serializes all of it back to JSON for the host.
     */
    private RemoteInfo mRemoteInfo;
    /**
     * Recreated by initBase and cleared at the start of updateUI. Once it has been handed to the
     * adapter, later row changes go through the adapter's own list.
     */
    private List<SettingItemInfo> mData;

    private ListDialogFragment
            mDialogFragment;
    private SettingItemInfo mMotionSensitivityInfo;
    /**
     * JSON last given to initBase. updateUI also searches the raw text of its argument for key
     * names, apart from parsing it.
     */
    private String remoteJson;
    /**
     * Holds a heading plus one row per country. The daylight-saving switch uses it to append these
     * same row objects to the adapter again after it has stripped them.
     */
    private List<SettingItemInfo> mDSTCountryItemList;
    /**
     * Choice rows of the video image pane, one list per group. onItemClick uses the list that
     * matches the key prefix, so a tap moves the tick only within that group.
     */
    private List<SettingItemInfo> mIRCutFilterModeItemList;
    /**
     * Rows that updateUI places under the motion alarm switch, and only when message push is
     * enabled.
     */
    private List<SettingItemInfo> mMotionItemList;
    private List<SettingItemInfo> mMotionItemItemList;
    /**
     * Prompt tone pane: a heading plus the language rows. onCheckBoxChange appends them again when
     * the alert-tone switch is turned on.
     */
    private List<SettingItemInfo> mLanguageItemList;
    private List<SettingItemInfo> mImageStyleItemList;
    private List<SettingItemInfo> mDefinitionItemList;

    private SettingItemInfo mTimeRecordManagerItemInfo;
    /**
     * A new adapter is made on each initBase, so a rebuild discards any rows the switches added or
     * removed in the previous adapter.
     */
    private SettingItemRecyclerAdapter mAdapter;
    private SettingItemInfo mSavingTimeSwitchItemInfo;
    /**
     * Shown and dismissed only through mHandler messages, never directly.
     */
    private LoadingDialog mLoadingDialog;
    private SettingItemInfo mDateFormatInfo;
    /**
     * Message codes for mHandler: OFF dismisses the loading dialog and ON shows it.
     */
    private static final int WHAT_REFRESH_OFF = 0;
    private static final int WHAT_REFRESH_ON = 1;
    /**
     * Host listener. While it is null, intentData and the time-record tap do nothing, and edits
     * stay in mRemoteInfo only.
     */
    private SettingCallInfo settingCallInfo;
    private SettingItemInfo mVideoRateItemInfo;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the fragment. Its messages are handled there in the order they were sent, so the ON from
     * initView is always handled before the OFF at the end of updateUI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_OFF:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_REFRESH_ON:
                    mLoadingDialog.show();
                    break;
            }
        }
    };

    /**
     * Can be set before or after initBase. intentData checks it at call time, so only edits made
     * after it is set reach the host.
     */
    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.fragment_setting_devicevoice_layout, null);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration asks, for each position, whether the row is padded, and it always draws a
        // divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Reads the adapter's rows: the switches add and remove rows there, not in mData.
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    /**
     * Entry point for the host and for the rebuild in onActivityResult. Each call starts with a
     * fresh mData, adapter and list dialog, so the pane is built entirely from json and nothing
     * carries over from the list that was shown before.
     */
    public void initBase(int type, String json, DeviceInfo deviceInfo) {
        typeAct = type;
        remoteJson = json;
        mDeviceInfo = deviceInfo;
        mData = new ArrayList<>();
        initView();
        updateUI(remoteJson);
    }

    /**
     * Sets the title for typeAct and binds a new, empty adapter with this fragment as both its
     * click and its switch listener. updateUI fills it afterwards.
     */
    private void initView() {
        setTitle();
        mDialogFragment = new ListDialogFragment();
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The dialog stays up until updateUI finishes building the list or gives up on it.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
    }

    /**
     * Parses json into mRemoteInfo and appends to mData the rows of the pane chosen by typeAct. A
     * type without a case leaves the list empty. Choice rows carry a key that the tap handlers
     * later write back into mRemoteInfo, and a tick marks the device's current value.
     */
    private void updateUI(String json) {
        // Any exception thrown while reading the parsed settings, such as a missing section, is
        // printed. In that case the adapter is not given the new list and the loading dialog
        // is dismissed.
        try {
            mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            mData.clear();
            switch (typeAct) {
                // Builds one row per entry in the device's typeOption list and ticks the row equal
                // to the current type. When the device sends no list, fixed chinese and english
                // rows are used instead, and neither of them is ticked.
                case TYPE_ACT_PROMPT_LANGUAGE:
                    List<String> languageList = mRemoteInfo.getIPCam().getPromptSounds().getTypeOption();
                    if (languageList != null) {
                        for (String language : languageList) {
                            SettingItemInfo item;
                            item = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, language), "");
                            item.setKey(language);
                            item.setNextIcon(false);
                            if (language.equals(mRemoteInfo.getIPCam().getPromptSounds().getType())) {
                                item.setSuccessIcon(true);
                            }
                            mData.add(item);
                        }
                    } else {
                        SettingItemInfo itemChinese = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, "chinese"), "");
                        itemChinese.setKey("chinese");
                        itemChinese.setNextIcon(false);
                        SettingItemInfo itemEnglish = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, "english"), "");
                        itemEnglish.setKey("english");
                        itemEnglish.setNextIcon(false);
                        mData.add(itemChinese);
                        mData.add(itemEnglish);
                    }
                    break;
                // Row 0 is the alert tone switch. From mLanguageItemList, a heading goes at row 1
                // and the languages from row 2, and they are shown only while the switch is on.
                // onCheckBoxChange relies on this order when it adds and strips rows.
                case TYPE_ACT_PROMPT_TONE:
                    //提示音类型type 对应 typeOption 中的一个，例如 chinese 对应 typeOption 中的chinese
                    boolean afterPrompt = mRemoteInfo.getIPCam().getPromptSounds().isEnabled();
                    SettingItemInfo promptItemInfo = SettingItemRecyclerAdapter.addItem(3,
                            getSourceString(SrcStringManager.SRC_devicesetting_device_alert_tone),
                            SettingUtil.getSwitchState(mContext, afterPrompt), "");
                    promptItemInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getPromptSounds().isEnabled());
                    promptItemInfo.setEnablePadding(true);
                    mData.add(promptItemInfo);
                    mLanguageItemList = new ArrayList<>();
                    SettingItemInfo tItem = SettingItemRecyclerAdapter.addItem(0,
                            getSourceString(SrcStringManager.SRC_select_the_language_content), getSourceString(SrcStringManager.SRC_select_the_language_content), "");
                    mLanguageItemList.add(tItem);
                    List<String> list = mRemoteInfo.getIPCam().getPromptSounds().getTypeOption();
                    if (list != null) {
                        for (String type : list) {
                            SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2,
                                    SettingUtil.getLanguageValue(mContext, type), "");
                            item.setKey(type);
                            item.setNextIcon(false);
                            mLanguageItemList.add(item);
                        }
                    } else {
                        SettingItemInfo itemChinese = SettingItemRecyclerAdapter.addItem(2,
                                SettingUtil.getLanguageValue(mContext, "chinese"), "");
                        itemChinese.setKey("chinese");
                        itemChinese.setNextIcon(false);
                        SettingItemInfo itemEnglish = SettingItemRecyclerAdapter.addItem(2,
                                SettingUtil.getLanguageValue(mContext, "english"), "");
                        itemEnglish.setKey("english");
                        itemEnglish.setNextIcon(false);
                        mLanguageItemList.add(itemChinese);
                        mLanguageItemList.add(itemEnglish);
                    }
                    if (afterPrompt) {
                        for (SettingItemInfo info : mLanguageItemList) {
                            mData.add(info);
                        }
                        // Only index 2 and above are language rows; the switch and the heading are
                        // skipped. For example, with type english and options [chinese, english],
                        // row 2 is unticked and row 3 is ticked.
                        for (int i = 0; i < mData.size(); i++) {
                            if (i >= 2) {
                                // With no current type on the device, nothing is ticked and the
                                // loop stops here.
                                if (mRemoteInfo.getIPCam().getPromptSounds().getType() == null) {
                                    break;
                                }
                                String key = mRemoteInfo.getIPCam().getPromptSounds().getType();
                                boolean flag = key.equals(mData.get(i).getKey());
                                mData.get(i).setSuccessIcon(flag);
                            }
                        }
                    }
                    break;
                // Two switches always come first: motion detection recording, then the alarm
                // switch whose state comes from isMessagePushEnabled. The rows gathered in
                // mMotionItemList are added after them only when push is enabled.
                case TYPE_ACT_MOTION_MANAGER:
                    SettingItemInfo motionDetectionRecodeSwitchItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record), "", "");
                    motionDetectionRecodeSwitchItemInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
                    motionDetectionRecodeSwitchItemInfo.setEnablePadding(true);
                    mData.add(motionDetectionRecodeSwitchItemInfo);
                    boolean state = mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
                    SettingItemInfo motionDetectionAlarmSwitchInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_motion_detection_alarm), "", "");
                    motionDetectionAlarmSwitchInfo.setCheckBoxEnable(state);
                    motionDetectionAlarmSwitchInfo.setEnablePadding(true);
                    mData.add(motionDetectionAlarmSwitchInfo);
                    String motionSensitivity;
                    mMotionItemList = new ArrayList<>();
                    SettingItemInfo spaceItem = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mMotionItemList.add(spaceItem);
                    // Whether the row exists depends on the raw JSON text containing the quoted
                    // key, not on the parsed object. A device that omits the field gets no
                    // sensitivity row.
                    if (json.contains("\"SensitivityLevel\"")) {
                        motionSensitivity = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                        mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity), SettingUtil.getMotionSensitivity(mContext, motionSensitivity));
                        mMotionSensitivityInfo.setEnablePadding(true);
                        mMotionItemList.add(mMotionSensitivityInfo);
                    }
                    boolean motionVoice = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone();
                    // This test searches for the unquoted name, so any occurrence of that text in
                    // the JSON counts.
                    if (json.contains("MotionWarningTone")) {
                        SettingItemInfo motionDetectionVoiceInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
                        motionDetectionVoiceInfo.setCheckBoxEnable(motionVoice);
                        motionDetectionVoiceInfo.setEnablePadding(true);
                        mMotionItemList.add(motionDetectionVoiceInfo);
                    }
                    if (state) {
                        for (SettingItemInfo info : mMotionItemList) {
                            mData.add(info);
                        }

                    }
                    String type;
                    // The custom and default voice type rows are built into mMotionItemItemList
                    // behind the same first row that mMotionItemList uses. The current
                    // WarningToneType is ticked.
                    if (json.contains("WarningToneType")) {
                        type = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getWarningToneType();
                        mMotionItemItemList = new ArrayList<>();
                        mMotionItemItemList.add(spaceItem);
                        // The loop runs exactly twice: i 0 builds the custom row and i 1 the
                        // default row. A type matching neither leaves both rows unticked.
                        for (int i = 0; i < 2; i++) {
                            SettingItemInfo voiceTypeInfo = SettingItemRecyclerAdapter.addItem(2, "", "");
                            if (i == 0) {
                                voiceTypeInfo.setKey("custom");
                                voiceTypeInfo.setTitle(SettingUtil.getAlertVoiceType(mContext, "custom"));
                            } else {
                                voiceTypeInfo.setTitle(SettingUtil.getAlertVoiceType(mContext, "default"));
                                voiceTypeInfo.setKey("default");
                            }
                            if (voiceTypeInfo.getKey().equals(type)) {
                                voiceTypeInfo.setSuccessIcon(true);
                            } else {
                                voiceTypeInfo.setSuccessIcon(false);
                            }
                            voiceTypeInfo.setNextIcon(false);
                            mMotionItemItemList.add(voiceTypeInfo);
                            if (motionVoice) {
                                mMotionItemList.add(voiceTypeInfo);
                            }
                        }
                    }
                    break;
                // Rows are added in a fixed order, and each optional row appears only when the
                // device reports the matching setting. onItemClick tells these rows apart by
                // title, not by position, so changing the order here does not affect tap handling.
                case TYPE_ACT_ADVANCED_MANAGER:
                    mDeviceInformationItemInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_device_information), "");
                    mData.add(mDeviceInformationItemInfo);
                    // The stored value is turned into display text by handleTimeStr; for example,
                    // 800 is shown as GMT +8:00.
                    int timeZone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
                    String time = handleTimeStr(timeZone);
                    mTimeZoneItemInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_setting_select_time), time,
                            getSourceString(SrcStringManager.SRC_setting_time_zone));
                    mTimeZoneItemInfo.setEnablePadding(true);
                    mData.add(mTimeZoneItemInfo);
                    // The daylight saving row needs both a DaylightSavingTime object and a
                    // non-empty country. Its content is the on/off text from getSwitchState.
                    if (mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime() != null) {
                        if (!TextUtils.isEmpty(mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().getCountry())) {
                            boolean daylight = mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().isEnabled();
                            mDSTManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                    getSourceString(SrcStringManager.SRC_devSetting_daylightTime), SettingUtil.getSwitchState(mContext, daylight));
                            mDSTManagerItemInfo.setEnablePadding(true);
                            mData.add(mDSTManagerItemInfo);
                        }
                    }
                    if (json.contains("dateFormat")) {
                        String dateFormat = mRemoteInfo.getIPCam().getSystemOperation().getDateFormat();
                        mDateFormatInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter), SettingUtil.getOSDDateFormat(mContext, dateFormat), "");
                        mDateFormatInfo.setEnablePadding(true);
                        mData.add(mDateFormatInfo);
                    }
                    if (json.contains("TimeRecordEnabled")) {
                        boolean recode = mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled();
                        mTimeRecordManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management), SettingUtil.getSwitchState(mContext, recode),
                                getSourceString(SrcStringManager.SRC_devicesetting_Set_recording_schedule));
                        mTimeRecordManagerItemInfo.setEnablePadding(true);
                        mData.add(mTimeRecordManagerItemInfo);
                    }

                    // The raw text must contain the ModeSetting key before getModeSetting() is
                    // read, and the video image row appears only if at least one of definition,
                    // IR-cut mode or image style is non-null.
                    if (json.contains("\"ModeSetting\"")) {
                        if (mRemoteInfo.getIPCam().getModeSetting().getDefinition() != null || mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode() != null || mRemoteInfo.getIPCam().getModeSetting().getImageStyle() != null) {

                            mVideoManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                    getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings), "",
                                    getSourceString(SrcStringManager.SRC_devicesetting_set_csc));
                            mVideoManagerItemInfo.setEnablePadding(true);
                            mData.add(mVideoManagerItemInfo);
                        }
                    }

                    //频率设置
                    if (mRemoteInfo.getIPCam().getPowerLineFrequencyMode() > 0) {
                        mVideoRateItemInfo = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(SrcStringManager.SRC_devSetting_acquisition),
                                mRemoteInfo.getIPCam().getPowerLineFrequencyMode() + "HZ");
                        mData.add(mVideoRateItemInfo);
                    }

                    // The correction row is added at once. It is later removed from the adapter's
                    // list if the thumbnail request for the device's connect key and channel
                    // reports no usable image.
                    if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getFisheyeSetting() != null && AdjustCoordinateActivity.checkMode(mRemoteInfo.getIPCam().getFisheyeSetting().getFixMode())) {
                        final SettingItemInfo adjust = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction), "");
                        mData.add(adjust);
                        ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getCurrentChannel(), new ThumbManager.OnThumbCallback() {
                            @Override
                            public void onThumb(ThumbInfo thumbInfo) {
                                // 没有有效缩略图时移除画面中心校正项
                                final Activity activity = getActivity();
                                // A null thumbnail, or one with zero width or height, counts as
                                // unusable. If the fragment no longer has an activity, nothing is
                                // removed. The removal is posted to the UI thread because the
                                // adapter's list and its notify calls belong there.
                                if (activity != null && (thumbInfo == null || thumbInfo.getSourceWidth() == 0 || thumbInfo.getSourceHeight() == 0)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.getData().remove(adjust);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    // The same row object is added here and, when the credential rows are shown,
                    // added again after them, so it can appear twice in the list.
                    SettingItemInfo itemBlank = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mData.add(itemBlank);

                    // The name and password rows are hidden only when getMonopoly() is exactly
                    // "1". A null, empty or any other value shows them. The name row's content is
                    // always admin.
                    if (TextUtils.isEmpty(mDeviceInfo.getMonopoly()) || !mDeviceInfo.getMonopoly().equals("1")) {
                        SettingItemInfo nameItem = SettingItemRecyclerAdapter.addItem(false, 2,
                                getSourceString(SrcStringManager.SRC_addDevice_user_name), "admin");
                        nameItem.setEnablePadding(true);
                        mData.add(nameItem);
                        SettingItemInfo pwdItem = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_password), "");
                        mData.add(pwdItem);
                        mData.add(itemBlank);
                    }

                    // Requires both the quoted key in the raw JSON and a true value in the
                    // capability set. The first check keeps getCapabilitySet() from being read
                    // when the key is absent.
                    if (json.contains("\"wifiStationCanSet\"")) {
                        if (mRemoteInfo.getCapabilitySet().isWifiStationCanSet()) {
                            SettingItemInfo settingEquipmentWIFIItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                    getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI), "",
                                    getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI));
                            settingEquipmentWIFIItemInfo.setEnablePadding(true);
                            mData.add(settingEquipmentWIFIItemInfo);
                        }
                    }

                    break;
                // getDateFormat() must not be null here, because each equals call is made on it. A
                // value other than the three keys leaves every row unticked.
                case TYPE_ACT_DATE_FORMAT:
                    String date = mRemoteInfo.getIPCam().getSystemOperation().getDateFormat();
                    SettingItemInfo itemYMD = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getOSDDateFormat(mContext, "YYYYMMDD"), "");
                    itemYMD.setNextIcon(false);
                    itemYMD.setKey("YYYYMMDD");
                    if (date.equals("YYYYMMDD")) {
                        itemYMD.setSuccessIcon(true);
                    }
                    SettingItemInfo itemMDY = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getOSDDateFormat(mContext, "MMDDYYYY"), "");
                    itemMDY.setNextIcon(false);
                    itemMDY.setKey("MMDDYYYY");
                    if (date.equals("MMDDYYYY")) {
                        itemMDY.setSuccessIcon(true);
                    }
                    SettingItemInfo itemDMY = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getOSDDateFormat(mContext, "DDMMYYYY"), "");
                    itemDMY.setNextIcon(false);
                    itemDMY.setKey("DDMMYYYY");
                    if (date.equals("DDMMYYYY")) {
                        itemDMY.setSuccessIcon(true);
                    }
                    mData.add(itemYMD);
                    mData.add(itemMDY);
                    mData.add(itemDMY);
                    break;

                // Exactly one row is ticked: inside when the device reports inside, and outside
                // for any other value.
                case TYPE_ACT_HOME_MODE:
                    SettingItemInfo insideItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getHomeMode(mContext, "inside"), "");
                    insideItem.setNextIcon(false);
                    insideItem.setKey("inside");
                    SettingItemInfo outsideItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getHomeMode(mContext, "outside"), "");
                    outsideItem.setNextIcon(false);
                    outsideItem.setKey("outside");
                    if (mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting().equals("inside")) {
                        insideItem.setSuccessIcon(true);
                    } else {
                        outsideItem.setSuccessIcon(true);
                    }
                    mData.add(insideItem);
                    mData.add(outsideItem);
                    break;
                case TYPE_ACT_AC:
                    // 60HZ is ticked when the device's current mode is 60; otherwise 50HZ is
                    // ticked. A tap changes the tick.
                    SettingItemInfo ac50 = SettingItemRecyclerAdapter.addItem(2, "50HZ", "");
                    ac50.setNextIcon(false);
                    ac50.setKey("50");
                    ac50.setSuccessIcon(mRemoteInfo.getIPCam().getPowerLineFrequencyMode() != 60);
                    SettingItemInfo ac60 = SettingItemRecyclerAdapter.addItem(2, "60HZ", "");
                    ac60.setNextIcon(false);
                    ac60.setKey("60");
                    ac60.setSuccessIcon(mRemoteInfo.getIPCam().getPowerLineFrequencyMode() == 60);
                    mData.add(ac50);
                    mData.add(ac60);
                    break;


                // Has three groups. Each group is a heading row followed by choice rows with keys
                // of the form group#value, such as Definition#HD. Headings have no key, so
                // onItemClick ignores taps on them.
                case TYPE_ACT_VIDEO_MANAGER:
                    mDefinitionItemList = new ArrayList<>();
                    mIRCutFilterModeItemList = new ArrayList<>();
                    mImageStyleItemList = new ArrayList<>();
                    SettingItemInfo definitionTitleItem = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_clarity), "");
                    definitionTitleItem.setNextIcon(false);
                    mData.add(definitionTitleItem);
                    SettingItemInfo itemAuto = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "auto"), "");
                    itemAuto.setNextIcon(false);
                    itemAuto.setKey("Definition#auto");
                    mDefinitionItemList.add(itemAuto);
                    SettingItemInfo itemFluency = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "fluency"), "");
                    itemFluency.setNextIcon(false);
                    itemFluency.setKey("Definition#fluency");
                    mDefinitionItemList.add(itemFluency);
                    SettingItemInfo itemHD = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "HD"), "");
                    itemHD.setNextIcon(false);
                    itemHD.setKey("Definition#HD");
                    mDefinitionItemList.add(itemHD);
                    SettingItemInfo itemBD = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "BD"), "");
                    itemBD.setNextIcon(false);
                    itemBD.setKey("Definition#BD");
                    mDefinitionItemList.add(itemBD);
                    // The row matching the device's definition gets the tick; for example, fluency
                    // matches Definition#fluency. A value outside the four options leaves all of
                    // them unticked.
                    for (int i = 0; i < mDefinitionItemList.size(); i++) {
                        if (mDefinitionItemList.get(i).getKey().equals("Definition#" + mRemoteInfo.getIPCam().getModeSetting().getDefinition())) {
                            mDefinitionItemList.get(i).setSuccessIcon(true);
                        }
                        mData.add(mDefinitionItemList.get(i));
                    }
                    SettingItemInfo spaceItem1 = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mData.add(spaceItem1);

                    String IRCutMode = mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode();
                    // The IR-cut choices depend on the current value. ir, light or smart gives
                    // those three options; any other value, null included, gives auto plus
                    // daylight and night.
                    if ("ir".equals(IRCutMode) || "light".equals(IRCutMode) || "smart".equals(IRCutMode)) {
                        SettingItemInfo itemIR = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_mode), "");
                        itemIR.setNextIcon(false);
                        mData.add(itemIR);

                        SettingItemInfo irItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "ir"), "");
                        irItem.setNextIcon(false);
                        irItem.setKey("IRCutFilterMode#ir");
                        mIRCutFilterModeItemList.add(irItem);
                        SettingItemInfo lightItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "light"), "");
                        lightItem.setNextIcon(false);
                        lightItem.setKey("IRCutFilterMode#light");
                        mIRCutFilterModeItemList.add(lightItem);
                        SettingItemInfo smartItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "smart"), "");
                        smartItem.setNextIcon(false);
                        smartItem.setKey("IRCutFilterMode#smart");
                        mIRCutFilterModeItemList.add(smartItem);
                        for (int i = 0; i < mIRCutFilterModeItemList.size(); i++) {
                            if (mIRCutFilterModeItemList.get(i).getKey().equals("IRCutFilterMode#" + mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode())) {
                                mIRCutFilterModeItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mIRCutFilterModeItemList.get(i));
                        }
                    } else {
                        SettingItemInfo itemIR = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_mode), "");
                        itemIR.setNextIcon(false);
                        mData.add(itemIR);

                        SettingItemInfo irAutoItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "auto"), "");
                        irAutoItem.setNextIcon(false);
                        irAutoItem.setKey("IRCutFilterMode#auto");
                        mIRCutFilterModeItemList.add(irAutoItem);

                        SettingItemInfo dayLightItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "daylight"), "");
                        dayLightItem.setNextIcon(false);
                        dayLightItem.setKey("IRCutFilterMode#daylight");
                        SettingItemInfo nightItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "night"), "");
                        nightItem.setNextIcon(false);
                        nightItem.setKey("IRCutFilterMode#night");

                        // 设备只支持 auto 时不显示日间/夜间模式
                        boolean irCutMode = true;
                        // If there is no property object, or the opt list is anything other than
                        // exactly [auto], daylight and night are offered after auto.
                        if (mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterModeProperty() != null) {
                            List<String> irCutModes = mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterModeProperty().getOpt();
                            if (irCutModes != null && irCutModes.size() == 1 && "auto".equals(irCutModes.get(0))) {
                                irCutMode = false;
                            }
                        }

                        if (irCutMode) {
                            mIRCutFilterModeItemList.add(dayLightItem);
                            mIRCutFilterModeItemList.add(nightItem);
                        }
                        for (int i = 0; i < mIRCutFilterModeItemList.size(); i++) {
                            if (mIRCutFilterModeItemList.get(i).getKey().equals("IRCutFilterMode#" + mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode())) {
                                mIRCutFilterModeItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mIRCutFilterModeItemList.get(i));
                        }
                    }

                    // The whole image style group, including its separating row and heading, is
                    // shown only when the device reports a non-null style.
                    if (mRemoteInfo.getIPCam().getModeSetting().getImageStyle() != null) {
                        SettingItemInfo spaceItem2 = SettingItemRecyclerAdapter.addItem(6, "", "");
                        mData.add(spaceItem2);
                        SettingItemInfo itemImageStyle = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_image_style), "");
                        itemImageStyle.setNextIcon(false);

                        mData.add(itemImageStyle);
                        SettingItemInfo standardItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getImageStyleValue(mContext, "standard"), "");
                        standardItem.setNextIcon(false);
                        standardItem.setKey("ImageStyle#standard");
                        mImageStyleItemList.add(standardItem);
                        SettingItemInfo brightItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getImageStyleValue(mContext, "bright"), "");
                        brightItem.setNextIcon(false);
                        brightItem.setKey("ImageStyle#bright");
                        mImageStyleItemList.add(brightItem);
                        SettingItemInfo gorgeousItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getImageStyleValue(mContext, "gorgeous"), "");
                        gorgeousItem.setNextIcon(false);
                        gorgeousItem.setKey("ImageStyle#gorgeous");
                        mImageStyleItemList.add(gorgeousItem);
                        for (int i = 0; i < mImageStyleItemList.size(); i++) {
                            if (mImageStyleItemList.get(i).getKey().equals("ImageStyle#" + mRemoteInfo.getIPCam().getModeSetting().getImageStyle())) {
                                mImageStyleItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mImageStyleItemList.get(i));
                        }
                    }
                    break;
                // Looks up the first ODM settings entry of type videoSetting. If that entry is
                // enabled, the time-video switch and the row after it are left out and only the
                // schedule row remains. If no such entry exists, it is treated as disabled.
                case TYPE_ACT_TIME_RECORD:
                    boolean isSDCard = false;
                    for (JAODMConfigInfo.SettingsBean setting : JAODMManager.mJAODMManager.getJaodmConfigInfo().getSettings()) {
                        if ("videoSetting".equals(setting.getType())) {
                            isSDCard = setting.isEnable();
                            break;
                        }
                    }
                    if (!isSDCard) {
                        if (json.contains("TimeRecordEnabled")) {
                            SettingItemInfo itemTime = SettingItemRecyclerAdapter.addItem(3,
                                    getSourceString(SrcStringManager.SRC_devSetting_timeVideo), "");
                            itemTime.setCheckBoxEnable(mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled());
                            itemTime.setEnablePadding(true);
                            mData.add(itemTime);
                        }
                        SettingItemInfo item = SettingItemRecyclerAdapter.addItem(6, "", "");
                        mData.add(item);
                    }
                    SettingItemInfo itemCalendar = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_video_schedule), "");
                    itemCalendar.setEnablePadding(true);
                    mData.add(itemCalendar);
                    break;
                // Row 0 is the switch. mDSTCountryItemList adds a heading at row 1 and six
                // countries from row 2, with Germany first. These rows are shown only while
                // daylight saving is enabled.
                case TYPE_ACT_SAVING_TIME:
                    boolean isDMS = mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().isEnabled();
                    mSavingTimeSwitchItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSetting_daylightTime), "");
                    mSavingTimeSwitchItemInfo.setCheckBoxEnable(isDMS);
                    mData.add(mSavingTimeSwitchItemInfo);
                    mDSTCountryItemList = new ArrayList<>();
                    SettingItemInfo dstTitleItem = SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_Choose_daylight_saving_time), "");
                    mDSTCountryItemList.add(dstTitleItem);
                    SettingItemInfo germanyItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(mContext, "Germany"), "");
                    germanyItem.setNextIcon(false);
                    germanyItem.setKey("Germany");
                    mDSTCountryItemList.add(germanyItem);
                    SettingItemInfo netherlandsItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(mContext, "Netherlands"), "");
                    netherlandsItem.setNextIcon(false);
                    netherlandsItem.setKey("Netherlands");
                    mDSTCountryItemList.add(netherlandsItem);
                    SettingItemInfo polandItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(mContext, "Poland"), "", "");
                    polandItem.setNextIcon(false);
                    polandItem.setKey("Poland");
                    mDSTCountryItemList.add(polandItem);
                    SettingItemInfo iranItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(mContext, "Iran"), "");
                    iranItem.setNextIcon(false);
                    iranItem.setKey("Iran");
                    mDSTCountryItemList.add(iranItem);
                    SettingItemInfo israelItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(mContext, "Israel"), "");
                    israelItem.setNextIcon(false);
                    israelItem.setKey("Israel");
                    mDSTCountryItemList.add(israelItem);
                    SettingItemInfo GREENLANDItem = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Greenland"), "");
                    GREENLANDItem.setNextIcon(false);
                    GREENLANDItem.setKey("Greenland");
                    mDSTCountryItemList.add(GREENLANDItem);
                    if (isDMS) {
                        String key = mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().getCountry();
                        for (SettingItemInfo info : mDSTCountryItemList) {
                            mData.add(info);
                        }
                        // From index 2, each country row is ticked when its key equals the
                        // device's country. A null country would make these equals calls throw.
                        for (int i = 0; i < mData.size(); i++) {
                            if (i >= 2) {
                                boolean flag = key.equals(mData.get(i).getKey());
                                mData.get(i).setSuccessIcon(flag);
                            }
                        }
                        // A country of default matches no key in the loop above, so row 2, the
                        // Germany row, is ticked for it here.
                        if (key.equals("default")) {
                            mData.get(2).setSuccessIcon(true);
                        }
                    }
                    break;
                // Builds one row per channel from 1 up to
                // IpadGateWaySettingActivity.communicationValueMax inclusive, with the number as
                // its key. With a maximum of 3 and current channel 2, rows 1, 2 and 3 are built
                // and the second is ticked.
                case TYPE_ACT_CHANEL: {
                    int channel = mRemoteInfo.getIPCam().getWirelessManager().getChannel();
                    for (int i = 1; i < IpadGateWaySettingActivity.communicationValueMax + 1; i++) {
                        SettingItemInfo channelItem = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + i, "");
                        channelItem.setKey("" + i);
                        channelItem.setNextIcon(false);
                        if (i == channel) {
                            channelItem.setSuccessIcon(true);
                        }
                        mData.add(channelItem);
                    }
                    break;
                }
                // A heading row, then a flip switch and a mirror switch. Each switch appears only
                // when its quoted key occurs in the raw JSON.
                case TYPE_ACT_VIDEO_REVERSE: {
                    SettingItemInfo reverseTitleItem = SettingItemRecyclerAdapter.addItem(0,
                            getSourceString(SrcStringManager.SRC_devicesetting_selcet_type), "");
                    mData.add(reverseTitleItem);
                    if (json.contains("\"flipEnabled\"")) {
                        SettingItemInfo flipItem = SettingItemRecyclerAdapter.addItem(3,
                                getSourceString(SrcStringManager.SRC_devicesetting_reversal_up_down), "");
                        flipItem.setCheckBoxEnable(mRemoteInfo.getIPCam().getVideoManager().isFlipEnabled());
                        mData.add(flipItem);
                    }
                    if (json.contains("\"mirrorEnabled\"")) {
                        SettingItemInfo mirrorItem = SettingItemRecyclerAdapter.addItem(3,
                                getSourceString(SrcStringManager.SRC_devicesetting_reversal_left_right), "");
                        mirrorItem.setCheckBoxEnable(mRemoteInfo.getIPCam().getVideoManager().isMirrorEnabled());
                        mData.add(mirrorItem);
                    }
                    break;
                }
                default:
                    break;
            }
            // The adapter takes a copy of mData; later changes are made through mAdapter.getData().
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    /**
     * Device passed to initBase. It is passed on to the screens opened from here and used for the
     * thumbnail and home mode requests.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Handles taps per pane. Choice panes move the single tick to the tapped row, write its key
     * into mRemoteInfo, repaint and report through intentData. The advanced pane opens another
     * screen chosen by the row title, and the time record pane asks the host to switch fragment.
     */
    @Override
    public void onItemClick(View v, SettingItemInfo data, int position) {
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                // Every row other than the tapped one is unticked, including the switch and the
                // heading. The tapped row's key becomes the prompt type.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                        mRemoteInfo.getIPCam().getPromptSounds().setType(mAdapter.getData().get(i).getKey());
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;
            case TYPE_ACT_ADVANCED_MANAGER:
                // Each branch matches a row by comparing its displayed title with the localized
                // string. Each title therefore has to be unique in the list, and the first
                // matching branch wins.
                if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_device_information))) {
                    Bundle mExtra = new Bundle();
                    mExtra.putString("_remote_info", JAGson.getInstance().toJson(mRemoteInfo));
                    mExtra.putSerializable("_device_info", mDeviceInfo);
                    Router.build("com.bravora.modulemain.activity.setting.DeviceInfoActivity").with(mExtra).go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_setting_select_time))) {
                    // The chosen zone comes back as the int extra time_zone, which
                    // onActivityResult handles on its own.
                    Router.build("com.bravora.modulemain.activity.setting.TimeZoneActivity").requestCode(REQUEST_CODE_TIMEZONE).go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) {
                    Bundle bundle = new Bundle();
                    // The same DeviceSettingManagerActivity serves several panes. The pane type,
                    // the device and the current JSON go in the bundle, and an OK result carries
                    // edited JSON that rebuilds this pane.
                    bundle.putInt(BUNDLE_ACT_TYPE, TYPE_ACT_SAVING_TIME);
                    bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
                    bundle.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_SAVING_TIME)
                            .go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BUNDLE_ACT_TYPE, TYPE_ACT_DATE_FORMAT);
                    bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
                    bundle.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_DATE_FORMAT)
                            .go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BUNDLE_ACT_TYPE, TYPE_ACT_TIME_RECORD);
                    bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
                    bundle.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_TIME_RECODE)
                            .go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BUNDLE_ACT_TYPE, TYPE_ACT_VIDEO_MANAGER);
                    bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
                    bundle.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_VIDEO_SETTING)
                            .go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_password))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_device_info", mDeviceInfo);
                    // The password screen gets the device and the verify string from the settings'
                    // authorization part.
                    bundle.putString("bundle_remote_verify", mRemoteInfo.getAuthorization().getVerify());
                    Router.build("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity").with(bundle).go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_info", mDeviceInfo);
                    bundle.putString("device_id", mRemoteInfo.getIPCam().getDeviceInfo().getID());
                    Router.build("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity").with(bundle).go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
                    bundle.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
                    Router.build("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity")
                            .requestCode(REQUEST_CODE_COORDINATE)
                            .with(bundle)
                            .go(this);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
                    Bundle mExtra = new Bundle();
                    mExtra.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
                    mExtra.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
                    Router.build("com.bravora.modulemain.activity.setting.PrivacyMaskActivity")
                            .requestCode(REQUEST_CODE_PRIVACY_MASK)
                            .with(mExtra).go(this);
                }
                break;
            case TYPE_ACT_TIME_RECORD:
                // Any tap on this pane, on whichever row, asks the host to switch fragment;
                // nothing happens without a listener.
                if (settingCallInfo != null) {
                    settingCallInfo.switchFragment(typeAct, "");
                }
                break;
            case TYPE_ACT_SAVING_TIME:
                // The tapped row gets the tick, and the whole DaylightSavingTime object is
                // replaced by one parsed from the JSON that SettingUtil.getDSTJson gives for the
                // row's key. The old object is dropped, not edited.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                        String type = mAdapter.getData().get(position).getKey();
                        String str = SettingUtil.getDSTJson(type);
                        RemoteInfo.DaylightSavingTimeClass
                                daylightInfo = JAGson.getInstance().fromJson(str, RemoteInfo.DaylightSavingTimeClass.class);
                        mRemoteInfo.getIPCam().getSystemOperation().setDaylightSavingTime(daylightInfo);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;
            case TYPE_ACT_AC:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        String type = mAdapter.getData().get(i).getKey();
                        // The row keys are "50" and "60", which Integer.valueOf turns into the
                        // stored mode.
                        mRemoteInfo.getIPCam().setPowerLineFrequencyMode(Integer.valueOf(type));
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;

            case TYPE_ACT_HOME_MODE:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        String type = mAdapter.getData().get(i).getKey();
                        mRemoteInfo.getIPCam().getModeSetting().setConvenientSetting(type);
                        // Besides updating mRemoteInfo, sends the mode to the device at once
                        // through RemoteHelper, with the time zone as text (800 becomes "800") and
                        // the device's stored credentials.
                        RemoteHelper.setDeviceHomeMode(mDeviceInfo.getDeviceConnectKey(),
                                mDeviceInfo.getCurrentChannel(), type,
                                mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone() + "", "",
                                mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;

            case TYPE_ACT_DATE_FORMAT:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        String type = mAdapter.getData().get(i).getKey();
                        mRemoteInfo.getIPCam().getSystemOperation().setDateFormat(type);
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                if (TextUtils.isEmpty(data.getKey())) {
                    return;
                }
                String key = data.getKey();
                // The key must split into exactly two parts: Definition#HD gives [Definition, HD].
                // Heading rows and keys of any other shape return with no change and no report.
                if (key.split("#").length != 2) {
                    return;
                }
                // Only the list of the matched group is retouched, so ticks in the other groups
                // stay. An unknown prefix changes nothing but still repaints and reports.
                switch (key.split("#")[0]) {
                    case "Definition":
                        for (SettingItemInfo info : mDefinitionItemList) {
                            if (data.getKey().equals(info.getKey())) {
                                info.setSuccessIcon(true);
                                mRemoteInfo.getIPCam().getModeSetting().setDefinition(data.getKey().split("#")[1]);
                            } else {
                                info.setSuccessIcon(false);
                            }
                        }
                        break;
                    case "IRCutFilterMode":
                        for (SettingItemInfo info : mIRCutFilterModeItemList) {
                            if (data.getKey().equals(info.getKey())) {
                                info.setSuccessIcon(true);
                                mRemoteInfo.getIPCam().getModeSetting().setIRCutFilterMode(data.getKey().split("#")[1]);
                            } else {
                                info.setSuccessIcon(false);
                            }
                        }
                        break;
                    case "ImageStyle":
                        for (SettingItemInfo info : mImageStyleItemList) {
                            if (data.getKey().equals(info.getKey())) {
                                info.setSuccessIcon(true);
                                mRemoteInfo.getIPCam().getModeSetting().setImageStyle(data.getKey().split("#")[1]);
                            } else {
                                info.setSuccessIcon(false);
                            }
                        }
                        break;

                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;
            case TYPE_ACT_PROMPT_LANGUAGE:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        String type = mAdapter.getData().get(i).getKey();
                        mRemoteInfo.getIPCam().getPromptSounds().setType(type);
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;
            case TYPE_ACT_CHANEL:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        // Position 0 is channel 1, so position + 1 is the channel number; tapping
                        // position 4 sets channel 5.
                        mRemoteInfo.getIPCam().getWirelessManager().setChannel(position + 1);
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                intentData();
                break;
        }
    }

    /**
     * The row's check flag is read as the new switch value. The prompt tone and daylight saving
     * switches also add or remove the rows below them. Panes without a case here fall to default
     * and change nothing.
     */
    @Override
    public void onCheckBoxChange(View v, SettingItemInfo data, int position) {
        Log.d(TAG, "onCheckBoxChange: ----->" + data.getTitle() + "--" + data.isCheckBoxEnable());
        boolean state = data.isCheckBoxEnable();
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_alert_tone))) {
                    mRemoteInfo.getIPCam().getPromptSounds().setEnabled(state);
                    if (state) {
                        // Appends again the same row objects that updateUI built, after the switch
                        // row, then ticks them from the current type in the same way updateUI
                        // does.
                        for (SettingItemInfo info : mLanguageItemList) {
                            mAdapter.getData().add(info);
                        }
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i >= 2) {
                                // When the device has no prompt type, nothing is ticked and the
                                // loop stops here.
                                if (mRemoteInfo.getIPCam().getPromptSounds().getType() == null) {
                                    break;
                                }
                                String key = mRemoteInfo.getIPCam().getPromptSounds().getType();
                                boolean flag = key.equals(mAdapter.getData().get(i).getKey());
                                mAdapter.getData().get(i).setSuccessIcon(flag);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Each pass drops the last row and steps i back, relying on removeItem to
                        // shrink getData(). The loop ends once only the first row, the switch, is
                        // left; with five rows, four removals happen.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            }
                        }
                    }
                    intentData();
                }
                break;
            case TYPE_ACT_TIME_RECORD:
                if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_timeVideo))) {
                    mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(state);
                }
                intentData();
                break;
            case TYPE_ACT_SAVING_TIME:
                if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) {
                    mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().setEnabled(state);
                    if (state) {
                        // The stored country must not be null, because equals is called on it.
                        // Ticks are then set as in updateUI, with default also ticking row 2.
                        String country = mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().getCountry();
                        for (SettingItemInfo info : mDSTCountryItemList) {
                            mAdapter.getData().add(info);
                        }
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i >= 2) {
                                boolean flag = country.equals(mAdapter.getData().get(i).getKey());
                                mAdapter.getData().get(i).setSuccessIcon(flag);
                            }
                        }
                        if (country.equals("default")) {
                            mAdapter.getData().get(2).setSuccessIcon(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Strips rows from the end in the same way as the prompt tone switch,
                        // until only the switch row remains.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            }
                        }
                    }
                }
                intentData();
                break;
            case TYPE_ACT_VIDEO_REVERSE:
                // The row title decides whether the flip or the mirror flag is written. Either
                // way, the settings are reported afterwards.
                if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_reversal_up_down))) {
                    mRemoteInfo.getIPCam().getVideoManager().setFlipEnabled(state);
                } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_reversal_left_right))) {
                    mRemoteInfo.getIPCam().getVideoManager().setMirrorEnabled(state);
                }
                intentData();
                break;
            default:
                break;
        }

    }

    /**
     * The zone picked on the time zone screen (hours times 100) goes into the settings and its row;
     * the other screens hand back their edited copy, which the pane shows and passes on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the extra is missing, the zone defaults to 0, shown as GMT +0:00. The time zone row
        // is found by identity in the adapter's list, and only that row is repainted.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TIMEZONE && resultCode == Activity.RESULT_OK) {
            int timeZone = data.getIntExtra("time_zone", 0);
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setTimeZone(timeZone);
            mTimeZoneItemInfo.setContent(handleTimeStr(timeZone));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeZoneItemInfo));
            intentData();
        } else if (resultCode == Activity.RESULT_OK) {
            // A full rebuild: initBase parses the returned JSON, makes a new adapter, and drops
            // any rows the switches had added or removed. The new settings are then sent to the
            // host.
            initBase(typeAct, data.getStringExtra(BUNDLE_REMOTE_JSON), mDeviceInfo);
            intentData();
        }
    }

    /**
     * Serializes the whole of mRemoteInfo, not just the changed field, and gives it to the host
     * together with the pane type. It is called after each edit so the host holds the latest copy.
     */
    private void intentData() {
        if (settingCallInfo != null) {
            settingCallInfo.updateInfo(typeAct, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }

    /**
     * Views found in onCreateView; they are null until then.
     */
    JARecyclerView mRecyclerView;
    protected View mRootView;
    TextView mTitle;

    /**
     * Every pane type declared in this class has a case here. Any other value keeps 0, which is
     * not a valid resource id, so the string lookup would throw.
     */
    private void setTitle() {
        int titleName = 0;
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                titleName = SrcStringManager.SRC_prompt_sounds;
                break;
            case TYPE_ACT_MOTION_MANAGER:
                titleName = SrcStringManager.SRC_devicesetting_Motion_detection_management;
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                titleName = SrcStringManager.SRC_devicesetting_Video_image_settings;
                break;

            case TYPE_ACT_ADVANCED_MANAGER:
                titleName = SrcStringManager.SRC_devicesetting_advanced_settings;

                break;
            case TYPE_ACT_TIME_RECORD:
                titleName = SrcStringManager.SRC_devicesetting_Time_recording_management;
                break;
            case TYPE_ACT_SAVING_TIME:
                titleName = SrcStringManager.SRC_devSetting_daylightTime;
                break;
            case TYPE_ACT_AC:
                titleName = SrcStringManager.SRC_devSetting_acquisition;
                break;
            case TYPE_ACT_HOME_MODE:
                titleName = SrcStringManager.SRC_deviceSetting_mode_select;
                break;
            case TYPE_ACT_DATE_FORMAT:
                titleName = SrcStringManager.SRC_deviceSetting_dateFormatter;
                break;
            case TYPE_ACT_VIDEO_REVERSE:
                titleName = SrcStringManager.SRC_devicesetting_screen_inversion;
                break;
            case TYPE_ACT_CHANEL:
                titleName = SrcStringManager.SRC_gwdeviceSetting_set_signal_path;
                break;

            case TYPE_ACT_PROMPT_LANGUAGE:
                titleName = SrcStringManager.SRC_prompt_sounds_text;
                break;
        }
        setBaseTitle(getSourceString(titleName));
    }

    /**
     * Takes a zone in hours times 100 and puts a colon before the last two digits. For example,
     * 800 gives GMT +8:00 and -530 gives GMT -5:30. Zero has its own text.
     */
    private String handleTimeStr(int timeZone) {
        if (timeZone == 0) {
            return "GMT +0:00";
        } else {
            String lastStr = String.valueOf(timeZone);
            // Negative values keep their minus sign in the digits themselves, which is why only
            // positive zones get a + added.
            lastStr = lastStr.substring(0, lastStr.length() - 2) + ":" + lastStr.substring(lastStr.length() - 2);
            return timeZone > 0 ? "GMT +" + lastStr : "GMT " + lastStr;
        }
    }

    /**
     * Looks the string up through the fragment's Resources, so the fragment must be attached to a
     * context.
     */
    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Writes into the title view from onCreateView, so it must not be called before the view
     * exists.
     */
    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }
}
