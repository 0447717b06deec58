/*
 * Shows the settings list for one camera and turns the user's edits into a single JSON command
 * that is sent back to the device. handleRemoteInfo collects capability JSON in two steps: first
 * the main unit, then the sub-device on the current channel. mergeDeviceInfo then fills IPCam
 * sections missing from the first reply with those from the second. handleListData builds the
 * rows, adding many of them only when a key appears in the original JSON text. Row clicks either
 * edit mRemoteInfo through a shared list dialog or open another screen whose result comes back
 * through onActivityResult and patches or replaces mRemoteInfo. setDeviceData serializes
 * mRemoteInfo, prunes fields the device did not report and sends the result through RemoteHelper;
 * firmware checks, a 4G card screen and a recording master switch with two mutually exclusive
 * sub-rows are handled alongside.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 设置list单项条目显示界面，方便进入相应模块设置。
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivityV2")
public class SingleSettingActivityV2 extends DeviceSettingActivity {

    private static final String TAG = "SingleSettingActivityV2";

    /**
     * 列表选择弹窗
     */
    private ListDialogFragment mDialogFragment;
    /**
     * Date-format row, created only when the original JSON contains the quoted key "dateFormat".
     * It is kept in a field so the dialog in handleDateFormat can rewrite its text and look up its
     * adapter index.
     */
    private SettingItemInfo mDateFormatInfo;

    /**
     * Prompt-sounds row, left unset when the device reports no PromptSounds. Request 17 in
     * onActivityResult rewrites its on/off text.
     */
    private SettingItemInfo mPromptInfo;

    /**
     * Home-mode row, created only when the platform setting allows home mode and the device
     * reports a non-null ConvenientSetting.
     */
    private SettingItemInfo mHomeModeInfo;
    /**
     * 时间录像管理
     */
    private SettingItemInfo mTimeRecordManagerItemInfo;

    /**
     * 视频采集
     */
    private SettingItemInfo mVideoRateItemInfo;
    /**
     * 录像设置
     */
    private SettingItemInfo mVideoSettingItemInfo;
    /**
     * Sub-rows of the recording master switch, always in the same order: motion detection at index
     * 0, time recording at index 1. processVideoSettingSubItemStatus and
     * handleVideoSetting(boolean) rely on this order. The list is reused and cleared on each
     * rebuild of the rows.
     */
    private List<SettingItemInfo> mVideoSettingList;

    /**
     * 固件版本
     */
    private SettingItemInfo mFirmwareInfo;
    /**
     * Both firmware dialogs are created on first use and then reused. onDestroy dismisses each one
     * that exists.
     */
    private AlertDialog mUpgradeDialog, mUpgradeingTipsDialog;
    /**
     * 视频图像设置项
     */
    private SettingItemInfo mVideoManagerItemInfo;

    /**
     * Raw JSON of the main unit from the first handleRemoteInfo call. While it is null, the next
     * reply is treated as the main unit's.
     */
    private String mFirstDeviceInfo;
    /**
     * Raw JSON of the sub-device from the second handleRemoteInfo call. Its sections only fill
     * gaps in the main JSON during mergeDeviceInfo.
     */
    private String mSecondDeviceInfo;

    @Override
    protected void initView() {
        super.initView();
        // One list dialog is shared by the date-format, home-mode and frequency pickers, and each
        // of them clears it before adding its own options.
        mDialogFragment = new ListDialogFragment();
    }

    @Override
    protected void onDestroy() {
        // Row references are dropped and open firmware dialogs are dismissed, so neither remains
        // tied to the window after it is destroyed.
        super.onDestroy();
        mVideoSettingItemInfo = null;
        if (mVideoSettingList != null) {
            mVideoSettingList.clear();
            mVideoSettingList = null;
        }
        if (mUpgradeDialog != null) {
            mUpgradeDialog.dismiss();
        }
        if (mUpgradeingTipsDialog != null) {
            mUpgradeingTipsDialog.dismiss();
        }
    }

    /**
     * Becomes true once the volume screen (request 21) returns RESULT_OK. Until then setDeviceData
     * strips AudioVolume from the payload, so a volume the user never touched is not sent.
     */
    private boolean mSetVolume = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below handles one request code used by the handle* methods: 12 storage, 14
        // motion detection, 15 image settings, 16 centre correction, 17 prompt sounds, 18 privacy,
        // 19 inversion, 20 time recording, 21 volume. A branch acts only on RESULT_OK. Most of
        // them replace mRemoteInfo with the JSON the child screen returns, so edits made there
        // become part of the next payload.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12 && resultCode == RESULT_OK) { // SD 卡格式化
            // The storage screen returns no JSON, so only the flag is set and mRemoteInfo stays as
            // it was.
            isUseFormatTFCard = true;
            return;
        }

        /* 运动检测返回 */
        if (requestCode == 14 && resultCode == RESULT_OK) { // 运动检测返回
            String info = data.getExtras().getString("result_info");
            try {
                // A parse failure is only logged, and the previous mRemoteInfo is kept.
                mRemoteInfo = JAGson.getInstance().fromJson(info, RemoteInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (requestCode == 17 && resultCode == RESULT_OK) { // 声音提示
            String json = data.getExtras().getString("remote_json");
            try {
                mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
                // If parsing or one of the nested getters throws, the exception is logged and
                // execution falls through to the later checks. None of them match code 17, so
                // nothing more happens.
                mPromptInfo.setContent(SettingUtil.getSwitchState(this, mRemoteInfo.getIPCam().getPromptSounds().isEnabled()));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mPromptInfo));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 15 && resultCode == RESULT_OK) {
            String videoJson = data.getExtras().getString("remote_json");
            // Codes 15, 16 and 18 all hand the returned JSON to the same updateUI call, with false
            // as its second argument.
            updateUI(videoJson, false);
            return;
        }

        if (requestCode == 16 && resultCode == RESULT_OK) {
            String coordinateJson = data.getStringExtra("remote_json");
            updateUI(coordinateJson, false);
            return;
        }

        if (requestCode == 18 && resultCode == RESULT_OK) {
            String coordinateJson = data.getStringExtra("remote_json");
            updateUI(coordinateJson, false);
            return;
        }
        if (requestCode == 19 && resultCode == RESULT_OK) {
            String remoteJson = data.getExtras().getString("remote_json");
            try {
                mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        /* 时间录制 */
        if (requestCode == 20 && resultCode == RESULT_OK) {
            String remoteJson = data.getExtras().getString("remote_json");
            try {
                mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
                // The row text is patched only in the layout without the master switch. In the
                // master layout the row carries a checkbox instead, which handleTimeRecord already
                // set before the screen opened.
                if (!mVideoSettingEnable && mTimeRecordManagerItemInfo != null && mAdapter != null) {
                    List<SettingItemInfo> itemInfoList = mAdapter.getData();
                    int tempIndex = -1;
                    for (int i = 0; i < itemInfoList.size(); i++) {
                        SettingItemInfo tempItemInfo = itemInfoList.get(i);
                        // The row is found by comparing titles. If no adapter row has that title,
                        // tempIndex stays -1 and no refresh is posted.
                        if (tempItemInfo.getTitle().equals(mTimeRecordManagerItemInfo.getTitle())) {
                            mTimeRecordManagerItemInfo.setContent(SettingUtil.getSwitchState(this, mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()));
                            tempIndex = i;
                            break;
                        }
                    }
                    if (tempIndex != -1) {
                        mAdapter.notifyItemChanged(tempIndex);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 音频音量响应
        if (requestCode == 21 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // The flag is set even when the result carries no extras, so AudioVolume will then be
            // sent with its current values.
            mSetVolume = true;
            if (extras != null) {
                // -1 stands for a value the volume screen did not return, so only values of 0 or
                // more overwrite the stored setting. For example, input 35 with no output value
                // changes only the input volume.
                int inputVolume =  extras.getInt("input_value", -1);
                int outputVolume = extras.getInt("output_value", -1);
                if (inputVolume >= 0) {
                    mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioInputVolume(inputVolume);
                }
                if (outputVolume >= 0) {
                    mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioOutputVolume(outputVolume);
                }

            }
        }

    }

    @Override
    protected boolean handleRemoteInfo(String remoteInfo) {
        /*
         * 这里需要先获取原始主机信息，再获取子设备信息
         */
        if (mFirstDeviceInfo == null) {
            mFirstDeviceInfo = remoteInfo;
            // An empty verify string or exactly "admin:" means no custom credentials are stored,
            // so the request below uses user "admin" with an empty password. Otherwise the stored
            // user and password are used.
            if (!TextUtils.isEmpty(mDeviceInfo.getVerify()) && !mDeviceInfo.getVerify().equals("admin:")) { // 需要获取子设备的密码账号来获取子设备的能力集
                RemoteHelper.getSubDeviceInfo(mConnectKey, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mCommandListener);
            } else {
                RemoteHelper.getSubDeviceInfo(mConnectKey, mCurrentChannel, "", "admin", "", mCommandListener); // 使用默认账号获取子设备信息
            }
            return false;
        }
        // mFirstDeviceInfo is never cleared in this file, so every call after the first one takes
        // this second path.
        if (mRemoteInfo != null) {
            try {
                // When mRemoteInfo already exists, its serialized form replaces the stored main
                // JSON. The values held in memory, not the raw first reply, then form the base of
                // the merge.
                mFirstDeviceInfo = JAGson.getInstance().toJson(mRemoteInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mSecondDeviceInfo = remoteInfo;
        mRemoteJson = mergeDeviceInfo();
        return true;
    }

    /**
     * 合并设备能力集信息
     * @return 合并后的设备信息
     */
    private String mergeDeviceInfo() {
        String json = mFirstDeviceInfo;
        try {
            JSONObject mainObject;

            mainObject = new JSONObject(mFirstDeviceInfo);
            JSONObject mainIPCam = mainObject.getJSONObject("IPCam");

            JSONObject subIPCam = new JSONObject(mSecondDeviceInfo).getJSONObject("IPCam");

            if (!mainIPCam.has("FisheyeSetting") && subIPCam.has("FisheyeSetting")) {
                mainIPCam.put("FisheyeSetting", subIPCam.get("FisheyeSetting"));
            }

            if (!mainIPCam.has("AlarmSetting") && subIPCam.has("AlarmSetting")) {
                mainIPCam.put("AlarmSetting", subIPCam.get("AlarmSetting"));
            }

            if (!mainIPCam.has("RecordManager") && subIPCam.has("RecordManager")) {
                mainIPCam.put("RecordManager", subIPCam.get("RecordManager"));
            }

            if (!mainIPCam.has("powerLineFrequencyMode") && subIPCam.has("powerLineFrequencyMode")) {
                mainIPCam.put("powerLineFrequencyMode", subIPCam.get("powerLineFrequencyMode"));
            }

            if (!mainIPCam.has("TfcardManager") && subIPCam.has("TfcardManager")) {
                mainIPCam.put("TfcardManager", subIPCam.get("TfcardManager"));
            }

            if (!mainIPCam.has("WirelessManager") && subIPCam.has("WirelessManager")) {
                mainIPCam.put("WirelessManager", subIPCam.get("WirelessManager"));
            }

            if (!mainIPCam.has("videoManager") && subIPCam.has("videoManager")) {
                mainIPCam.put("videoManager", subIPCam.get("videoManager"));
            }

            if (!mainIPCam.has("devCoverSetting") && subIPCam.has("devCoverSetting")) {
                mainIPCam.put("devCoverSetting", subIPCam.get("devCoverSetting"));
            }

            if (!mainIPCam.has("Lte") && subIPCam.has("Lte")) {
                mainIPCam.put("Lte", subIPCam.get("Lte"));
            }

            mainObject.put("IPCam", mainIPCam);
            json = mainObject.toString();

            Log.d(TAG, "mergeDeviceInfo----->" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void cacheRemoteInfo() {
        super.cacheRemoteInfo();

        if (mRemoteInfo != null && mDeviceInfo != null && mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getLte() != null) {
            LocalCacheManager cacheManager;
            File cacheFile;

            cacheFile = LocalCacheManager.getCacheFile("", 10, mDeviceInfo.getDeviceConnectKey(), "lte");
            cacheManager = new LocalCacheManager.Builder()
                    .setMaxDuration(Integer.MAX_VALUE)
                    .setCache(new StringCache())
                    .build();

            cacheManager.put(new StringCache.StringSource(cacheFile, JAGson.getInstance().toJson(mRemoteInfo.getIPCam().getLte())), cacheFile.getAbsolutePath(), 10);
        }
    }

    @Override
    protected void setDeviceData() {
        if (mRemoteInfo == null) {
            return;
        }
        /* 下发模式设置为 set */
        mRemoteInfo.setMethod("set");
        // Home mode is not part of this payload; handleHomeMode sends it on its own with a
        // separate command.
        mRemoteInfo.getIPCam().getModeSetting().setConvenientSetting("");

        // 不能因为认证信息缺失导致能力集按默认的空账号密码进行下发
        if (TextUtils.isEmpty(mRemoteInfo.getAuthorization().getVerify()) && !TextUtils.isEmpty(mDeviceInfo.getVerify()) && !mDeviceInfo.getVerify().equals("admin:")) {
            mRemoteInfo.getAuthorization().setVerify("");
            mRemoteInfo.getAuthorization().setPassword(mDeviceInfo.getDevicePwd());
            mRemoteInfo.getAuthorization().setUsername(mDeviceInfo.getDeviceUser());
        }

        /* 清空TF卡录像计划 */
        if (mRemoteInfo.getIPCam().getTfcardManager() != null) {
            mRemoteInfo.getIPCam().getTfcardManager().setTFcard_recordSchedule(null);
        }

        // 设备时间同步，时间单位秒
        if(mRemoteInfo.getIPCam()!= null && mRemoteInfo.getIPCam().getSystemOperation() != null &&
                mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() != null) {
            // Current time in whole seconds since the epoch, for example 1700000000. The same
            // decimal string is written to both the UTC and the local time field.
            int curTime = (int) (System.currentTimeMillis()/1000);
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setUTCTime(""+ curTime);
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setLocalTime(""+ curTime);
        }

        // json stays empty when the fisheye handling below is skipped or fails before serializing,
        // and the fallback after the block fills it in.
        String json = "";
        /* 鱼眼校正参数有变化时需转为整型下发，否则不下发 */

        if (mRemoteInfo.getIPCam().getFisheyeSetting() != null) {
            // With no FixMode the whole section is dropped from the object, so it is not
            // serialized.
            if (mRemoteInfo.getIPCam().getFisheyeSetting().getFixMode() == null) {
                mRemoteInfo.getIPCam().setFisheyeSetting(null);
            } else if (mRemoteInfo.getIPCam().getFisheyeSetting().getFixParam() != null) {
                try {
                    // The original device JSON is parsed again so that its fisheye section can be
                    // compared with the edited one as serialized text. Any difference, even in a
                    // single coordinate, counts as a change.
                    RemoteInfo remoteInfo = JAGson.getInstance().fromJson(mDeviceInfoJson, RemoteInfo.class);
                    String first = JAGson.getInstance().toJson(remoteInfo.getIPCam().getFisheyeSetting());
                    String second = JAGson.getInstance().toJson(mRemoteInfo.getIPCam().getFisheyeSetting());
                    boolean isChange = !first.equals(second);

                    json = JAGson.getInstance().toJson(mRemoteInfo);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject ipcam = jsonObject.optJSONObject("IPCam");
                    JSONObject fisheyeSetting = ipcam.optJSONObject("FisheyeSetting");
                    JSONArray fixParam = fisheyeSetting.optJSONArray("FixParam");


                    JSONObject obj;
                    if (isChange) {
                        for (int i = 0; i < fixParam.length(); i++) {
                            obj = fixParam.optJSONObject(i);
                            // Each coordinate, radius and angle is cast to int, which truncates
                            // toward zero: 512.7 becomes 512 and -3.9 becomes -3. A missing key
                            // yields NaN from optDouble, which casts to 0 and is then written in.
                            obj.put("CenterCoordinateX", (int) obj.optDouble("CenterCoordinateX"));
                            obj.put("CenterCoordinateY", (int) obj.optDouble("CenterCoordinateY"));
                            obj.put("Radius", (int) obj.optDouble("Radius"));
                            obj.put("AngleX", (int) obj.optDouble("AngleX"));
                            obj.put("AngleY", (int) obj.optDouble("AngleY"));
                            obj.put("AngleZ", (int) obj.optDouble("AngleZ"));
                            fixParam.put(i, obj);
                        }
                        fisheyeSetting.put("FixParam", fixParam);
                        ipcam.put("FisheyeSetting", fisheyeSetting);
                    } else {
                        // Unchanged fisheye parameters are left out of the payload entirely.
                        ipcam.remove("FisheyeSetting");
                    }
                    jsonObject.put("IPCam", ipcam);
                    json = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mRemoteInfo.getIPCam().setFisheyeSetting(null);
            }

            if (json.length() == 0) {
                json = JAGson.getInstance().toJson(mRemoteInfo);
            }
        } else {
            json = JAGson.getInstance().toJson(mRemoteInfo);
        }

        /* 如果原始设备信息存在，则移除原始json串中没有的字段 */
        if (!TextUtils.isEmpty(mDeviceInfoJson)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject ipcam = jsonObject.optJSONObject("IPCam");
                // If the payload has no IPCam or no AlarmSetting, the next call throws. The catch
                // then skips all the pruning below, and json goes out unpruned.
                JSONObject alarmSetting = ipcam.optJSONObject("AlarmSetting");
                JSONObject motionDetection = alarmSetting.optJSONObject("MotionDetection");
                JSONObject promptSounds = ipcam.optJSONObject("PromptSounds");
                JSONObject modeSetting = ipcam.optJSONObject("ModeSetting");

                if (motionDetection != null) {
                    if (!mDeviceInfoJson.contains("MotionRecord")) {
                        motionDetection.remove("MotionRecord");
                    }

                    alarmSetting.put("MotionDetection", motionDetection);
                    ipcam.put("AlarmSetting", alarmSetting);
                }

                if (promptSounds != null) {
                    if (!mDeviceInfoJson.contains("DoorbellRingCustom")) {
                        promptSounds.remove("DoorbellRingCustom");
                    }

                    if (!mDeviceInfoJson.contains("DoorbellRingEnabled")) {
                        promptSounds.remove("DoorbellRingEnabled");
                    }

                    ipcam.put("PromptSounds", promptSounds);
                }

                if (modeSetting != null) {
                    if (mDeviceInfoJson.contains("IRCutFilterModeProperty")) {
                        modeSetting.remove("IRCutFilterModeProperty");
                    }
                    // AudioVolume is sent only after the volume screen has returned RESULT_OK
                    // while this activity has been open.
                    if (!mSetVolume) {
                        modeSetting.remove("AudioVolume");
                    }

                    ipcam.put("ModeSetting", modeSetting);
                }

                // These two sections are removed on every send, whatever the original JSON
                // contains.
                ipcam.remove("DeviceInfo");
                jsonObject.remove("CapabilitySet");
                jsonObject.put("IPCam", ipcam);
                json = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 若关闭了录像开关，运动检测和时间录像也要关闭
        if (mVideoSettingEnable && mVideoSettingItemInfo != null && !mVideoSettingItemInfo.isCheckBoxEnable()) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONObject ipcam = obj.optJSONObject("IPCam");
                ipcam.optJSONObject("AlarmSetting").optJSONObject("MotionDetection").put("Enabled", false);
                ipcam.optJSONObject("TfcardManager").put("TimeRecordEnabled", false);
                json = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        Log.i(TAG, "onDataResult: ----->json = " + json);
        RemoteHelper.setDeviceInfo(mConnectKey, mCurrentChannel, json);
    }

    @Override
    protected void handleListData() {
        super.handleListData();

        /*
         * 数据更新时，仅仅删除可能动态变化的数据，使用新数据，不应变化的数据，不应重新创建，否则会出现重复创建的问题
         */
        for (int i = 1; i < mBasicSettingData.size(); ) {
            mBasicSettingData.remove(i);
        }

        /* 是否支持4G卡管理 */
        if (mOriginalRemoteJson.contains("Lte") && mOriginalRemoteJson.contains("ICCID")) {
            SharedPreferences sharedPreferences;
            sharedPreferences = getSharedPreferences("device4GInfo", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(mDeviceInfo.getDeviceEseeId() + "1", true).commit();

            try {
                JSONObject obj = new JSONObject(mOriginalRemoteJson);
                JSONObject ipcam = obj.getJSONObject("IPCam");
                JSONObject lte = ipcam.getJSONObject("Lte");
                String iccid = lte.getString("ICCID");
                if (iccid != null && !iccid.equals("")) {
                    SettingItemInfo lteManager;
                    lteManager = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management),
                            "");
                    lteManager.setEnablePadding(true);
                    mBasicSettingData.add(lteManager);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /* 是否支持设备WIFI */
        if (mOriginalRemoteJson.contains("\"wifiStationCanSet\"") && mRemoteInfo.getCapabilitySet().isWifiStationCanSet()) {
            SettingItemInfo equipmentWifiInfo;
            equipmentWifiInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI),
                    "",
                    getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI));
            equipmentWifiInfo.setEnablePadding(true);
            mBasicSettingData.add(equipmentWifiInfo);
        }

        /* 获取声音开关 */
        SettingItemInfo promptVoiceItemInfo;
        promptVoiceItemInfo = SettingItemRecyclerAdapter.addItem(3,
                getSourceString(SrcStringManager.SRC_deviceSettings_voice),
                "");
        promptVoiceItemInfo.setEnablePadding(true);
        // The checkbox starts from AudioEnabled in ModeSetting.
        promptVoiceItemInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getModeSetting().isAudioEnabled());
        mBasicSettingData.add(promptVoiceItemInfo);

        /* 获取声音提示 */
        if (mRemoteInfo.getIPCam().getPromptSounds() != null) {
            mPromptInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_prompt_sounds),
                    SettingUtil.getSwitchState(this, mRemoteInfo.getIPCam().getPromptSounds().isEnabled()),
                    getSourceString(SrcStringManager.SRC_prompt_sounds_content));
            mPromptInfo.setEnablePadding(true);
            mBasicSettingData.add(mPromptInfo);
        }

        /* 是否支持设备音量设置 */
        if (mOriginalRemoteJson.contains("AudioVolume") && (mOriginalRemoteJson.contains("\"AudioInputVolume\"") || mOriginalRemoteJson.contains("\"AudioOutputVolume\""))) {
            SettingItemInfo volumeInfo;
            volumeInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_device_volume),
                    "",
                    getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
            volumeInfo.setEnablePadding(true);
            mBasicSettingData.add(volumeInfo);
        }

        //判断是否支持智能家居模式
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
            if (mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting() != null) {
                mHomeModeInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_deviceSetting_mode_select),
                        SettingUtil.getHomeMode(this, mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting()));
                mHomeModeInfo.setEnablePadding(true);
                mBasicSettingData.add(mHomeModeInfo);
            }
        }

        /* 获取运动检测录制 */
        SettingItemInfo motionDetectionItemInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management),
                "");
        motionDetectionItemInfo.setEnablePadding(true);

        // 是否支持时间录制
        if (mOriginalRemoteJson.contains("\"TimeRecordEnabled\"")) {
            mTimeRecordManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management)
                    , SettingUtil.getSwitchState(this, mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled())
                    , getSourceString(SrcStringManager.SRC_devicesetting_Set_recording_schedule));
            mTimeRecordManagerItemInfo.setEnablePadding(true);
        }

        // Three layouts are possible. Without time recording, only the motion row is shown. With
        // time recording but without the master switch, the motion and time rows are shown with
        // on/off text. With mVideoSettingEnable, a master checkbox row is shown, and the two
        // sub-rows follow it only when motion detection or time recording is enabled.
        if (mTimeRecordManagerItemInfo == null) {
            mBasicSettingData.add(motionDetectionItemInfo);
        } else {
            if (!mVideoSettingEnable) {
                mBasicSettingData.add(motionDetectionItemInfo);
                mBasicSettingData.add(mTimeRecordManagerItemInfo);
            } else {
                //录像设置
                mVideoSettingItemInfo = SettingItemRecyclerAdapter.addItem(3,
                        getSourceString(SrcStringManager.SRC_devicesetting_record_setting),
                        "");
                mVideoSettingItemInfo.setEnablePadding(true);

                // The master row is checked if either mode is on. For example, motion on and time
                // off gives a checked master, with both sub-rows shown and only motion checked.
                boolean isRecordSetting = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()
                        || mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled();
                mVideoSettingItemInfo.setCheckBoxEnable(isRecordSetting);
                mBasicSettingData.add(mVideoSettingItemInfo);

                if (mVideoSettingList == null) {
                    mVideoSettingList = new ArrayList<>();
                } else {
                    mVideoSettingList.clear();
                }

                boolean isMotionDetectionSetting = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
                // Both sub-rows switch to item type 9 in this layout, and their state is carried
                // by the checkbox flags.
                motionDetectionItemInfo.setItemType(9);
                motionDetectionItemInfo.setCheckBoxEnable(isMotionDetectionSetting);

                boolean isTimeRecordSetting = mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled();
                mTimeRecordManagerItemInfo.setItemType(9);
                mTimeRecordManagerItemInfo.setCheckBoxEnable(isTimeRecordSetting);

                mVideoSettingList.add(motionDetectionItemInfo);

                // The time row's on/off text and schedule description are cleared in this layout.
                mTimeRecordManagerItemInfo.setContent("");
                mTimeRecordManagerItemInfo.setDescription("");
                mVideoSettingList.add(mTimeRecordManagerItemInfo);

                // When both modes are off, the sub-rows stay only in mVideoSettingList until
                // handleVideoSetting(boolean) inserts them.
                if (isRecordSetting) {
                    mBasicSettingData.addAll(mVideoSettingList);
                }
            }
        }


        /* 固件版本*/
        mFirmwareInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate),
                "");
        mFirmwareInfo.setEnablePadding(true);
        mBasicSettingData.add(mFirmwareInfo);

        SettingItemInfo storageInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSettings_deviceStorage),
                "");
        storageInfo.setEnablePadding(true);
        mBasicSettingData.add(storageInfo);

        /* 是否支持视频服务 */
        if (mOriginalRemoteJson.contains("\"Feature\"") && mOriginalRemoteJson.contains("\"Live\"") && mOriginalRemoteJson.contains("\"Record\"") && (mRemoteInfo.getIPCam().getFeature() != null)) {
            mVideoService = SettingItemRecyclerAdapter.addItem(3,
                    getSourceString(SrcStringManager.SRC_devicesetting_video_service),
                    "");
            mVideoService.setEnablePadding(true);
            boolean isVideoService = mRemoteInfo.getIPCam().getFeature().isLive() || mRemoteInfo.getIPCam().getFeature().isRecord();
            mVideoService.setCheckBoxEnable(isVideoService);
            mBasicSettingData.add(mVideoService);
        }

        //获取日期样式格式
        if (mOriginalRemoteJson.contains("\"dateFormat\"")) {
            // This row goes into mTimeSettingData, not the basic list.
            mDateFormatInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter),
                    SettingUtil.getOSDDateFormat(this, mRemoteInfo.getIPCam().getSystemOperation().getDateFormat()),
                    "");
            mDateFormatInfo.setEnablePadding(true);
            mTimeSettingData.add(mDateFormatInfo);
        }

        //是否支持镜像和翻转
        if (mOriginalRemoteJson.contains("\"flipEnabled\"") || mOriginalRemoteJson.contains("\"mirrorEnabled\"")) {
            SettingItemInfo screenInversionInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_screen_inversion),
                    "");
            mAdvancedSettingData.add(screenInversionInfo);
        }

        //视频图像设置
        if (mOriginalRemoteJson.contains("\"ModeSetting\"") && (mRemoteInfo.getIPCam().getModeSetting().getDefinition() != null ||
                mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode() != null
                || mRemoteInfo.getIPCam().getModeSetting().getImageStyle() != null)) {
            mVideoManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings),
                    "",
                    getSourceString(SrcStringManager.SRC_devicesetting_set_csc));
            mVideoManagerItemInfo.setEnablePadding(true);
            mAdvancedSettingData.add(mVideoManagerItemInfo);
        }

        // Shown only for a positive mode, and labelled with its value; 50 becomes "50HZ".
        if (mRemoteInfo.getIPCam().getPowerLineFrequencyMode() > 0) {
            mVideoRateItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devSetting_acquisition),
                    mRemoteInfo.getIPCam().getPowerLineFrequencyMode() + "HZ");
            mAdvancedSettingData.add(mVideoRateItemInfo);
        }

        /* 视频中心校正，无有效缩略图时移除 */
        if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getFisheyeSetting() != null
                && AdjustCoordinateActivity.checkMode(mRemoteInfo.getIPCam().getFisheyeSetting().getFixMode())) {
            final SettingItemInfo adjust = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction),
                    "");
            mAdvancedSettingData.add(adjust);

            ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getCurrentChannel(),
                    new ThumbManager.OnThumbCallback() {
                        @Override
                        public void onThumb(ThumbInfo thumbInfo) {
                            // A null thumbnail or a zero source width or height removes the row.
                            // The removal is posted with runOnUiThread and takes the row out of
                            // both the section list and the adapter data before refreshing.
                            if (null == thumbInfo || thumbInfo.getSourceWidth() == 0 || thumbInfo.getSourceHeight() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdvancedSettingData.remove(adjust);
                                        mAdapter.getData().remove(adjust);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
        }

        // Needs the key in the text and at least one cover entry.
        if (mOriginalRemoteJson.contains("devCoverSetting") && mRemoteInfo.getIPCam() != null
                && mRemoteInfo.getIPCam().getDevCoverSetting() != null && mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0) {
            SettingItemInfo privacyInfo;
            privacyInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_privacy_set),
                    "");
            mAdvancedSettingData.add(privacyInfo);
        }

        mPasswordSettingTitle.setTitle(getSourceString(SrcStringManager.SRC_setting_password_module));
        // Automatic check: the result can only mark the firmware row with a red icon and never
        // opens a dialog.
        checkFirmwareVersion(true);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo oItemInfo, int viewType) {
        // Dispatches by comparing the row title with localized strings; the first match runs its
        // handler and returns. The viewType argument is passed on to the motion and time handlers
        // as their position.
        super.onItemClick(view, oItemInfo, viewType);

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter))) {
            handleDateFormat();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds))) {
            handlePrompt();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            handleDeviceVolume();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_mode_select))) {
            handleHomeMode();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management))) {
            handleMotionDetection(oItemInfo, viewType);
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
            handleTimeRecord(oItemInfo, viewType);
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage))) {
            handleDeviceStorage();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_screen_inversion))) {
            handleScreenInversion();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_acquisition))) {
            handleVideoRate();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction))) {
            handleVideoCenterCorrection();
            return;
        }
        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
            handlePrivacySetting();
            return;
        }
        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings))) {
            handleVideoSetting();
            return;
        }
        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {
            handleEquipmentWifi();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            handleUpgrade();
            return;
        }

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management))) {
            handleLTEManager();
            return;
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo oItemInfo, int viewType) {
        super.onCheckBoxChange(view, oItemInfo, viewType);

        // The row's current checkbox flag is taken as the requested state. Only the recording
        // master row is handled here.
        boolean curSelect = oItemInfo.isCheckBoxEnable();

        if (oItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_record_setting))) {
            handleVideoSetting(curSelect);
            return;
        }
    }

    /**
     * 录像设置开关切换，显示或隐藏其子项
     *
     * @param isEnableVideoSetting 录像设置是否开启
     */
    private void handleVideoSetting(boolean isEnableVideoSetting) {
        int basicSettingIndex = -1;
        if (mBasicSettingData != null && !mBasicSettingData.isEmpty()) {
            basicSettingIndex = mBasicSettingData.indexOf(mVideoSettingItemInfo);
        }

        int adapterIndex = mAdapter.getData().indexOf(mVideoSettingItemInfo);
        if (!isEnableVideoSetting) {
            for (int i = 1; i < mVideoSettingList.size() + 1; i++) {
                SettingItemInfo settingItemInfo = mVideoSettingList.get(i - 1);
                if (basicSettingIndex > -1 && mBasicSettingData != null) {
                    mBasicSettingData.remove(settingItemInfo);
                }
                if (adapterIndex > -1 && mAdapter.getData().remove(settingItemInfo)) {
                    mAdapter.notifyItemRemoved(adapterIndex + 1);
                }
            }
        } else {
            for (int i = 0; i < mVideoSettingList.size(); i++) {
                SettingItemInfo settingItemInfo = mVideoSettingList.get(i);
                if (basicSettingIndex > -1 && mBasicSettingData != null && !mBasicSettingData.contains(settingItemInfo)) {
                    mBasicSettingData.add(basicSettingIndex + i + 1, settingItemInfo);
                }
                if (adapterIndex > -1 && !mAdapter.getData().contains(settingItemInfo)) {
                    mAdapter.getData().add(adapterIndex + i + 1, settingItemInfo);
                    mAdapter.notifyItemInserted(adapterIndex + i + 1);
                }
            }
        }
    }

    /**
     * 处理日期格式
     */
    private void handleDateFormat() {
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(
                SettingUtil.getOSDDateFormat(this, "YYYYMMDD"),
                "YYYYMMDD");

        mDialogFragment.addContentItem(
                SettingUtil.getOSDDateFormat(this, "MMDDYYYY"),
                "MMDDYYYY");

        mDialogFragment.addContentItem(
                SettingUtil.getOSDDateFormat(this, "DDMMYYYY"),
                "DDMMYYYY");

        mDialogFragment.setSelectItem(
                mRemoteInfo.getIPCam().getSystemOperation().getDateFormat());

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String value, int position) {
                mRemoteInfo.getIPCam().getSystemOperation().setDateFormat(value);
                mDateFormatInfo.setContent(SettingUtil.getOSDDateFormat(SingleSettingActivityV2.this, value));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mDateFormatInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 处理声音提示
     */
    private void handlePrompt() {
        // Opens the shared manager screen with act_type 1 and the current JSON. Its result returns
        // through request 17.
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 1);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        bundle.putSerializable("device_info", mDeviceInfo);
        Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity").requestCode(17).with(bundle).go(this);
    }

    /**
     * 处理设备音量
     */
    private void handleDeviceVolume() {
        Bundle bundle = new Bundle();
        // The whole RemoteInfo object is passed, but the result brings back only the two volume
        // integers.
        bundle.putSerializable("remote_info", mRemoteInfo);
        Router.build("com.bravora.modulemain.activity.setting.AudioVolumeActivity").with(bundle).requestCode(21).go(this);
    }

    /**
     * 处理智能家居模式
     */
    private void handleHomeMode() {
        // Offers "inside" and "outside". Unlike the other pickers, a choice is sent to the device
        // at once, along with the time zone as a string and the stored credentials.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(
                SettingUtil.getHomeMode(this, "inside"),
                "inside");

        mDialogFragment.addContentItem(
                SettingUtil.getHomeMode(this, "outside"),
                "outside");

        mDialogFragment.setSelectItem(
                mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting());

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String value, int position) {
                // While mSettingSetup is SETUP_TIME_SYNC, mode changes are refused with the
                // time-sync message.
                if (mSettingSetup == SETUP_TIME_SYNC) {
                    JAToast.show(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                    return;
                }
                mRemoteInfo.getIPCam().getModeSetting().setConvenientSetting(value);
                mHomeModeInfo.setContent(SettingUtil.getHomeMode(SingleSettingActivityV2.this, value));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHomeModeInfo));
                // 直接进行数据下发
                RemoteHelper.setDeviceHomeMode(mConnectKey, mCurrentChannel, value, mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone() + "", "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                // SETUP_HOME_MODE and the loading dialog wait for the device's reply to the
                // home-mode change.
                mSettingSetup = SETUP_HOME_MODE;
                mSettingLoadingDialog.show();
                isUseConvenientSetting = true;
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 处理运动检测界面
     *
     * @param itemInfo item info
     * @param position position
     */
    private void handleMotionDetection(SettingItemInfo itemInfo, int position) {
        // In the master layout, opening motion detection also selects it. Motion is enabled, time
        // recording is disabled, and the row at position + 1 is unchecked only if its title is
        // time recording, so the two stay exclusive. The screen then receives the current JSON and
        // the original device JSON under request 14.
        if (mVideoSettingEnable) {
            if (!mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) { // 如果未开启运动检测,先开启运动检测
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(true);
            }
            if (mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()) { //打开运动检测，关闭时间录像
                mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(false);
                List<SettingItemInfo> itemInfoList = mAdapter.getData();
                SettingItemInfo timeRecordItem = itemInfoList.get(position + 1);
                if (timeRecordItem.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                    timeRecordItem.setCheckBoxEnable(false);
                    mAdapter.notifyItemChanged(position + 1);
                }
            }
            if (!itemInfo.isCheckBoxEnable()) {
                itemInfo.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
            }
            processVideoSettingSubItemStatus(true);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        bundle.putString("remote_source_json", this.mDeviceInfoJson);
        Router.build("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity").requestCode(14).with(bundle).go(this);
    }

    /**
     * 处理时间录像管理界面
     *
     * @param itemInfo item info
     * @param position position
     */
    private void handleTimeRecord(SettingItemInfo itemInfo, int position) {
        // Mirrors handleMotionDetection: time recording is enabled, motion detection is disabled
        // and the row at position - 1 is unchecked if it is the motion row. The shared manager
        // screen opens with act_type 4 under request 20.
        if (mVideoSettingEnable) {
            if (!mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()) { //如果未开启时间录像,先开启时间录像开关
                mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(true);
            }
            if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) { //打开时间录像，关闭运动检测
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(false);
                List<SettingItemInfo> itemInfoList = mAdapter.getData();
                SettingItemInfo motionDetectionItem = itemInfoList.get(position - 1);
                if (motionDetectionItem.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management))) {
                    motionDetectionItem.setCheckBoxEnable(false);
                    mAdapter.notifyItemChanged(position - 1);
                }
            }
            if (!itemInfo.isCheckBoxEnable()) {
                itemInfo.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
            }
            processVideoSettingSubItemStatus(false);
        }
        mIsResponseUpdateUI = false;
        Bundle bundle;
        bundle = new Bundle();
        bundle.putInt("act_type", 4);
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity").with(bundle).requestCode(20).go(this);
    }

    /**
     * 处理设备更新界面
     */
    private void handleUpgrade() {
        // Blocked while a time sync is in progress. Otherwise a loading dialog is shown, and
        // either the upgrade dialog opens at once because the automatic check already found an
        // update, or a manual check runs whose result dismisses the loading dialog through
        // showUpgradeDialog.
        if (mSettingSetup == SETUP_TIME_SYNC) {
            JAToast.show(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        mLoadingDialog.show();
        if (isHasNewUpgrade) {
            showUpgradeDialog(true);
        } else {
            checkFirmwareVersion(false);
        }
    }

    /**
     * 处理存储卡界面
     */
    private void handleDeviceStorage() {
        if (mSettingSetup == SETUP_TIME_SYNC) {
            JAToast.show(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        // The storage screen receives only the device info, and its result is handled as request
        // 12.
        mIsResponseUpdateUI = false;
        Bundle bundle;
        bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        Router.build("com.bravora.modulemain.activity.setting.TFCardSettingActivity").requestCode(12).with(bundle).go(this);
    }

    /**
     * 处理镜像和翻转界面
     */
    private void handleScreenInversion() {
        // Opens the shared manager screen with act_type 6. Its JSON result replaces mRemoteInfo
        // through request 19.
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 6);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        bundle.putSerializable("device_info", mDeviceInfo);
        Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity").requestCode(19).with(bundle).go(this);
    }

    /**
     * 处理视频采集界面
     */
    private void handleVideoRate() {
        // The values "50" and "60" are parsed with Integer.valueOf on selection. The current mode,
        // turned into a string, preselects the matching entry.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem("50HZ", "50");
        mDialogFragment.addContentItem("60HZ", "60");
        mDialogFragment.setSelectItem("" + mRemoteInfo.getIPCam().getPowerLineFrequencyMode());

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String value, int position) {
                mRemoteInfo.getIPCam().setPowerLineFrequencyMode(Integer.valueOf(value));
                mVideoRateItemInfo.setContent(value + "HZ");
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoRateItemInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 视频中心校正界面
     */
    private void handleVideoCenterCorrection() {
        // Centre correction returns its JSON through request 16, which goes to updateUI.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        Router.build("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity").requestCode(16).with(bundle).go(this);

    }

    /**
     * 隐私遮挡设置
     */
    private void handlePrivacySetting() {
        // Privacy masking returns its JSON through request 18, which goes to updateUI.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        Router.build("com.bravora.modulemain.activity.setting.PrivacyMaskActivity").requestCode(18).with(bundle).go(this);
    }

    /**
     * 图像设置
     */
    private void handleVideoSetting() {
        // Opens the shared manager screen with act_type 5. Its JSON result goes to updateUI
        // through request 15.
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 5);
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity").with(bundle).requestCode(15).go(this);
    }

    /**
     * 设备wifi信息
     */
    private void handleEquipmentWifi() {
        // No request code is set, so nothing returns through onActivityResult. The device ID is
        // read from the IPCam DeviceInfo.
        Bundle bundle = new Bundle();
        mIsResponseUpdateUI = false;
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("device_id", mRemoteInfo.getIPCam().getDeviceInfo().getID());
        Router.build("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2").with(bundle).go(this);
    }

    /**
     * 检测版本更新
     */
    private void checkFirmwareVersion(boolean isFirstCheck) {
        // Returns silently when any link down to DeviceInfo is missing. Without a firmware
        // version, a manual check posts the "latest version" message through mHandler, and an
        // automatic check does nothing.
        if (mRemoteInfo == null) {
            return;
        }
        if (mRemoteInfo.getIPCam() == null) {
            return;
        }
        if (mRemoteInfo.getIPCam().getDeviceInfo() == null) {
            return;
        }
        String fwMagic = mRemoteInfo.getIPCam().getDeviceInfo().getFWMagic();
        String version = mRemoteInfo.getIPCam().getDeviceInfo().getFWVersion();
        String oemNumber = mRemoteInfo.getIPCam().getDeviceInfo().getOEMNumber();
        String id = mRemoteInfo.getIPCam().getDeviceInfo().getID();
        if (version != null) {
            Log.i(TAG, "checkDeviceUpdate: ------->version=" + version + ", fwMagic=" + fwMagic);
            checkFirmware(version, oemNumber, id, fwMagic, isFirstCheck);
        } else {
            // 自动检查时不提示结果
            if (isFirstCheck) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showUpgradeDialog(false);
                }
            });
        }
    }

    /**
     * lte 处理设备4G卡管理
     */
    private void handleLTEManager() {
        // Reads a SIM card cache file located by EseeId and the tag "sim_card", which is a
        // different file from the "lte" cache written in cacheRemoteInfo. try-with-resources
        // closes the reader. A missing file or a read error simply leaves the SIM info out of the
        // bundle.
        File cacheFile;
        SimCardInfo simCardInfo = null;

        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceEseeId())) {
            cacheFile = LocalCacheManager.getCacheFile("", 10, mDeviceInfo.getDeviceEseeId(), "sim_card");
            if (cacheFile.exists()) {
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(cacheFile))) {
                    simCardInfo = JAGson.getInstance().fromJson(reader, SimCardInfo.class);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        if (simCardInfo != null) {
            bundle.putSerializable("bundle_sim_info", simCardInfo);
        }

        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with(bundle).go(this);
    }

    /**
     * 检查版本
     *
     * @param version      版本号
     * @param oemNumber    oem号
     * @param esn          设备唯一标识
     * @param fwMagic      设备固件标识
     * @param isFirstCheck 是否为自动检查，true：则不显示提示信息，直接设置界面新图标
     */
    private void checkFirmware(final String version, String oemNumber, String esn, String fwMagic, final boolean isFirstCheck) {
        // An update is assumed only when requestID is 1 and the response's toString contains
        // "http". Any other ID, a null body or a failed request counts as no update, and the
        // IOException is not examined. Replies that arrive while the activity is finishing are
        // dropped. An automatic check sets isHasNewUpgrade and the red icon on the UI thread,
        // while a manual check posts showUpgradeDialog with the outcome.
        OpenAPIManager.getInstance().getDeviceController().checkFirmware(SingleSettingActivityV2.this, version, oemNumber, esn, fwMagic, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer requestID, BaseInfo baseInfo, IOException e) {
                if (isFinishing()) {
                    return;
                }

                boolean isExistenceUpdate = false;
                String message = "";
                if (requestID == 1) {
                    if (baseInfo != null) {
                        message = baseInfo.toString();
                    }
                    if (message.contains("http")) {
                        if (isFirstCheck) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isHasNewUpgrade = true;
                                    mFirmwareInfo.setRedIcon(true);
                                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFirmwareInfo));
                                }
                            });

                        }
                        isExistenceUpdate = true;
                    }
                }
                if (isFirstCheck) {
                    return;
                }

                if (isExistenceUpdate) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showUpgradeDialog(true);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showUpgradeDialog(false);
                        }
                    });
                }
            }
        });

    }

    /**
     * 版本升级更新
     *
     * @param isShowUpgradeDialog 是否有新版本，true 显示升级弹窗，false 提示已是最新版本
     */
    private void showUpgradeDialog(boolean isShowUpgradeDialog) {
        // Always dismisses the loading dialog first, then either shows the reusable upgrade
        // prompt, with its texts reset on each show, or shows a "latest version" toast.
        mLoadingDialog.dismiss();
        if (isShowUpgradeDialog) {
            if (mUpgradeDialog == null) {
                mUpgradeDialog = new AlertDialog(this);
            }
            mUpgradeDialog.show();
            mUpgradeDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1));
            mUpgradeDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_me_temporary));
            mUpgradeDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {

                @Override
                public void onAlertDialogClick(View view) {
                    int i = view.getId();
                    if (i == R.id.dialog_confirm_btn) {
                        if (mUpgradeingTipsDialog == null) {
                            mUpgradeingTipsDialog = new AlertDialog(SingleSettingActivityV2.this);
                        }
                        mUpgradeingTipsDialog.show();
                        mUpgradeingTipsDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
                        mUpgradeingTipsDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
                        mUpgradeingTipsDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
                        mUpgradeingTipsDialog.cancelBtn.setVisibility(View.GONE);
                        mUpgradeingTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The loading dialog is shown after the tips dialog closes unless
                                // the activity is destroyed or finishing.
                                if (!isDestroyed() && !isFinishing()) {
                                    mSettingLoadingDialog.show();
                                }
                            }
                        });
                        Toast.makeText(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_2), Toast.LENGTH_LONG).show();
                        // Sends the upgrade command with the current time in seconds since the
                        // epoch as its last argument, then marks the upgrade as started in the
                        // flags below.
                        RemoteHelper.setDeviceFirmwareUpgrade(mConnectKey, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(),(int)(System.currentTimeMillis()/1000));
                        isUseFirmwareUpdate = true;
                        // SETUP_UPGRADE marks an upgrade in progress. Screens that check for
                        // SETUP_TIME_SYNC show the time-sync message instead of opening.
                        mSettingSetup = SETUP_UPGRADE;
                    }
                }
            });

        } else {
            Toast.makeText(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_me_version_latest), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void handleSaveSuccess() {
        super.handleSaveSuccess();
        if (mVideoService != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ja_key_connect_message", mConnectKey);
            bundle.putInt("ja_key_video_service_state", mVideoService.isCheckBoxEnable() ? 1 : -1);
            Intent intent = new Intent("ja_key_video_service");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * 处理与启用录像管理相关的子项状态，与录像管理所选状态一致
     *
     * @param isViewItem true 选中运动检测，false 选中时间录像
     */
    private void processVideoSettingSubItemStatus(boolean isViewItem) {
        // true gives [checked, unchecked] and false gives [unchecked, checked], following the
        // fixed motion-then-time order. Only the flags are changed; the callers refresh the
        // adapter rows themselves.
        if (mVideoSettingList == null || mVideoSettingList.isEmpty()) {
            return;
        }

        int position = 1;
        if (isViewItem) {
            position = 0;
        }

        for (int i = 0; i < mVideoSettingList.size(); i++) {
            mVideoSettingList.get(i).setCheckBoxEnable(i == position);
        }
    }


    @Override
    protected boolean isSettingChange() {
        // Adds one case to the base check. In the master layout, with the master off and no change
        // reported by the base class, a change is still reported while time recording or motion
        // detection stays enabled in mRemoteInfo, so turning the master off counts as an edit and
        // setDeviceData sends both as false. If a nested getter throws, the base result is
        // returned.
        if (mVideoSettingEnable && mVideoSettingItemInfo != null && !super.isSettingChange() && !mVideoSettingItemInfo.isCheckBoxEnable()) {
            try {
                return mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()
                        || mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.isSettingChange();
    }
}
