/*
 * Abstract scanner screen that opens the camera on a SurfaceView, runs barcode decoding through a
 * CaptureHandler and lays out its prompt, flash and function controls around the camera's framing
 * rectangle. The camera can only open once the surface exists. onResume therefore creates a fresh
 * CameraManager and either opens the camera at once or waits for surfaceCreated, with
 * mIsSurfaceCreated tracking which case applies. onPause reverses this: it stops the handler,
 * closes the camera and removes the callback. Subclasses supply onCameraError, and they can
 * trigger the flash or a delayed decode restart.
 */
package com.bradelor.moduleperson.zxing.android;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.zxing.camera.CameraManager;
import com.bradelor.moduleperson.zxing.decode.DecodeFormatManager;
import com.bradelor.moduleperson.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;

public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, ResultPointCallback, ViewfinderView.OnFrameTapListener {

    private static final String TAG = "CaptureActivity";

    @BindView(R.id.surface) SurfaceView mSurface;
    @BindView(R.id.viewfinder_view) ViewfinderView mFinderView;
    @BindView(R.id.prompt_tv) TextView mPromptTv;
    @BindView(R.id.light_iv) ImageView mLightIv;
    @BindView(R.id.function_btn_ll) LinearLayout mFunctionBtnLl;
    @BindView(R.id.common_title_fl) FrameLayout mCommonTitlBgFl;

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. onResume and onPause use it to
     * decide between opening the camera directly and adding or removing the surface callback.
     */
    private boolean mIsSurfaceCreated;

    private InactivityTimer mInactivityTimer;
    private CameraManager mCameraManager;
    private CaptureHandler mCaptureHandler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_device_activity_capture);
        ButterKnife.bind(this);

        initData();
        initView();
    }


    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();

        // A new CameraManager is built on every resume, after the previous one was closed in
        // onPause. It must exist before initCamera or surfaceCreated use it.
        mCameraManager = new CameraManager(getApplication());

        if (mIsSurfaceCreated) {
            // The surface still exists, so surfaceCreated() won't be called; init the camera here.
            if (!initCamera(mSurface.getHolder())) {
                onCameraError();
            }
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            mSurface.getHolder().addCallback(this);
        }

        mInactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // The handler is stopped and nulled before the camera closes, so no decode work touches a
        // closed camera. Nulling it makes initCamera build a new handler on the next resume.
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
        }
        mInactivityTimer.onPause();
        mCameraManager.closeDriver();

        // The callback is removed only when it is still waiting for surfaceCreated. When the
        // surface exists it stays registered, so surfaceDestroyed can still clear the flag.
        if (!mIsSurfaceCreated) {
            mSurface.getHolder().removeCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInactivityTimer.shutdown();
        mFinderView.release();
    }


    private void initData() {
        mInactivityTimer = new InactivityTimer(this);
    }

    private void initView() {
        if(!isSupportFlash()) {
            mLightIv.setVisibility(View.GONE);
        }
        mFinderView.setOnFrameTapListener(this);

        if (mIsSurfaceCreated) {
            mSurface.post(new Runnable() {
                @Override
                public void run() {
                    if (!mCameraManager.isOpen()) {
                        onCameraError();
                    }
                }
            });
        }

        if(ApplicationHelper.getInstance().isPad()){
            mCommonTitlBgFl.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }


    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }


    @Override
    public void onFrameTap(Point touchPoint) {
        Log.d(TAG, "onFrameTap() called with: touchPoint = [" + touchPoint + "]");
    }

    /**
     * 打开照相机
     */
    private boolean initCamera(SurfaceHolder surfaceHolder) {
        // Opens the camera on the given holder and returns true if it is open, including when it
        // was already open. IOException and RuntimeException are logged and turned into false,
        // which surfaceCreated passes on to onCameraError.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (mCameraManager.isOpen()) {
            return true;
        }
        try {
            // Space reserved below the framing area: twice the default padding plus the surface's
            // bottom padding. For example, with 16 px padding and no surface padding, the margin
            // is 32 px.
            int margin = getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding) * 2 + mSurface.getPaddingBottom();
            mCameraManager.openDriver(surfaceHolder, margin);

            int flag = 0;
            // Passes 0 in portrait and 1 for any other orientation to CameraManager.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                flag = 0;
            } else {
                flag = 1;
            }
            mCameraManager.setCameraOrientation(flag);
            if (mCaptureHandler == null) {
                // Decoding covers the union of the industrial formats and the QR formats,
                // collected in an EnumSet so duplicates collapse.
                Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
                decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
                mCaptureHandler = new CaptureHandler(this, decodeFormats, null, null, mCameraManager);
            }
            return true;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
        return false;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated: ");
        // The flag guards against running the layout work twice for the same surface. It is reset
        // in surfaceDestroyed, so a recreated surface is set up again.
        if (!mIsSurfaceCreated) {
            mIsSurfaceCreated = true;

            boolean isSuccessInit = initCamera(holder);
            if(!isSuccessInit) {
                onCameraError();
            }

            Rect frame = mCameraManager.getFramingRect(true);
            Rect previewFrame = mCameraManager.getFramingRectInPreview();

            int padding = getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);

            FrameLayout.LayoutParams promptLayoutParams = (FrameLayout.LayoutParams) mPromptTv.getLayoutParams();
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The prompt sits above the frame. For example, with frame.top 400 and padding 16,
                // the top margin is 336 in portrait and 358 in landscape.
                promptLayoutParams.topMargin = frame.top - (2 * padding + 10);
            } else {
                promptLayoutParams.topMargin = frame.top - (4 * padding);
            }
            mPromptTv.setLayoutParams(promptLayoutParams);

            FrameLayout.LayoutParams lightLayoutParams = (FrameLayout.LayoutParams) mLightIv.getLayoutParams();
            // Places the flash icon inside the frame, one padding above its bottom edge. It uses
            // the icon's current measured height.
            lightLayoutParams.topMargin = frame.bottom - mLightIv.getHeight() - padding;
            mLightIv.setLayoutParams(lightLayoutParams);
            // GONE means initView found no flash support, so that state is kept. Otherwise the
            // icon is hidden but keeps its space when the camera failed to open.
            if(mLightIv.getVisibility() != View.GONE) {
                mLightIv.setVisibility(isSuccessInit ? View.VISIBLE : View.INVISIBLE);
            }

            FrameLayout.LayoutParams functionLayoutParams = (FrameLayout.LayoutParams) mFunctionBtnLl.getLayoutParams();
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The function buttons go below the frame, with a gap of two paddings in landscape
                // and four in portrait.
                functionLayoutParams.topMargin = frame.bottom + 2 * padding;
            } else {
                functionLayoutParams.topMargin = frame.bottom + 4 * padding;
            }
            mFunctionBtnLl.setLayoutParams(functionLayoutParams);


            // The viewfinder receives both the on-screen framing rectangle and the matching
            // rectangle in preview coordinates.
            mFinderView.setFrame(frame);
            mFinderView.setPreviewFrame(previewFrame);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed: ");
        mIsSurfaceCreated = false;
    }

    /**
     * Called when a barcode has been decoded; resets the inactivity timer.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean fromLiveScan) {
        mInactivityTimer.onActivity();
    }

    protected abstract void onCameraError();

    protected void restartPreviewAndDecode() {
        if (mCaptureHandler != null) {
            // Posts an empty message with code 3 to the running handler after 4000 ms. Nothing is
            // posted if the handler was stopped in onPause.
            mCaptureHandler.sendEmptyMessageDelayed(3, 1000 * 4);
        }
    }


    public void drawViewfinder() {
    }

    /**
     * 开启或关闭闪光灯
     */
    protected void toggleFlash() {
        // mCameraManager is only created in onResume, so calls made before that are ignored.
        if(mCameraManager != null) {
            mCameraManager.toggleFlash();
        }
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public CaptureHandler getCaptureHandler() {
        return mCaptureHandler;
    }

    /**
     * 是否支持闪光灯
     */
    private boolean isSupportFlash() {
        // Used by initView to hide the flash icon when the device reports no camera flash.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
