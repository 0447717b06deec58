/*
 * Shows two reset steps as a picture-and-text guide, plus one row that reports success to the
 * caller and closes the screen. Its static showGuide fills the guide list both here and on the
 * search help screen, which uses the same list layout.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.GuideAdapter;
import com.dalvafen.device.pojo.GuideItemInfo;

import java.util.Arrays;

/** A forgotten device password: how to reset the device; "done" answers RESULT_OK. */
@Route("com.dalvafen.device.activity.ResetDeviceActivity")
public class ResetDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_password_reset));
        // The two steps are handed to the guide list in this order: hold first, then wait.
        showGuide(this, (JARecyclerView) findViewById(R.id.guide_rv),
                new GuideItemInfo(R.mipmap.icon_add_pitch, R.string.device_reset_step_hold),
                new GuideItemInfo(R.mipmap.icon_add_flicker, R.string.device_reset_step_wait));
        addRow((ViewGroup) findViewById(R.id.list_ll), getSourceString(SrcStringManager.SRC_adddevice_ready),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving by the title bar's back finishes without this call, so the
                        // caller then gets RESULT_CANCELED and can tell the two exits apart.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /** Shows the steps of a guide in the list screen's guide list. */
    static void showGuide(BaseActivity activity, JARecyclerView guideRv, GuideItemInfo... steps) {
        // The guide list is made visible here; a screen that never calls this keeps whatever
        // visibility its layout gives that list.
        guideRv.setVisibility(View.VISIBLE);
        guideRv.setLayoutManager(new LinearLayoutManager(activity));
        GuideAdapter adapter = new GuideAdapter(activity);
        // Arrays.asList wraps the varargs array in the given step order; with no steps the adapter
        // gets an empty list.
        adapter.setGuideInfos(Arrays.asList(steps));
        guideRv.setAdapter(adapter);
    }
}
