/*
 * One layout is inflated at construction and its icon and text views are kept, so makeText and the
 * setters only change those views before show; the toast sits at the screen centre with no offset.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;

/**
 * Toast in the middle of the screen: an optional icon above a short text.
 */
public class AlertToast extends Toast {

    private final ImageView mImageView;
    private final TextView mTextView;
    private final Context mContext;

    public AlertToast(Context context) {
        super(context);
        mContext = context;
        // Inflated without a parent, since the toast puts the view in its own window.
        View view = LayoutInflater.from(context).inflate(R.layout.common_utils_toast_alert_layout, null);
        mImageView = view.findViewById(R.id.toast_iv);
        mTextView = view.findViewById(R.id.toast_tv);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /** A text-only AlertToast. */
    public static AlertToast makeText(Context context, String text, int duration) {
        AlertToast toast = new AlertToast(context);
        // makeText hides the icon; setImageResource later sets the image but leaves it hidden, so
        // a caller shows it through getImageView.
        toast.mImageView.setVisibility(View.GONE);
        toast.mTextView.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setImageText(String text) {
        mTextView.setText(text);
    }

    public void setImageText(int textId) {
        // Resolved with the context given to the constructor.
        setImageText(mContext.getString(textId));
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
