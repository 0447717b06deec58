package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Version-check notice: a message, with a turning icon while the check still runs (callers hide
 * updateIv for a final answer). Tapping outside closes it.
 */
public class UpdateLoadingDialog extends CommonDialog {

    public TextView contentTv;
    public ImageView updateIv;

    public UpdateLoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bravora.commonutils.R.layout.common_utils_dialog_update_loading_layout);
        contentTv = findViewById(com.bravora.commonutils.R.id.dialog_content_tv);
        updateIv = findViewById(com.bravora.commonutils.R.id.dialog_loading_iv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateIv.startAnimation(LoadingAnimation.newTurn());
    }

    @Override
    protected void onStop() {
        updateIv.clearAnimation();
        super.onStop();
    }
}
