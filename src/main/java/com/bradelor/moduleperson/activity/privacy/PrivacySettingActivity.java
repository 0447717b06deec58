/*
 * Shows five permission rows (location, microphone, notification, camera, album), each checked
 * according to its current grant state, and routes taps either to a runtime permission request or
 * to the app's system settings page. Rows are keyed by their localized titles. initData builds
 * these titles, and onResume, onItemClick and onRequestPermissionsResult use them to find rows.
 * onCreate must create the adapter in initView before initData fills it. Grant states are re-read
 * on every resume, and a row is marked checked as soon as a request is granted.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.PrivacySettingRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Path under which the router library opens this screen.
 */
@Route("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity")
public class PrivacySettingActivity extends BaseActivity implements PrivacySettingRecycleAdapter.onItemClickListener{
    /**
     * Same object as this, held as a Context for the PermissionUtil calls.
     */
    private Context mContext;

    @BindView(R2.id.title_tv)
    TextView mTitleTv;

    @BindView(R2.id.tips_tv)
    TextView mTipsTv;

    @BindView(R2.id.setting_rv)
    JARecyclerView mSettingRecyclerView;

    private PrivacySettingRecycleAdapter mAdapter;

    /**
     * Localized row titles that double as adapter lookup keys. They stay null until initData runs.
     */
    private String titleLocation;
    private String titleMicroPhone;
    private String titleNotification;
    private String titleCamera;
    private String titleAlbum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_privacy_setting);
        ButterKnife.bind(this);
        // Assigned before initView and initData, because initData passes it to PermissionUtil.
        mContext  = this;
        // Order matters: initData adds items to mAdapter, and mAdapter only exists once initView
        // has created it.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads every grant state each time the screen returns, since grants can change in
        // system settings while it is paused. A single notifyDataSetChanged then redraws all five
        // rows. Each getItemByTitle call relies on that row having been added in initData.
        if (mAdapter != null) {
            mAdapter.getItemByTitle(titleNotification).setCheck(PermissionUtil.isNotificationEnabled(mContext));
            mAdapter.getItemByTitle(titleLocation).setCheck(PermissionUtil.isHasLocationPermission(mContext));
            mAdapter.getItemByTitle(titleMicroPhone).setCheck(PermissionUtil.isHasRecordPermission(mContext));
            mAdapter.getItemByTitle(titleCamera).setCheck(PermissionUtil.isHasCameraPermission(mContext));
            mAdapter.getItemByTitle(titleAlbum).setCheck(PermissionUtil.isHasSDCardWritePermission(mContext));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_privacy_set);
        mTipsTv.setText(SrcStringManager.SRC_person_privacy_set_instructions);
        // The activity serves as the adapter's context and is also registered as its click
        // listener.
        mAdapter = new PrivacySettingRecycleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSettingRecyclerView.setAdapter(mAdapter);
        mSettingRecyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        titleLocation = getString(SrcStringManager.SRC_person_location_permission);
        titleMicroPhone = getString(SrcStringManager.SRC_person_microphone_permssions);
        titleNotification = getString(SrcStringManager.SRC_person_Notification_permission);
        titleCamera = getString(SrcStringManager.SRC_person_Camera_permissions);
        titleAlbum = getString(SrcStringManager.SRC_person_Album_permissions);

        // Rows appear in the order they are added here. Each starts checked or unchecked from the
        // current grant state.
        mAdapter.addClickableItem(titleLocation, getString(SrcStringManager.SRC_person_location_permission_instructions),
                R.mipmap.icon_location_permission,PermissionUtil.isHasLocationPermission(mContext));
        mAdapter.addClickableItem(titleMicroPhone, getString(SrcStringManager.SRC_person_microphone_permssions_instructions),
                R.mipmap.icon_microphone_permission,PermissionUtil.isHasRecordPermission(mContext));
        mAdapter.addClickableItem(titleNotification, getString(SrcStringManager.SRC_person_Notification_permission_instructions),
                R.mipmap.icon_notification_permission,PermissionUtil.isNotificationEnabled(mContext));
        mAdapter.addClickableItem(titleCamera, getString(SrcStringManager.SRC_person_Camera_permissions_instructions),
                R.mipmap.icon_camera_permissions,PermissionUtil.isHasCameraPermission(mContext));
        mAdapter.addClickableItem(titleAlbum, getString(SrcStringManager.SRC_person_Album_permissions_instructions),
                R.mipmap.icon_album_permissions,PermissionUtil.isHasSDCardWritePermission(mContext));
    }

    @Override
    public void onItemClick(View view, PrivacySettingRecycleAdapter.PrivacySettingItemInfo itemInfo) {
        String itemTitle = itemInfo.getTitle();
        if (itemTitle.equals(titleLocation)) {
            if (PermissionUtil.isHasLocationPermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestLocationPermission(mContext);
            }
        }else if(itemTitle.equals(titleMicroPhone)) {
            if (PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestRecordPermission(mContext);
            }
        }else if (itemTitle.equals(titleNotification)) {
            gotoNotifcationSetting();
        }else if (itemTitle.equals(titleCamera)) {
            if (PermissionUtil.isHasCameraPermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestCameraPermission(mContext);
            }
        }else if (itemTitle.equals(titleAlbum)) {
            if (PermissionUtil.isHasSDCardWritePermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestSDCardWrite(mContext);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission's result is read. For example, if REQUEST_LOCATION is granted, the
        // location row is set checked and redrawn through refreshClickableItem; the SD card, camera and
        // record requests do the same for album, camera and microphone. Any other granted code reaches
        // default and changes nothing. An empty or denied result falls to the else branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            switch (requestCode) {
                case PermissionUtil.REQUEST_LOCATION: {
                    mAdapter.getItemByTitle(titleLocation).setCheck(true);
                    mAdapter.refreshClickableItem(titleLocation);
                    break;
                }
                case PermissionUtil.REQUEST_CAMERA: {
                    mAdapter.getItemByTitle(titleCamera).setCheck(true);
                    mAdapter.refreshClickableItem(titleCamera);
                    break;
                }
                case PermissionUtil.REQUEST_SD_CARD_WRITE: {
                    mAdapter.getItemByTitle(titleAlbum).setCheck(true);
                    mAdapter.refreshClickableItem(titleAlbum);
                    break;
                }
                case PermissionUtil.REQUEST_RECORD: {
                    mAdapter.getItemByTitle(titleMicroPhone).setCheck(true);
                    mAdapter.refreshClickableItem(titleMicroPhone);
                    break;
                }
                default:
                    break;
            }
        }else {
            //判断如果之前有禁止过该权限
            if(permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0])){
                PermissionUtil.gotoPermissionPage(mContext);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the system application-details screen for this app, addressed by a package: URI built
     * from the package name. When the user comes back, onResume re-reads the notification state
     * and updates the row.
     */
    public void gotoNotifcationSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
