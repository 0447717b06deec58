/*
 * Lets the user add a device by its cloud ID, or edit an existing one, through a list of rows
 * shown by DeviceAddItemRecyclerAdapter: ID, name, user and password, plus a channel count and
 * panorama switch when the local API is used. The launch intent fills the form. A DeviceInfo
 * switches to edit mode; otherwise a plain ID string or a scanned TutkQRCodeInfo seeds the ID row.
 * A later scan result updates the rows in place. On completion handleDevice2Server copies the rows
 * into mSetupInfo. The CHECK_ID_FORMAT task receives that object through getTaskParam and may hand
 * back a replacement in onTaskChanged; everything else is left to AddIPDeviceActivity.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.dialog.NewTipDialog;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 通过ID添加设备
 *
 */
@Route("com.dalvafen.device.activity.server.AddIDDeviceActivity")
public class AddIDDeviceActivity extends AddIPDeviceActivity {
    /**
     * Tag of the ID row. Rows are found by tag string, so onActivityResult, onImageClicked and
     * handleDevice2Server all depend on this matching the tag given when the row is built.
     */
    private static final String ITEM_DEV_ID = "item_dev_id";

    /**
     * Request code for the scanner opened from the ID row; results with any other code go to the
     * parent's onActivityResult.
     */
    private static final int REQUEST_SCAN_CODE = 345;

    @BindView(R2.id.other_tv)
    TextView mOtherTv;

    /**
     * Decides whether the ID row gets the scan icon; init clears it before the parent setup runs.
     */
    protected boolean isSupportCodeScan = true;
    /**
     * Set when the ID came from a TutkQRCodeInfo, from the launch intent or a scan;
     * handleDevice2Server records a written TUTK ID only when this is true.
     */
    private boolean mIsTutkId = false;
    /**
     * Copied from the edited device and passed to the user row's constructor in place of the true
     * the other editable rows get.
     */
    private boolean mCanModifyName = true;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_id;
    }

    @Override
    protected void init() {
        // Cleared before super.init() so the flag is already false whenever the ID row is built,
        // which selects the row without the scan icon.
        isSupportCodeScan = false;
        super.init();

        initView();
        // Selects the ID setup task set, whose CHECK_ID_FORMAT step is answered by onTaskChanged,
        // onTaskError and getTaskParam below.
        initTask(DeviceSetupType.ID);
    }

    @Override
    protected void initPriData() {
        initData();
    }

    private void initData() {
        // A DeviceInfo under "intent_setup_info" means edit mode; without it mSetupInfo starts
        // empty and is filled from the rows only at completion.
        DeviceInfo editDevice = (DeviceInfo) getIntent().getSerializableExtra("intent_setup_info");
        mSetupInfo = new DeviceSetupInfo();
        if (editDevice != null) {   // 编辑
            mEditMode = true;

            // The originals serve two purposes: handleDevice2Server falls back to them for rows
            // that do not exist, and compares against them to detect changes.
            mOriginUser = editDevice.getDevice_user();
            mOriginPassword = editDevice.getDevice_password();
            mOriginChannel = editDevice.getChannel_count();
            mOriginDeviceType = editDevice.getDevicetype();
            mOriginDeviceName = editDevice.getNickname();
            mCanModifyName = editDevice.isCanModifyName();

            mSetupInfo.setlDeviceId(editDevice.getDevice_id());
            mSetupInfo.setEseeId(editDevice.getEseeid());
            mSetupInfo.setDeviceNick(editDevice.getNickname());
            mSetupInfo.setDeviceUser(editDevice.getDevice_user());
            mSetupInfo.setDevicePassword(editDevice.getDevice_password());
            mSetupInfo.setChannelCount(editDevice.getChannel_count());
            mSetupInfo.setDeviceType(editDevice.getDevicetype());
            mSetupInfo.setTemp(editDevice.isTemp());
            // Only a monopoly value of exactly "1" changes the setup type; null, empty or any
            // other value keeps the default.
            if (!TextUtils.isEmpty(editDevice.getMonopoly())
                    && editDevice.getMonopoly().equals("1")) {
                mSetupInfo.setType(DeviceSetupType.MONOPOLY);
            }
            // These fields are static, so they stay set for every later DeviceSetupInfo until
            // changed; defaultNick becomes the hint of the name row below.
            DeviceSetupInfo.hasNickSet = true;
            DeviceSetupInfo.defaultNick = mSetupInfo.getDeviceNick();
        } else {
            // A throwaway object carries the ID into genDefaultNick, so mSetupInfo itself is not
            // touched in add mode.
            DeviceSetupInfo tempInfo = new DeviceSetupInfo();
            tempInfo.setEseeId(mSetupInfo.getEseeId());
            genDefaultNick(tempInfo);    // 生成默认nick
        }

        initAdapter();
    }

    private void initAdapter() {
        // 判断是否有默认的id
        String id = getIntent().getStringExtra("key_content_data");
        if (id == null) {
            TutkQRCodeInfo tutkQRCodeInfo = (TutkQRCodeInfo) getIntent().getSerializableExtra("key_code_data");
            if (tutkQRCodeInfo != null) {
                mIsTutkId = true;
                id = tutkQRCodeInfo.getDUID();
                // A channel count of 0 or less in the code keeps mOriginChannel unchanged; a count
                // of 4 makes the channel row show 4 and keeps the panorama row out.
                if (tutkQRCodeInfo.getChNum() > 0) {
                    mOriginChannel = tutkQRCodeInfo.getChNum();
                }
            } else {
                id = "";
            }
        }

        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);

        // Edit mode shows the stored ID with the false flag and ignores any ID extra; add mode
        // shows the extra's ID, with the scan icon only when isSupportCodeScan is true.
        DeviceAddItemInfo idItem
                = mEditMode
                ? new DeviceAddItemInfo(ITEM_DEV_ID,
                SrcStringManager.SRC_cloud_ID, mSetupInfo.getEseeId(),
                SrcStringManager.SRC_cloud_ID, false)
                : (isSupportCodeScan
                ? (new DeviceAddItemInfo(ITEM_DEV_ID,
                SrcStringManager.SRC_cloud_ID, id,
                SrcStringManager.SRC_cloud_ID, true,
                false, R.mipmap.icon_add_rich_scan, 0))
                : (new DeviceAddItemInfo(ITEM_DEV_ID,
                SrcStringManager.SRC_cloud_ID, id,
                SrcStringManager.SRC_cloud_ID, true)));
        mAdapter.addData(idItem);

        DeviceAddItemInfo nameItem
                = new DeviceAddItemInfo("item_dev_name",
                SrcStringManager.SRC_addDevice_name,
                mEditMode ? mSetupInfo.getDeviceNick() : "",
                DeviceSetupInfo.defaultNick,
                true);
        // Caps the nickname at 25 characters.
        nameItem.setContentMaxLength(25);
        mAdapter.addData(nameItem);

        // With forced random passwords no user or password rows are added, and handleDevice2Server
        // then keeps mOriginUser and mOriginPassword.
        if (DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM) {
            DeviceAddItemInfo userItem
                    = new DeviceAddItemInfo("item_dev_user",
                    SrcStringManager.SRC_addDevice_user_name,
                    mSetupInfo.getDeviceUser(),
                    SrcStringManager.SRC_addDecice_user_input,
                    mCanModifyName);
            mAdapter.addData(userItem);

            // Prefilled with mOriginPassword and given the hide and show icons as its pair of
            // images.
            DeviceAddItemInfo pwdItem
                    = new DeviceAddItemInfo("item_dev_psw",
                    SrcStringManager.SRC_password,
                    mOriginPassword,
                    SrcStringManager.SRC_addDevice_enter_password,
                    true, true, R.mipmap.device_icon_add_hide,
                    R.mipmap.device_icon_add_show);
            pwdItem.setForceFocusable(true);
            pwdItem.setActionDone(true);
            mAdapter.addData(pwdItem);
        }

        // Channel and panorama rows exist only with the local API; without it the original channel
        // count and device type are submitted.
        if (DeviceSetupInfo.isLocalAPI) {
            DeviceAddItemInfo channelItem
                    = new DeviceAddItemInfo("item_dev_channel",
                    SrcStringManager.SRC_addDevice_choose_channel,
                    "" + (mEditMode ? mSetupInfo.getChannelCount() : mOriginChannel),
                    true, R.mipmap.icon_arrow_right);
            mAdapter.addData(channelItem);

            // Pre-checked only for a device type above 0 with one channel, and without
            // mSingleChannelPanorama only in edit mode. Example: add mode, type 3, 1 channel gives
            // true, then false unless mSingleChannelPanorama is set.
            boolean panoDefault = false;
            if (mSetupInfo.getDeviceType() > 0 && mOriginChannel == 1) {
                panoDefault = true;
            }
            if (!mSingleChannelPanorama) {
                panoDefault = mEditMode && panoDefault;
            }
            // Kept in a field even when not added, so a later scan can add or remove it.
            mPanoramaItem
                    = new DeviceAddItemInfo("item_dev_sw",
                    SrcStringManager.SRC_addDevice_choose_panorama,
                    panoDefault, true);
            if (mOriginChannel == 1) {
                mAdapter.addData(mPanoramaItem);
            }
        }

        // With an ID already known in add mode, focus jumps to the name row; posted to the list so
        // it runs after this setup has returned.
        if (!TextUtils.isEmpty(id) && !mEditMode) {
            mDevItemRv.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.getData("item_dev_name").setRequestFocus(true);
                    mAdapter.notifyItem("item_dev_name");
                }
            });
        }
    }

    private void initView() {
        // Relies on mEditMode already being read from the intent. Edit mode hides the link to
        // IP/DDNS adding and the ID help text; add mode draws the link as underlined, antialiased
        // text.
        if (mEditMode) {
            mOtherTv.setVisibility(View.GONE);
            mNotFoundTv.setVisibility(View.GONE);
        } else {
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
            mOtherTv.getPaint().setUnderlineText(true);
            mOtherTv.getPaint().setAntiAlias(true);
            mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
            mOtherTv.setTextColor(getResources().getColor(R.color.src_c1));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_CAMERA with a non-empty result is handled. If permission is granted, the
        // scanner opens at once with startActivity; if it is denied, the camera dialog appears.
        if (requestCode == PermissionUtil.REQUEST_CAMERA && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, CodeScanActivity.class));
            } else {
                showNoCameraDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                // A cancelled scan leaves every row as it was.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // A plain content string takes priority over TUTK info; a result with neither is
                // ignored.
                String contentData = data.getStringExtra("key_content_data");    // 扫支持描普通二维码的
                if (contentData == null) {  // 只支持UID
                    TutkQRCodeInfo tutkQRCodeInfo = (TutkQRCodeInfo) data.getSerializableExtra("key_code_data");
                    if (tutkQRCodeInfo == null) {
                        return;
                    }
                    mIsTutkId = true;
                    mAdapter.getData(ITEM_DEV_ID).setContent(tutkQRCodeInfo.getDUID());
                    mAdapter.notifyItem(ITEM_DEV_ID);
                    if (tutkQRCodeInfo.getChNum() > 0) {
                        mOriginChannel = tutkQRCodeInfo.getChNum();
                        // The channel row exists only with the local API, hence the null check
                        // before updating it.
                        DeviceAddItemInfo itemInfo = mAdapter.getData("item_dev_channel");
                        if (itemInfo != null) {
                            itemInfo.setContent(tutkQRCodeInfo.getChNum() + "");
                            mAdapter.notifyItem("item_dev_channel");
                        }
                    }
                    // After a TUTK scan panorama is unchecked. More than one channel removes its
                    // row; otherwise it is added, so chNum 0 or 1 adds it. The full refresh runs
                    // only when addData or removeData did not return -1.
                    mPanoramaItem.setChecked(false);
                    if (tutkQRCodeInfo.getChNum() > 1) {
                        mDevItemRv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter.removeData(mPanoramaItem) != -1) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        if (mAdapter.addData(mPanoramaItem) != -1) {
                            mDevItemRv.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } else {
                    DeviceAddItemInfo idItem = mAdapter.getData(ITEM_DEV_ID);
                    idItem.setContent(contentData);
                    // Drops the forced focus on the ID row so the name row can take focus.
                    idItem.setForceFocusable(false);
                    mAdapter.notifyItem(ITEM_DEV_ID);

                    // 扫码完成后自动聚焦设备昵称
                    mDevItemRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.getData("item_dev_name").setRequestFocus(true);
                            mAdapter.notifyItem("item_dev_name");
                        }
                    }, 100);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo item) {
        switch (item.getTag()) {
            case ITEM_DEV_ID:
                // Ignored once mIsFinish is set. Without camera permission only the request is
                // made, and the scanner opens from onRequestPermissionsResult.
                if (!mIsFinish) {
                    if (!PermissionUtil.isHasCameraPermission(this)) {
                        PermissionUtil.requestCameraPermission(this);
                    } else {
                        Intent intent = new Intent(this, CodeScanActivity.class);
                        // Marks the scanner as opened from this screen; its result returns under
                        // REQUEST_SCAN_CODE.
                        intent.putExtra("key_from_id", true);
                        startActivityForResult(intent, REQUEST_SCAN_CODE);
                    }
                }
                return false;
            default:
                return super.onImageClicked(item);
        }
    }

    @OnClick(R2.id.other_tv)
    public void onOtherClicked() {
        // Opens the IP-based add screen unless setup is already finishing.
        if (!mIsFinish) {
            startActivity(new Intent(this, AddIPDeviceActivity.class));
        }
    }

    @Override
    @OnClick(R2.id.not_found_tv)
    public void onNotFoundClicked() {
        showNoFoundIdDialog();
    }

    @Override
    public void onCompleteClicked() {
        // 不符合要求的直接不允许提交
        String nick = mAdapter.getData("item_dev_name").getContent();
        // Only edit mode rejects an empty name, through code -14, which handleError passes to the
        // parent; add mode lets an empty name reach the parent's completion.
        if (mEditMode && TextUtils.isEmpty(nick)) {
            handleError(-14, null);
            return;
        }

        super.onCompleteClicked();
    }

    @Override
    protected void handleDevice2Server() {
        // Each value present in a row overrides the original; a missing row leaves the original in
        // place.
        String id = mAdapter.getData(ITEM_DEV_ID).getContent();
        String nick = mAdapter.getData("item_dev_name").getContent();
        String user = mOriginUser;
        String password = mOriginPassword;
        int channel = mOriginChannel;
        int type = mOriginDeviceType;

        DeviceAddItemInfo userItem = mAdapter.getData("item_dev_user");
        if (userItem != null) {
            user = userItem.getContent();
        }
        DeviceAddItemInfo pwdItem = mAdapter.getData("item_dev_psw");
        if (pwdItem != null) {
            password = pwdItem.getContent();
        }

        if (DeviceSetupInfo.isLocalAPI) {
            DeviceAddItemInfo channelItem = mAdapter.getData("item_dev_channel");
            if (channelItem != null) {
                // Non-numeric channel text leaves channel at mOriginChannel.
                try {
                    channel = Integer.parseInt(channelItem.getContent());
                } catch (NumberFormatException e) {
                }
            }
            DeviceAddItemInfo panoItem = mAdapter.getData("item_dev_sw");
            // Type is recomputed, even in edit mode: 46 when the panorama row exists and is
            // checked, otherwise 0.
            type = panoItem != null && panoItem.isChecked() ? 46 : 0;
        }

        mSetupInfo.setEseeId(id);
        // A 20-character DUID from a QR code is recorded as the written TUTK ID; a typed ID, or an
        // ID of any other length, gives null.
        mSetupInfo.setTutkIdWritten((mIsTutkId && id.length() == 20) ? id : null);
        mSetupInfo.setDeviceNick(nick);
        mSetupInfo.setDeviceUser(user);
        mSetupInfo.setDevicePassword(password);
        mSetupInfo.setChannelCount(channel);
        mSetupInfo.setDeviceType(type);

        if (mEditMode) {
            // Only a user or password change sets the changed flag; edits to nick, channel or type
            // leave it false.
            mSetupInfo.setInfoChanged(false);

            if (!user.equals(mOriginUser)
                    || !password.equals(mOriginPassword)) {
                mSetupInfo.setInfoChanged(true);
            }
        }
    }

    @Override
    protected void onTempDeviceEdit() {
        super.onTempDeviceEdit();

        // Sends the edited values for the stored device ID; onTaskFinish runs whatever the
        // response code, body or exception.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                mSetupInfo.getlDeviceId(), null, mSetupInfo.getDeviceUser(),
                mSetupInfo.getDevicePassword(),
                mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                mSetupInfo.getChannelCount(), null, true,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer responseCode, BaseInfo baseInfo, IOException ex) {
                        onTaskFinish();
                    }
                });
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, final Object obj, final boolean finished) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                // A returned DeviceSetupInfo replaces mSetupInfo, so later tasks and the result
                // screen see it; the next task starts only when the check reports finished.
                if (obj != null) {
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                if (finished) {
                    // 格式判断成功，通知下一个任务
                    doNextTask();
                }
                break;
            default:
                super.onTaskChanged(tag, obj, finished);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object obj) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                // Hides the progress before the error is shown, since the chain stops here.
                dismissLoading();
                handleError(obj);
                break;
            default:
                super.onTaskError(tag, obj);
                break;
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                // The format check gets mSetupInfo as its only argument, so it sees what
                // handleDevice2Server last wrote there.
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo baseInfo) {
        // -4 shows the empty-ID toast and -5 the illegal-ID toast; every code, including those
        // passed to the parent, returns true.
        switch (errorCode) {
            case -4:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, Toast.LENGTH_SHORT);
                break;
            case -5:
                showToast(SrcStringManager.SRC_cloud_ID_illegal, Toast.LENGTH_SHORT);
                break;

            default:
                super.handleError(errorCode, baseInfo);
                break;
        }
        return true;
    }

    private void initODM() {
    }

    private AlertDialog mCameraDialog;

    /**
     * Built once and reused on later denials. Cancel closes the whole screen; confirm opens the
     * permission page through PermissionUtil. On the first call show() runs before the content is
     * set, and the isShowing check then skips a second show.
     */
    private void showNoCameraDialog() {
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();

            mCameraDialog.setTitle(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.setContent(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddIDDeviceActivity.this.finish();
                }
            });
            mCameraDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(AddIDDeviceActivity.this);
                }
            });
        }

        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * Follows the same pattern as the camera dialog: built and shown once, then reused. The
     * confirm button only dismisses it.
     */
    private void showNoFoundIdDialog() {
        if (mNotFoundIdDialog == null) {
            mNotFoundIdDialog = new NewTipDialog(this);
            mNotFoundIdDialog.show();

            mNotFoundIdDialog.mTitleTv.setText(SrcStringManager.SRC_addevice_ID_location);
            mNotFoundIdDialog.mContentTv.setText(SrcStringManager.SRC_addevice_ID_location_device_body);
            // Loads the ID location picture into the dialog with Glide, caching the source image
            // on disk.
            Glide.with(this)
                    .load(R.mipmap.id_position_icon)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mNotFoundIdDialog.mTipIv);

            mNotFoundIdDialog.mTipIv.setVisibility(View.VISIBLE);
            mNotFoundIdDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);

            mNotFoundIdDialog.setClickListener(new NewTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    if (mNotFoundIdDialog != null && mNotFoundIdDialog.isShowing()) {
                        mNotFoundIdDialog.dismiss();
                    }
                }
            });
        }

        if (!mNotFoundIdDialog.isShowing()) {
            mNotFoundIdDialog.show();
        }
    }
}
