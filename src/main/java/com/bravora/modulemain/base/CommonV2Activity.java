package com.bravora.modulemain.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.modulemain.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Base of the main screen: a sliding menu that can sit behind the content, the theme colour and
 * the title bar's text.
 */
public class CommonV2Activity extends CommonActivity {

    protected SlidingMenu slidingMenu;
    /** The theme colour's value (not its id). */
    protected int themeColorId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColorId = getResources().getColor(R.color.src_c1);
        slidingMenu = new SlidingMenu(this);
    }

    /** The menu's layout; call after setContentView, since the menu takes over the content. */
    public void setBehindContentView(int layoutResId) {
        slidingMenu.setMenu(layoutResId);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
    }

    public void toggleSlidingMenu() {
        slidingMenu.toggle();
    }

    public void setBaseTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
