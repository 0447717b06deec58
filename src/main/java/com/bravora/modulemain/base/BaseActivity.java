package com.bravora.modulemain.base;

import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.modulemain.R;

/**
 * Base of the main module's plain screens: the common title bar's text and back button on top of
 * CommonActivity's configuration and strings.
 */
public class BaseActivity extends CommonActivity {

    /** Writes the title into the layout's common_title_tv. */
    public void setBaseTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /** The title bar's back button (common_title_back_fl) closes the screen. */
    public void bindFinish() {
        View back = findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
