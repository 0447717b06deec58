package com.dalvafen.device.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v4.text.TextUtilsCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.http.JAHttpManager;

import java.util.List;
import java.util.Locale;

/**
 * Base of the add-device screens: the title bar's back and title, toasts, a loading dialog that
 * drops the pending request (mHttpTag) when the user backs out of it, voice prompts, and the way
 * back to the device list.
 */
public class BaseActivity extends CommonActivity {
    /** The request a closed loading dialog or a closed screen cancels; 0 for none. */
    protected long mHttpTag;
    private LoadingDialog mLoadingDialog;
    private MediaPlayer mPlayer;

    @Override
    protected void onDestroy() {
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        releasePlayer();
        super.onDestroy();
    }

    /** The title bar's back: leaves the screen unless onBackClicked takes the tap. */
    public void bindBack() {
        View view = findViewById(R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackClicked()) {
                    finish();
                }
            }
        });
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            view.setRotation(180);
        }
    }

    /** @return true when the screen handled the title bar's back itself */
    protected boolean onBackClicked() {
        return false;
    }

    public void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }

    /** Plays a voice prompt (a raw sound); one at a time. */
    protected void playSound(int rawId) {
        releasePlayer();
        mPlayer = MediaPlayer.create(this, rawId);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int textId) {
        showToast(getSourceString(textId));
    }

    protected void showToast(int textId, int gravity) {
        Toast toast = Toast.makeText(this, getSourceString(textId), Toast.LENGTH_SHORT);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /** A toast with a picture above its text. */
    protected void showImageToast(int imageId, String text) {
        AlertToast toast = new AlertToast(this);
        toast.setImageResource(imageId);
        toast.setImageText(text);
        toast.show();
    }

    protected void showImageToast(int imageId, int textId) {
        showImageToast(imageId, getSourceString(textId));
    }

    protected void showLoading() {
        showLoading(true);
    }

    protected void showLoading(final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseActivity.this);
                    // Only backing out of the dialog drops the request: a dismiss is told later,
                    // when the next request may already be under mHttpTag.
                    mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mHttpTag != 0) {
                                JAHttpManager.getInstance().removeCall(mHttpTag);
                                mHttpTag = 0;
                            }
                        }
                    });
                }
                mLoadingDialog.setCancelable(cancelable);
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    protected void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    protected boolean isShowLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /** Adds a tappable line of text to a list of a simple screen (device_activity_list). */
    protected TextView addRow(ViewGroup list, CharSequence text, View.OnClickListener listener) {
        TextView row = (TextView) LayoutInflater.from(this).inflate(com.dalvafen.device.R.layout.device_item_text_row,
                list, false);
        row.setText(text);
        row.setOnClickListener(listener);
        list.addView(row);
        return row;
    }

    /** The screen the app's task started with (the device list), or null. */
    protected Activity getFirstActivity() {
        List<Activity> task = ApplicationHelper.getInstance().getCurrentTask();
        return task.isEmpty() ? null : task.get(0);
    }

    /**
     * Goes back to the first screen by closing every screen opened after it; with finishSelf
     * false this one stays open.
     */
    protected void backToFirstActivity(boolean finishSelf) {
        List<Activity> task = ApplicationHelper.getInstance().getCurrentTask();
        for (int i = task.size() - 1; i > 0; i--) {
            Activity activity = task.get(i);
            if (activity != this || finishSelf) {
                activity.finish();
            }
        }
        if (finishSelf && !task.contains(this)) {
            finish();
        }
    }
}
