/*
 * Totals the app's mobile data for day indexes 0 through 29 from MobileDataStatisticsHelper. It
 * shows index 0 as today and the sum as the month, each formatted by Formatter.formatFileSize.
 */
package com.bradelor.moduleperson.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.helper.MobileDataStatisticsHelper;
import com.chenenyu.router.annotation.Route;

/** The mobile data the app used today and over the last 30 days. */
@Route("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity")
public class MobileDataStatisticsActivity extends BaseActivity {
    private static final int MONTH_DAYS = 30;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_mobile_data);
        bindBack();
        setThemeTitle(R.string.person_setting_mobile_data);
        long month = 0;
        // Day 0 is counted twice on screen: once inside this 30-day total and once on its own as
        // today. The long accumulator holds the running sum.
        for (int day = 0; day < MONTH_DAYS; day++) {
            month += MobileDataStatisticsHelper.getDayValue(this, day);
        }
        ((TextView) findViewById(R.id.today_tv)).setText(
                Formatter.formatFileSize(this, MobileDataStatisticsHelper.getDayValue(this, 0)));
        ((TextView) findViewById(R.id.month_tv)).setText(Formatter.formatFileSize(this, month));
    }
}
