package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * AlertDialog whose message scrolls, for long texts such as release notes. The title shows by
 * default; scrollTv is the message view (the same view as contentTv).
 */
public class ScrollAlertDialog extends AlertDialog {

    public TextView scrollTv;

    public ScrollAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_utils_dialog_scroll_alert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollTv = contentTv;
    }
}
