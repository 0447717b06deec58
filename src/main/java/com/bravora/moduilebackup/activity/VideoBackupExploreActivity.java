/*
 * Adds a bottom add button to the by-device backup list, using its own layout, which must also
 * hold every view the parent binds. The button is hidden in edit mode and opens the backup config
 * screen by route.
 */
package com.bravora.moduilebackup.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulebackup.R;
import com.bravora.modulebackup.R2;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

/** The video backups, with adding: choose a device's channel and copy its recordings. */
@Route("com.bravora.moduilebackup.activity.VideoBackupExploreActivity")
public class VideoBackupExploreActivity extends VideoBackupExploreByDeviceActivity {
    @BindView(R2.id.bottom_add_tv)
    TextView bottomAddTv;
    @BindView(R2.id.bottom_add_ll)
    LinearLayout bottomAddLl;

    @Override
    protected int getLayoutId() {
        return R.layout.video_backup_activity_explore;
    }

    /**
     * The parent's showMode runs first because it clears mEditMode when the list is empty, and the
     * line below reads it.
     */
    @Override
    protected void showMode() {
        super.showMode();
        bottomAddTv.setText(com.bravora.modulesrc.SrcStringManager.SRC_add);
        // Adding and deleting share the bottom: one at a time.
        bottomAddLl.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.bottom_add_tv)
    void addVideo(View view) {
        // Once the config screen closes, the parent's onResume reloads the list, so new backups
        // appear without further calls.
        Router.build("com.bravora.moduilebackup.activity.VideoBackupConfigActivity").go(this);
    }
}
