/*
 * Shows a short guide before SmartLink: two rows, each pairing an image with its text. Below them
 * is a "ready" row whose tap opens WifiInfoSettingActivity through the router, by the route string
 * that class declares.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.GuideAdapter;
import com.dalvafen.device.pojo.GuideItemInfo;

import android.support.v7.widget.LinearLayoutManager;

import java.util.Arrays;

/** What SmartLink needs (the device waiting for set-up, the phone on 2.4 GHz Wi-Fi); then the Wi-Fi. */
@Route("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity")
public class AboutSmartLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A shared list layout in which the guide list starts hidden, so it is made visible here.
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        JARecyclerView guideRv = findViewById(R.id.guide_rv);
        guideRv.setVisibility(View.VISIBLE);
        guideRv.setLayoutManager(new LinearLayoutManager(this));
        GuideAdapter adapter = new GuideAdapter(this);
        // Rows show in this order: the set-up wait first, then the 2.4 GHz Wi-Fi tip.
        adapter.setGuideInfos(Arrays.asList(
                new GuideItemInfo(R.mipmap.icon_add_flicker, SrcStringManager.SRC_addDevice_help_text12),
                new GuideItemInfo(R.mipmap.icon_add_wifi_1, SrcStringManager.SRC_addevice_tip_5G)));
        guideRv.setAdapter(adapter);
        // addRow comes from BaseActivity and puts the row into list_ll below the guide.
        addRow((ViewGroup) findViewById(R.id.list_ll), getSourceString(SrcStringManager.SRC_adddevice_ready),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The route string must stay equal to the @Route on
                        // WifiInfoSettingActivity, or the tap goes nowhere.
                        Router.build("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity")
                                .go(AboutSmartLinkActivity.this);
                    }
                });
    }
}
