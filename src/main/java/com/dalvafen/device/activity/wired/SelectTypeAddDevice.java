/*
 * Shows a connection-type choice screen for adding a device, driven by the DeviceTypeInfo that the
 * launching Intent carries under INTENT_DEVICE_TYPE. onCreate binds the views, reads that info,
 * and then fills in the button labels, guide image, prompt text and image size from it. The first
 * button opens a guide or common add screen. The second either opens a LAN add screen or switches
 * this page into a wired confirmation state, whose confirm button then picks the next screen.
 * Every path starts its target and finishes this activity, so the user cannot come back to this
 * choice.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideV2Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class SelectTypeAddDevice extends BaseActivity {

    /**
     * Extra key used both to read the DeviceTypeInfo here and to pass it on to the Wi-Fi path's
     * next screen.
     */
    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R2.id.guide_wired)
    ImageView mGuideWired;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.wifi_btn)
    TextView mWifiBtn;
    @BindView(R2.id.wired_btn)
    TextView mWiredBtn;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R2.id.sure_Layout)
    LinearLayout sureLayout;
    @BindView(R2.id.sureBtn)
    Button mSureBtn;

    /**
     * Set once in initData and read by initView and every handler, which all assume it is
     * non-null.
     */
    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_type_device_activity);
        // Binding must come before initView, which writes straight into the bound view fields.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * 初始化intent数据
     */
    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra(INTENT_DEVICE_TYPE);
    }

    /**
     * 初始化view，根据DeviceTypeInfo里参数，更改差异化UI
     */
    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        // With ODM buttons, the first entry labels mWifiBtn and the second labels mWiredBtn; any
        // later entries are counted but not shown. For example, a single entry leaves index at 1,
        // so the wired button is hidden.
        if (mTypeInfo.isSupportButtonODM()) {
            int index = 0;
            List<DeviceTypeInfo.MultipleButton> buttons = mTypeInfo.getMultipleButtons();
            for (DeviceTypeInfo.MultipleButton button : buttons) {
                if (index == 0) {
                    mWifiBtn.setText(button.getTextId());
                }else if (index == 1){
                    mWiredBtn.setText((button.getTextId()));
                }
                index++;
            }
            if(index==1){
                mWiredBtn.setVisibility(View.GONE);
            }
        } else {
            // Without ODM buttons, the two buttons get fixed no/yes labels.
            mWifiBtn.setText(SrcStringManager.SRC_no);
            mWiredBtn.setText(SrcStringManager.SRC_yes);
        }

        mGuideIv.setImageResource(mTypeInfo.getNetworkId());
        List<Integer> infoList = mTypeInfo.getNetworkTextIds();
        // A null list counts as zero messages, so the prompt keeps its layout text.
        int msgNum = infoList != null ? infoList.size() : 0;
        // 是否有说明文字
        if (null != infoList && msgNum > 0) {
            StringBuilder build = new StringBuilder();
            // Joins the strings with newlines and no trailing newline, e.g. three ids give
            // "a\nb\nc".
            for (int i = 0; i < msgNum; i++) {
                //最后一条不用加换行
                if (i != msgNum - 1) {
                    build.append(getString(infoList.get(i))).append("\n");
                } else {
                    build.append(getString(infoList.get(i)));
                }
            }
            // Several lines are left-aligned and push the info layout down by 40dp; a single line
            // keeps the layout defaults.
            if (msgNum > 1) {
                mPromptTv.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
                if (null != params) {
                    params.topMargin = (int) DisplayUtil.dip2px(this, 40);
                }
            }
            mPromptTv.setText(build.toString());
        }
        mPrompt2Tv.setText(SrcStringManager.SRC_device_mode_msg);
        // The confirmation area stays hidden until onWiredClicked switches to the wired state.
        sureLayout.setVisibility(View.GONE);
        mSureBtn.setText(SrcStringManager.SRC_device_connected);

        //图片尺寸
        if (!TextUtils.isEmpty(mTypeInfo.getNetworkedImageSize())) {
            // Whitespace is stripped from a "W x H" size, so " 200 x 150 " becomes "200x150" and
            // yields 200dp by 150dp converted to pixels. A value of zero or below is kept raw, so
            // -1 or -2 act as match_parent or wrap_content. A parse failure is logged and the
            // layout size is left unchanged.
            String imageSize = mTypeInfo.getNetworkedImageSize().replaceAll("\\s+", "");
            try {
                String[] imageInfos = imageSize.split("x");
                // Any other number of parts, such as "200" or "1x2x3", is ignored.
                if (imageInfos.length == 2) {
                    final ViewGroup.LayoutParams imageLp = mGuideIv.getLayoutParams();
                    if (null != imageLp) {
                        int imageWith = Integer.parseInt(imageInfos[0]);
                        int imageHeight = Integer.parseInt(imageInfos[1]);
                        imageLp.width = (imageWith > 0) ? (int) DisplayUtil.dip2px(this, imageWith) : imageWith;
                        imageLp.height = (imageHeight > 0) ? (int) DisplayUtil.dip2px(this, imageHeight) : imageHeight;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick(R2.id.wifi_btn)
    public void onWiFiClicked(View view) {
        // Defaults to the V2 guide, which is also the only target when ODM buttons are not
        // supported.
        Class<?> cls = AddDeviceGuideV2Activity.class;
        if (mTypeInfo.isSupportButtonODM()) {
            // MULTIPLE_HUAYI always goes to the common add screen, whatever its buttons are.
            if(mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI){
                cls = AddCommonDeviceActivity.class;
            }else {
                List<DeviceTypeInfo.MultipleButton> buttons = mTypeInfo.getMultipleButtons();
                DeviceType type = buttons.get(0).getType();
                // Only a WIRELESS first button changes the target: to the guide page if
                // hasGuidePage is set, otherwise to the common add screen. Other types keep the V2
                // guide.
                if (type == DeviceType.WIRELESS) {
                    cls = mTypeInfo.hasGuidePage()?
                            AddDeviceGuideActivity.class : AddCommonDeviceActivity.class;
                }
            }
        }
        Intent intent = new Intent(this, cls);
        // The type info is forwarded, and finish keeps Back from returning to this choice.
        intent.putExtra(INTENT_DEVICE_TYPE, mTypeInfo);
        startActivity(intent);
        finish();
    }

    @OnClick(R2.id.wired_btn)
    public void onWiredClicked(View view) {
        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
            // This intent carries no type info extra.
            startActivity(new Intent(this, AddLanDeviceActivity.class));
            finish();
        } else {
            // Otherwise the page switches in place: the wired image replaces the guide image, only
            // the first interface text is shown, and the confirmation area replaces the info and
            // second prompt. Calling it again just repeats the same state.
            mGuideIv.setVisibility(View.GONE);
            mGuideWired.setVisibility(View.VISIBLE);
            //图片
            mGuideWired.setImageResource(mTypeInfo.getNetworkInterfaceId());
            //文案
            List<Integer> infoList = mTypeInfo.getNetworkInterfaceTextIds();
            if (null != infoList && infoList.size() > 0) {
                mPromptTv.setText(infoList.get(0));
            }
            mPrompt2Tv.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            sureLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.sureBtn)
    public void onSureClicked(View view) {
        // Defaults to the common add screen. Only a MULTIPLE type with ODM buttons whose second
        // button is WIRELINE goes to the wired search screen. Neither intent carries the type
        // info.
        Class<?> cls = AddCommonDeviceActivity.class;
        switch (mTypeInfo.getType()){
            case MULTIPLE:
                if(mTypeInfo.isSupportButtonODM()){
                    List<DeviceTypeInfo.MultipleButton> buttons = mTypeInfo.getMultipleButtons();
                    DeviceType type = buttons.get(1).getType();
                    switch (type){
                        case WIRELINE:
                            cls =  SearchWiredDeviceActivity.class;
                            break;
                    }
                }
                break;
        }
        startActivity(new Intent(this,cls));
        finish();
    }

    @OnTouch({R2.id.wifi_btn, R2.id.wired_btn,R2.id.sureBtn})
    public boolean onButtonTouch(View view, MotionEvent event) {
        // Dims the button to half alpha while it is pressed and restores it on release or cancel.
        // Returning false leaves the event unconsumed, so the click handlers still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        return false;
    }
}
