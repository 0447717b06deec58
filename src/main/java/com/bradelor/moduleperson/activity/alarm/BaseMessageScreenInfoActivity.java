/*
 * Gives the alarm-message screens a shared startup. `onCreate` removes the window title, inflates
 * the layout the subclass names, binds views, and fills router parameters. It then paints the
 * action bar and status bar in one colour and restyles the title bar's back icon and title text.
 * `onDestroy` removes the extra status-bar view again, and subclasses supply `getLayoutId` and may
 * set the right-hand title icon.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

public abstract class BaseMessageScreenInfoActivity extends BaseActivity {

    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;

    @BindView(R2.id.common_title_more_fl)
    FrameLayout mTitleBarMoreFl;

    @BindView(R2.id.common_title_more_iv)
    ImageView mTitleBarMoreIv;

    @BindView(R2.id.common_title_title_tv)
    TextView mTitleBarTitleTv;

    protected void updateStatusBar (@ColorInt int statusColor) {
        StatusBarCompatUtil.removeStatusBarView(this);
        StatusBarCompatUtil.setStatusBarColor(this, statusColor);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to come ahead
        // of `setContentView`; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The `@BindView` fields exist only in the inflated layout, so binding must follow
        // `setContentView`; the title-bar fields stay null until then.
        ButterKnife.bind(this);
        // Fills subclass fields from intent extras, for example `mDeviceInfo` from "_device_info"
        // in the display screen's injector.
        Router.injectParams(this);

        int statusColor = getResources().getColor(R.color.src_c1);
        setActionBarColor(statusColor);
        updateStatusBar(statusColor);

        mTitleBarBackIv.setImageResource(R.drawable.common_utils_selector_title_back);
        mTitleBarTitleTv.setTextColor(getResources().getColor(R.color.src_white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusBarCompatUtil.removeStatusBarView(this);
    }

    protected abstract int getLayoutId();

    /**
     * Relies on `mTitleBarMoreIv` being bound, so call it only after `onCreate` has run.
     */
    protected void setTitleBarRightImage (@DrawableRes int res) {
        mTitleBarMoreIv.setImageResource(res);
    }
}
