package com.bravora.commonutils.base;

import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bravora.commonutils.R;
import com.bravora.commonutils.odm.JAODMManager;

/**
 * Base of every module's activities: gives them the app configuration, the texts behind
 * SrcStringManager, and the colour of their title bar.
 */
public class CommonActivity extends AppCompatActivity {

    /** Loaded by the Application before any screen opens. */
    protected JAODMManager mODMManager = JAODMManager.mJAODMManager;

    /** The text of a SrcStringManager id. */
    public String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    /** Paints the screen's own title bar (the layout's common_title_bg_fl), when it has one. */
    public void setActionBarColor(@ColorInt int color) {
        View titleBar = findViewById(R.id.common_title_bg_fl);
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }
}
