package com.bravora.modulemain.activity.democenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.fragment.DemoCenterFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The demo center as a screen of its own (the "me" page opens it): the same list as the main
 * screen's tab, under a title bar.
 */
@Route("com.bravora.modulemain.activity.democenter.DemoCenterActivity")
public class DemoCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_demo_center_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_square));
        bindFinish();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.demo_center_content_fl, new DemoCenterFragment()).commit();
        }
    }
}
