/*
 * Shows a splash screen for up to three seconds, then moves on to the main screen or the login
 * screen. On create it shows a cached ad image from disk if one exists, requests the current ad
 * from the server, and starts a countdown. Three things can trigger startAct(): the countdown
 * ending, the user pressing skip, or the server reporting no ad. The countdown and the network
 * callback both check the shared mIsClickSkip flag, so neither acts once the splash has decided to
 * leave. A freshly loaded ad replaces the shown image and overwrites the cached file for the next
 * launch.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

@Route("com.dalvafen.modulelogin.activity.SplashActivity")
public class SplashActivity extends BaseActivity {

    @BindView(R2.id.splash_bg_iv)
    ImageView mBackgroundIv;
    @BindView(R2.id.skip_tv)
    TextView mSkipTv;

    /**
     * Decoded from the cached ad file in onCreate. When non-null, it serves as Glide's placeholder
     * while the newer ad downloads.
     */
    private Drawable mDrawable;
    /**
     * The read in onCreate and the write in saveAdv both use this name, so each downloaded ad
     * replaces the one shown on the next launch.
     */
    private String oldFileName = "AppAdvImg.jpg";
    /**
     * Set once the splash has decided to leave, by skip or by the countdown. It stops late network
     * results and a second countdown finish from acting.
     */
    private boolean mIsClickSkip;

    /**
     * When true, startAct goes straight to the main screen without checking the stored login, and
     * startMainAct switches OpenAPIManager to its local API.
     */
    private boolean mOnlyExperienceMode = false;
    private UserCache mUserCache;
    private MyCountDown mCountDown;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.initCheckStatusBarEnable(this);
        //不是任务栈根Activity时直接关闭
        if (!isTaskRoot()) {
            // Returning here also skips creating mCountDown, which is why onDestroy checks it for
            // null.
            finish();
            return;
        }
        setContentView(R.layout.login_activity_splash);
        ButterKnife.bind(this);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Resets the visibility flags each time the system changes them, so the splash
                // keeps the settings chosen here.
                decorView.setSystemUiVisibility(3846);
            }
        });

        mUserCache = UserCache.getInstance();
        JALoginRegisterForgot temp = mODMManager.getJaLoginRegisterForgot();
        // Only a config that has a login section can turn on experience-only mode; otherwise it
        // stays false.
        if (temp != null && temp.getLogin() != null) {
            mOnlyExperienceMode = temp.getLogin().isForbiddenLoginMode();
        }
        File imgFile = new File(FileUtil.getIMGADV(oldFileName));
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            // decodeFile gives null for a file it cannot decode. In that case no placeholder is
            // used, and the remote image loads without one.
            if (bitmap != null) {
                mDrawable = new BitmapDrawable(getResources(), bitmap);
                Log.i("xxx", "onCreate: ------->" + mDrawable);
                setAdvImgHW(bitmap.getWidth(), bitmap.getHeight());
            }
        }
        getAdvUrl();

        // Three seconds, ticking each second. onTick is empty, so only onFinish has an effect.
        mCountDown = new MyCountDown(3 * 1000, 1000);
        mCountDown.start();


    }

    @Override
    protected void onDestroy() {
        // Leaving the splash (back) stops the countdown, so it can't open the next screen later.
        if (mCountDown != null) mCountDown.cancel();
        super.onDestroy();
    }

    private boolean quickLogin() {
        // A zero expiry or an empty token means there is no saved session to reuse.
        if (mUserCache.getExpireIn() == 0 || TextUtils.isEmpty(mUserCache.getAccessToken()))
            return false;

        // The expiry is compared with the current time in seconds, so it holds an absolute moment.
        // With expireIn 2000, a clock at 1500 s reuses the session, while a clock at 2000 s does
        // not.
        return System.currentTimeMillis() / 1000 < mUserCache.getExpireIn();
    }

    private void handleLogin() {
        String userName = mUserCache.getUserName();
        // The password stays null unless the user chose to remember it, and it is passed to
        // addLoginUser that way.
        String password = null;
        if (mUserCache.isUserRememberPassword()) {
            password = mUserCache.getUserPassword();
        }
        // For any login type other than 1, the stored user is sent to the server again. The
        // listener is null, so the result is not awaited before moving on.
        if (mUserCache.getLoginType() != 1) {
            OpenAPIManager.getInstance().getUserController().addLoginUser(userName,
                    password,
                    7,
                    BaseInfo.class,
                    null);
        }

        // Runs whether or not addLoginUser was called.
        startMainAct();
    }

    private void startMainAct() {
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            // Only a non-empty content extra is forwarded, so the main screen gets no bundle when
            // the splash opened without one.
            String str = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
            if (!TextUtils.isEmpty(str)) {
                bundle = new Bundle();
                bundle.putString(ApplicationHelper.BUNDLE_KEY_CONTENT, str);
                Log.i("xxx", "content is not null: content------->" + str);
            }
        }

        // Set before routing, so the main screen starts in the API mode that matches
        // experience-only mode.
        OpenAPIManager.getInstance().enableLocalAPI(mOnlyExperienceMode);
        IRouter router = Router.build("com.bravora.modulemain.activity.MainActivity");
        if (bundle != null) router.with(bundle);
        router.go(this);
    }

    private void startAct() {
        if (mOnlyExperienceMode) {
            startMainAct();
        } else {
            if (quickLogin()) {
                handleLogin();
            } else {
                Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                        .go(this);
            }
        }
        // Finishing in every branch removes the splash from the back stack, and onDestroy then
        // cancels the countdown.
        finish();
    }

    private void getAdvUrl() {
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(VRCamOpenApi.REAL_APP_BUNDLE, AppVersionUtil.getAppVersionName(this), "", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, final LoginUserInfo info, IOException e) {
                // Once the splash has decided to leave, the ad result is dropped, so updateUI
                // never runs for a screen that is finishing.
                if (mIsClickSkip) return;

                // The listener may be called off the main thread, so the view changes are posted
                // to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(info);
                    }
                });
            }
        });
    }

    private void updateUI(LoginUserInfo info) {
        // No ad (null info, or a null or empty list) ends the splash at once instead of waiting
        // for the countdown.
        if (info == null || info.getList() == null || info.getList().size() < 1) {
            mBackgroundIv.setBackgroundColor(getResources().getColor(R.color.common_utils_white));
            mSkipTv.setText(getSourceString(SrcStringManager.SRC_splash_skip));

            // Calling onFinish directly sets mIsClickSkip and runs startAct. When the timer later
            // reaches its own onFinish, it sees the flag and does nothing.
            mCountDown.onFinish();
            return;
        }

        // Only the first ad in the list is shown. Without a cached image the view stays empty
        // until the download finishes; the other branch differs only by showing the cached image
        // as a placeholder.
        if (mDrawable == null) {
            Glide.with(this)
                    .load(info.getList().get(0).getImg_loadurl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            setAdvImgHW(resource.getWidth(), resource.getHeight());
                            mBackgroundIv.setImageBitmap(resource);
                            mSkipTv.setText(getSourceString(SrcStringManager.SRC_splash_skip));
                            mSkipTv.setVisibility(View.VISIBLE);
                            // Writes the new ad to the cache file so the next launch can show it
                            // immediately.
                            saveAdv(resource, oldFileName);
                        }
                    });
        } else {
            Glide.with(this)
                    .load(info.getList().get(0).getImg_loadurl())
                    .asBitmap()
                    .placeholder(mDrawable)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            setAdvImgHW(resource.getWidth(), resource.getHeight());
                            mBackgroundIv.setImageBitmap(resource);
                            mSkipTv.setText(getSourceString(SrcStringManager.SRC_splash_skip));
                            mSkipTv.setVisibility(View.VISIBLE);
                            saveAdv(resource, oldFileName);
                        }
                    });
        }

    }

    private void saveAdv(final Bitmap resource, final String fileName) {
        Log.i("xxx", "saveAdv: -------->" + fileName);
        // Writes on a new thread so the file output does not block the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.savePicCache(resource, FileUtil.getIMGADV(fileName));
            }
        }).start();
    }

    @OnClick({R2.id.skip_tv})
    void onClickSkip(View view) {
        // Set before startAct, so the countdown's onFinish and any late ad result no longer act.
        mIsClickSkip = true;
        startAct();
    }

    private void setAdvImgHW(int bmpWidth, int bmpHeight) {
        // Resizing applies only on tablets; on other devices the layout's own size is kept.
        if(ApplicationHelper.getInstance().isPad()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBackgroundIv.getLayoutParams();
            if (params != null) {
                params.height = getResources().getDisplayMetrics().heightPixels;
                // Height fills the screen and width keeps the bitmap's aspect ratio, rounded to
                // the nearest pixel. For example, a 1080x1920 bitmap on a 2048-pixel-high screen
                // gives 2048 * 0.5625 + 0.5, so the width is 1152.
                params.width = (int) (params.height * ((float) bmpWidth / bmpHeight) + 0.5f);
                mBackgroundIv.setLayoutParams(params);
            }
        }
    }

    class MyCountDown extends CountDownTimer {

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The flag makes onFinish act once, whether the timer calls it or updateUI calls it
            // directly.
            if (!mIsClickSkip) {
                mIsClickSkip = true;
                startAct();
            }
        }
    }

}
