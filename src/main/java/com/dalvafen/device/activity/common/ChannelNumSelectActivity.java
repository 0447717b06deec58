/*
 * Lists the fixed channel counts as rows and marks the row equal to the caller's current value.
 * Tapping a row returns that count with RESULT_OK and closes the screen.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/** Picks a device's channel count; the pick goes back as "intent_channel" (a string). */
public class ChannelNumSelectActivity extends BaseActivity {
    public static final String INTENT_CHANNEL = "intent_channel";
    /**
     * Rows appear in this order, and only these counts can be returned.
     */
    private static final int[] CHANNELS = {1, 4, 8, 9, 16, 25, 32, 36, 64};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_choose_channel));
        String current = getIntent().getStringExtra(INTENT_CHANNEL);
        ViewGroup list = findViewById(R.id.list_ll);
        for (final int channel : CHANNELS) {
            TextView row = addRow(list, String.valueOf(channel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is sent back as a string, the same form in which the current value
                    // arrives.
                    setResult(RESULT_OK, new Intent().putExtra(INTENT_CHANNEL, String.valueOf(channel)));
                    finish();
                }
            });
            // Compared as strings: a current value of "16" marks the 16 row, while a missing value
            // or an unlisted one such as "12" marks no row.
            row.setSelected(String.valueOf(channel).equals(current));
        }
    }
}
