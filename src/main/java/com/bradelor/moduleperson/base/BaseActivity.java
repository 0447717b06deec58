/*
 * Base activity that gives screens a title-bar back button, title setters, two blocking loading
 * indicators, and cancellation of one pending HTTP call. mHttpTag is protected and is only read
 * and cleared here, so a nonzero value must be set elsewhere for cancellation to happen. When
 * either loading indicator is dismissed, or when the activity is destroyed, a nonzero tag is
 * passed to JAHttpManager.removeCall and then reset to zero, so each tag is removed at most once.
 * The indicators are created on first use and reused after that. Their show and dismiss calls are
 * posted through runOnUiThread.
 */
package com.bradelor.moduleperson.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingAnimation;
import com.bravora.commonutils.dialog.LoadingDialog;

import java.util.Locale;

public class BaseActivity extends CommonActivity {
    /**
     * Tag of the request to cancel; zero means there is nothing to cancel. Both dismiss listeners
     * and onDestroy share this one value.
     */
    protected long mHttpTag;
    private LoadingDialog mLoadingDialog;
    private LoadingAnimation mLoadingAnimation;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Zeroing the tag before the dialogs close below means their dismiss listeners find zero
        // and do not call removeCall a second time.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // Open indicators are dismissed before super.onDestroy so their windows are not left
        // attached to a destroyed activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        if (mLoadingAnimation != null && mLoadingAnimation.isShowing()) {
            mLoadingAnimation.dismiss();
        }
        super.onDestroy();
    }

    /** 添加自定义ActionBar返回按钮 */
    public void bindBack() {
        // The current layout must contain common_title_back_fl; otherwise findViewById returns
        // null and setOnClickListener throws.
        View view = findViewById(R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A layout direction of 1 is right-to-left, so the back icon is turned 180 degrees to
        // point the other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            view.setRotation(180);
        }
    }

    /**
     *
     * @param titleResId 标题
     */
    public void setThemeTitle(int titleResId){
        // Requires common_title_tv in the current layout; the cast fails if that id is not a
        // TextView.
        TextView titleTv = (TextView) findViewById(R.id.common_title_tv);
        titleTv.setText(this.getResources().getString(titleResId));
    }
    public void setThemeTitle(String tittle){
        TextView titleTv = (TextView) findViewById(R.id.common_title_tv);
        titleTv.setText(tittle);
    }

    protected void showLoading() {
        // A web page's bridge calls this on its own thread: the dialog is built on the UI thread,
        // where it is dismissed (one built elsewhere is dismissed there, away from its views).
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            return;
        }
        // Built once and reused. Its dismiss listener cancels the tagged request, so any dismissal
        // of this dialog also drops the call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(BaseActivity.this);
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if(mHttpTag != 0){
                        JAHttpManager.getInstance().removeCall(mHttpTag);
                        mHttpTag = 0;
                    }
                }
            });
        }
        // Not shown while the activity is finishing, because showing a dialog then can fail.
        // isShowing is checked on the calling thread, but show runs on the UI thread.
        if (! mLoadingDialog.isShowing() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.show();
                }
            });
        }
    }

    protected void dismissLoading() {
        // The dismiss is posted to the UI thread and fires the listener above, which cancels any
        // request still tagged in mHttpTag. It is checked there, after a show posted before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    protected void showLoadingAnimation() {
        // Works like showLoading but uses LoadingAnimation. Both indicators cancel the same single
        // mHttpTag.
        if (mLoadingAnimation == null) {
            mLoadingAnimation = new LoadingAnimation(BaseActivity.this);
            mLoadingAnimation.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if(mHttpTag != 0){
                        JAHttpManager.getInstance().removeCall(mHttpTag);
                        mHttpTag = 0;
                    }
                }
            });
        }
        if (!mLoadingAnimation.isShowing() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingAnimation.show();
                }
            });
        }
    }

    protected void dismissLoadingAnimation() {
        // Does nothing if the animation was never created or is already hidden, as seen on the UI
        // thread after a show posted before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mLoadingAnimation != null && mLoadingAnimation.isShowing()){
                    mLoadingAnimation.dismiss();
                }
            }
        });
    }
}
