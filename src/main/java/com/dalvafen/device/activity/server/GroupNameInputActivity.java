/*
 * Checks the typed name, then creates the group with addGroup. Once that answers code 1, it puts
 * the picked camera ids into the group: through updateGroupTutkBond in local mode, or through
 * addGroupCamera otherwise. Both second steps share one listener. Code 1 leads to done, which
 * broadcasts "action_update_list" and returns to the first activity. Any other code at either step
 * leads to failed, which shows the server's error text when there is one. All view work from the
 * callbacks is posted through mHandler.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Names the new group of the picked channels (INTENT_CAMERA_IDS) and creates it in the account;
 * the device list is told to reload, and the user is back on it.
 */
@Route("com.dalvafen.device.activity.server.GroupNameInputActivity")
public class GroupNameInputActivity extends BaseActivity {
    /**
     * Extra key for the ArrayList<Long> of camera ids put there by GroupChannelSelectActivity.
     */
    public static final String INTENT_CAMERA_IDS = "intent_camera_ids";
    /**
     * The limit handed to LimitStringTool together with the name.
     */
    private static final int MAX_NAME_BYTES = 30;
    private static final String GROUP_TYPE = "0";

    /**
     * The callbacks post their view work here; onDestroy drops anything still queued.
     */
    private final Handler mHandler = new Handler();
    private EditText mNameEdt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_group_name);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_add_group));
        mNameEdt = findViewById(R.id.group_name_edt);
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        TextView doneTv = findViewById(R.id.common_title_right_tv);
        doneTv.setText(SrcStringManager.SRC_completion);
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void onDoneClicked() {
        // Trimmed, so a name made only of spaces counts as empty.
        String name = mNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.device_group_name_empty));
            return;
        }
        if (LimitStringTool.isMoreThanLimitCount(name, MAX_NAME_BYTES)) {
            showToast(getString(R.string.device_group_name_long));
            return;
        }
        @SuppressWarnings("unchecked")
        final List<Long> cameraIds = (List<Long>) getIntent().getSerializableExtra(INTENT_CAMERA_IDS);
        final String token = UserCache.getInstance().getAccessToken();
        // The group id is made on the phone from the clock, so two groups created in the same
        // millisecond would get the same id.
        final String groupId = "G" + System.currentTimeMillis();
        final BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        showLoading(false);
        controller.addGroup(token, groupId, name, GROUP_TYPE, DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
            @Override
            public void onResultBack(Integer code, DeviceInfo group, IOException e) {
                // Any code but 1 ends the flow here; the returned group is passed to failed for
                // its error text.
                if (code != 1) {
                    failed(group);
                    return;
                }
                // One listener serves whichever second step runs below, so both end the same way.
                JAResultListener<Integer, BaseInfo> joined = new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        if (code == 1) {
                            done();
                        } else {
                            failed(result);
                        }
                    }
                };
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    // The phone's store sets a group's cameras with the group (it answers no addGroupCamera).
                    List<CameraInfo> cameras = new ArrayList<>();
                    for (Long id : cameraIds) {
                        CameraInfo camera = new CameraInfo();
                        camera.setCamera_id(id);
                        cameras.add(camera);
                    }
                    // The group returned by addGroup is sent back with cameras that carry only
                    // their ids.
                    group.setCameralist(cameras);
                    controller.updateGroupTutkBond(Collections.singletonList(group), BaseInfo.class, joined);
                    return;
                }
                // Ids are sent as one comma-separated string, for example [12, 15] becomes
                // "12,15".
                controller.addGroupCamera(token, groupId, TextUtils.join(",", cameraIds), BaseInfo.class, joined);
            }
        });
    }

    private void done() {
        // Posted because done is called from the network callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Sent through LocalBroadcastManager, so only receivers inside this app get it.
                LocalBroadcastManager.getInstance(GroupNameInputActivity.this).sendBroadcast(new Intent("action_update_list"));
                backToFirstActivity(true);
            }
        });
    }

    private void failed(final BaseInfo result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (result != null && result.getError_description() != null) {
                    // The message reads as the unknown-error text followed by the server's
                    // description in brackets.
                    showToast(getSourceString(SrcStringManager.SRC_an_unknown_error) + " (" + result.getError_description() + ")");
                } else {
                    showToast(SrcStringManager.SRC_addDevice_network_failure);
                }
            }
        });
    }
}
