/*
 * Shows the add-device guide for the device type passed in the intent: a guide image (still, GIF,
 * or cycled frames for light-flash devices), a prompt text and yes/no buttons. onCreate binds the
 * views, then initData reads the type info and builds the flash animator, then initView sizes the
 * image and loads images and texts. onResume and onPause start and cancel the animator. The type
 * info is shared by every step and forwarded to the next screen: "no" opens the reset screen,
 * while "yes" picks a pairing screen and finishes this one.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class AddDeviceGuideActivity extends BaseActivity {

    private static final String TAG = "AddDeviceGuide";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.no_btn)
    TextView mNoBtn;
    @BindView(R2.id.yes_btn)
    TextView mYesBtn;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    /**
     * Type description read from the INTENT_DEVICE_TYPE extra; every later step dereferences it,
     * so the activity requires that extra to be present.
     */
    private DeviceTypeInfo mTypeInfo;

    /**
     * Non-null only for light-flash devices; its repeats drive the frame cycling, and it runs only
     * between onResume and onPause.
     */
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index of the next guide image in the flash cycle; it survives cancel and start, so after a
     * pause the cycle continues where it stopped.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_guide);
        ButterKnife.bind(this);

        // initData must run first because initView reads mTypeInfo.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFlashAnimator != null) {
            // start() restarts the animation from its beginning, but frames resume at mFlashCount.
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFlashAnimator != null) {
            // Stops the repeat callbacks so no image loads run while the activity is not visible.
            mFlashAnimator.cancel();
        }
    }

    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");

        if (mTypeInfo.isSupportLightFlash()) {
            // The animated 0..5 values are never read; the 700 ms cycle repeats forever and only
            // its repeat callback matters, giving one frame change every 700 ms.
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> imageIds = mTypeInfo.getGuideIds();
                    // Wraps the index: with 3 guide images the loads go 0, 1, 2, then mFlashCount
                    // reaches 3, resets to 0 and image 0 loads again.
                    if (mFlashCount >= imageIds.size()) {
                        mFlashCount = 0;
                    }
                    // dontAnimate skips Glide's transition so each frame swap is instant.
                    Glide.with(AddDeviceGuideActivity.this)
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
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mNoBtn.setText(SrcStringManager.SRC_no);
        mYesBtn.setText(SrcStringManager.SRC_yes);

        // Optional explicit image size in dp, written as WIDTHxHEIGHT.
        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            String lightFlashImageSize = mTypeInfo.getLightFlashImageSize();
            // Whitespace is stripped first, so " 120 x 80 " becomes "120x80" and splits into "120"
            // and "80".
            lightFlashImageSize = lightFlashImageSize.replaceAll("\\s+", "");

            try {
                String[] wh = lightFlashImageSize.split("x");
                // Anything other than exactly two parts, such as a string using an uppercase X
                // that split does not match, leaves the layout size unchanged.
                if (wh.length == 2) {
                    ViewGroup.LayoutParams layoutParams = mGuideIv.getLayoutParams();
                    if (layoutParams != null) {
                        int w = Integer.parseInt(wh[0]);
                        int h = Integer.parseInt(wh[1]);
                        // Only positive values are converted from dp to px; zero and negatives
                        // pass through, so -2 keeps its LayoutParams meaning of WRAP_CONTENT and
                        // -1 of MATCH_PARENT.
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
                // Reached whenever parsing did not throw, even if the string had the wrong shape.
                mGuideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Integer> imageIds = mTypeInfo.getGuideIds();
        // With no guide ids, no image is loaded and the view shows what the layout gives it.
        if (null != imageIds && imageIds.size() > 0) {
            if (!mTypeInfo.isSupportLightFlash()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the resource header to learn its MIME type without allocating the
                // bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), imageIds.get(0).intValue(), options);

                String mimeType = options.outMimeType;
                // A type such as "image/gif" selects Glide's GIF decoder so the resource animates;
                // any other type loads as a still image.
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
                // For light-flash devices the first frame is shown still; the animator replaces it
                // on each repeat.
                Glide.with(this)
                        .load(imageIds.get(0))
                        .dontAnimate()
                        .into(mGuideIv);
            }
        }

        // Uses the first guide text id when present, otherwise the shared default help string.
        List<Integer> textIds = mTypeInfo.getGuideTextIds();
        if (null != textIds && textIds.size() > 0) {
            mPromptTv.setText(textIds.get(0).intValue());
        } else {
            mPromptTv.setText(SrcStringManager.SRC_addDevice_help_text2);
        }
        mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text12);
    }

    @OnClick(R2.id.no_btn)
    public void onNoClicked(View view) {
        // Opens the reset screen with the same type info; this activity stays on the back stack,
        // so back returns here.
        Intent intent = new Intent(this, AddDeviceResetActivity.class);
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
    }

    @OnClick(R2.id.yes_btn)
    public void onYesClicked(View view) {
        //处理进入配网页面逻辑
        Class target;
        // Checked in fixed priority: the MULTIPLE_HUAYI type always goes to SelectTypeAddDevice,
        // then the ODM host-page flag overrides any per-type target class, and
        // AddCommonDeviceActivity is the fallback.
        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
            target = SelectTypeAddDevice.class;
        } else if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
            target = ConnectDeviceHostActivity.class;
        } else if (mTypeInfo.getTargetClass() != null) {
            target = mTypeInfo.getTargetClass();
        } else {
            target = AddCommonDeviceActivity.class;
        }

        Intent intent = new Intent(this, target);
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
        // Unlike the "no" path, this removes the guide from the back stack once pairing starts.
        finish();
    }

    @OnTouch({R2.id.no_btn, R2.id.yes_btn})
    public boolean onButtonTouch(View view, MotionEvent event) {
        // Dims a pressed button to half opacity and restores it on release or cancel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // it and onNoClicked or onYesClicked fire.
        return false;
    }

}
