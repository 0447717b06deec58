package com.dalvafen.device.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/** The common alert with its title, text and two buttons set by string id and colour. */
public class AlertDialog extends com.bravora.commonutils.dialog.AlertDialog {

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    /** Call after show(), which builds the views. */
    @Override
    public void setTitle(int titleId) {
        titleTv.setText(titleId);
        titleTv.setVisibility(View.VISIBLE);
    }

    public void setContent(int contentId) {
        contentTv.setText(contentId);
    }

    public void setNegativeButton(int textId, int color, View.OnClickListener listener) {
        setButton(cancelBtn, textId, color, listener);
    }

    public void setPositiveButton(int textId, int color, View.OnClickListener listener) {
        setButton(confirmBtn, textId, color, listener);
    }

    /** The button closes the dialog, then does its action. */
    private void setButton(android.widget.Button button, int textId, int color, final View.OnClickListener listener) {
        button.setText(textId);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
