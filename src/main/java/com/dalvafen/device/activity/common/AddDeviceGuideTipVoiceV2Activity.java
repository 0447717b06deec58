/*
 * Shows a voice-prompt variant of the add-device guide for the type passed in the intent; other
 * modules can open it by its route name. Setup follows the same order as the yes/no guide: the
 * views are bound, then initData reads the type info and builds the light-flash animator, then
 * initView sizes the guide image and loads the images and fixed Chinese texts. onResume and
 * onPause start and cancel the animator. It has a single confirmation button and a help link that
 * opens the help screen through the router.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.List;

/**
 * 添加设备指示指导页
 */
@Route("com.dalvafen.device.activity.common.AddDeviceGuideTipVoiceV2Activity")
public class AddDeviceGuideTipVoiceV2Activity extends BaseActivity {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.yes_btn)
    TextView mYesBtn;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    /**
     * Read from the INTENT_DEVICE_TYPE extra; initData and initView dereference it, so the extra
     * must be present.
     */
    private DeviceTypeInfo mTypeInfo;

    /**
     * Created only for light-flash devices, and run only between onResume and onPause.
     */
    private ValueAnimator mFlashAnimator = null;
    /**
     * Next frame index in the flash cycle; it is kept across pauses, so the cycle continues where
     * it stopped.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_guide_v2);
        ButterKnife.bind(this);

        // initData must run first because initView reads mTypeInfo.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFlashAnimator != null) {
            // start() restarts the animation from its beginning; frames continue at mFlashCount.
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFlashAnimator != null) {
            // Stops the repeat callbacks while the activity is not visible.
            mFlashAnimator.cancel();
        }
    }

    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");

        if (mTypeInfo.isSupportLightFlash()) {
            // Only the repeat callback is used, not the animated values, so each 700 ms repeat
            // swaps in one guide frame, forever.
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> imageIds = mTypeInfo.getGuideIds();
                    // With 2 guide images the loads go 0, 1, then the index reaches 2, resets to
                    // 0, and the cycle starts over.
                    if (mFlashCount >= imageIds.size()) {
                        mFlashCount = 0;
                    }
                    Glide.with(AddDeviceGuideTipVoiceV2Activity.this)
                            .load(imageIds.get(mFlashCount))
                            .dontAnimate()
                            .into(mGuideIv);
                    mFlashCount++;
                }
            });
        }

    }

    private void initView() {
        bindBack();

        // The title and button use fixed Chinese text rather than the shared string resources.
        mCommonTitleTv.setText("调试设备");
        mYesBtn.setText("已听到提示音");

        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            String lightFlashImageSize = mTypeInfo.getLightFlashImageSize();
            // Whitespace is stripped so " 100 x 60 " splits into "100" and "60".
            lightFlashImageSize = lightFlashImageSize.replaceAll("\\s+", "");

            try {
                String[] wh = lightFlashImageSize.split("x");
                // Any shape other than two parts leaves the layout size unchanged.
                if (wh.length == 2) {
                    ViewGroup.LayoutParams layoutParams = mGuideIv.getLayoutParams();
                    if (layoutParams != null) {
                        int w = Integer.parseInt(wh[0]);
                        int h = Integer.parseInt(wh[1]);
                        // Only positive sizes are converted to px; 0 and negative LayoutParams
                        // constants such as -2 for WRAP_CONTENT pass through.
                        if (w > 0) {
                            w = (int) DisplayUtil.dip2px(this, w);
                        }
                        if (h > 0) {
                            h = (int) DisplayUtil.dip2px(this, h);
                        }
                        layoutParams.width = w;
                        layoutParams.height = h;
                    }
                }
                mGuideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Integer> imageIds = mTypeInfo.getGuideIds();
        if (null != imageIds && imageIds.size() > 0) {
            if (!mTypeInfo.isSupportLightFlash()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the header to get the MIME type without decoding the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), imageIds.get(0).intValue(), options);

                String mimeType = options.outMimeType;
                // A GIF type loads through Glide's GIF decoder so it animates; anything else loads
                // as a still image.
                if (!TextUtils.isEmpty(mimeType) && mimeType.contains("gif")) {
                    // 如果是gif动画
                    Glide.with(this)
                            .load(imageIds.get(0))
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(mGuideIv);
                } else {
                    Glide.with(this)
                            .load(imageIds.get(0))
                            .dontAnimate()
                            .into(mGuideIv);
                }
            } else {
                // Light-flash devices show the first frame still until the animator swaps frames.
                Glide.with(this)
                        .load(imageIds.get(0))
                        .dontAnimate()
                        .into(mGuideIv);
            }
        }

        // Uses the first guide text id when present, otherwise a fixed reset instruction.
        List<Integer> textIds = mTypeInfo.getGuideTextIds();
        if (null != textIds && textIds.size() > 0) {
            mPromptTv.setText(textIds.get(0).intValue());
        } else {
            mPromptTv.setText("长按重置键,保持5秒以上\n直到设备发出“启动模式配置”提示音\n(此时提示灯变为闪烁))");
        }
        mPrompt2Tv.setText("有问题需要帮助?");

        // Glide replaces an earlier request on the same view, so this flicker icon is shown in
        // place of the guide image loaded above, until the flash animator, if any, loads its next
        // frame.
        Glide.with(this)
                .load(R.mipmap.icon_add_flicker)
                .into(mGuideIv);
    }

    @OnClick(R2.id.yes_btn)
    public void onYesClicked(View view) {
    }

    /**
     * Only the confirmation button gets pressed-state dimming; the help text is click-only.
     */
    @OnTouch({ R2.id.yes_btn})
    public boolean onButtonTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        // Returning false lets the click listener still receive the event.
        return false;
    }

    /**
     * 有问题需要帮助？
     */
    @OnClick(R2.id.prompt2_tv)
    public void onPrompt2Clicked(View view) {
        // Opens the help screen by its route string, so this module needs no compile-time
        // reference to that class.
        Router.build("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity").go(this);
    }
}
