/*
 * Shows a camera preview on a SurfaceView and passes preview frames, one at a time, to a
 * background thread that decodes them with ZXing's MultiFormatReader. onResume starts that thread
 * and opens the camera once the surface exists, and onPause closes the camera and quits the
 * thread. Each frame is requested through a one-shot preview callback and decoded off the main
 * thread, and the outcome is posted back: a hit goes to handleDecode, a miss asks for the next
 * frame. Album pictures go through the same synchronized decode.
 */
package com.dalvafen.device.zxing.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bravora.commonutils.utils.PermissionUtil;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

import butterknife.ButterKnife;
import java.io.InputStream;

/**
 * Base of the code scanners: the camera preview on the layout's SurfaceView, with one frame at a
 * time decoded on a background thread until a code is read (handleDecode; restartPreviewAndDecode
 * reads on). A picture from the album is decoded the same way (decodePicture).
 */
public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    /**
     * These fields are not private so that the generated binding class can assign them.
     */
    SurfaceView mSurface;
    ViewfinderView mFinderView;

    /**
     * Created on the main thread, so everything posted here runs on the main looper. Decode
     * outcomes are handed back through it.
     */
    private final Handler mMainHandler = new Handler();
    /**
     * A single reader is shared by the decode thread and by decodePicture's caller, so every use
     * goes through the synchronized decode.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private Camera mCamera;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    /**
     * Remembers whether the surface exists across pause and resume. The callback is only added
     * when there is no surface yet, and surfaceCreated opens the camera only on the first
     * creation.
     */
    private boolean mSurfaceCreated;
    /**
     * The flag is kept while the camera is closed, so a reopened camera turns the torch back on.
     */
    private boolean mFlashOn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The subclass's binding covers the preview views too.
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is made on each resume, because onPause quits the previous one.
        mDecodeThread = new HandlerThread(TAG);
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // A surface that outlived the pause gets no new surfaceCreated call, so the camera is
        // opened directly. Adding the callback again after a destroy is absorbed by the guard in
        // surfaceCreated.
        if (mSurfaceCreated) {
            openCamera(mSurface.getHolder());
        } else {
            mSurface.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed before the thread quits. Nulling mDecodeHandler makes
        // onPreviewFrame drop any frame that still arrives.
        closeCamera();
        mDecodeThread.quit();
        mDecodeThread = null;
        mDecodeHandler = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mFinderView.release();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mSurfaceCreated) {
            mSurfaceCreated = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here. The camera itself is closed in onPause.
        mSurfaceCreated = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns quietly when a camera is already open or the camera permission is missing, and
        // onCameraError is not called in either case.
        if (mCamera != null || !PermissionUtil.isHasCameraPermission(this)) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no camera");
            }
            mCamera.setPreviewDisplay(holder);
            // This rotates only what is shown, for a portrait screen. The bytes given to
            // onPreviewFrame stay in the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            if (mFlashOn) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            // The frame is a centred square three fifths of the shorter side. A 1080x1920 surface
            // gives size 648, left 216 and top 636.
            int size = Math.min(mSurface.getWidth(), mSurface.getHeight()) * 3 / 5;
            int left = (mSurface.getWidth() - size) / 2;
            int top = (mSurface.getHeight() - size) / 2;
            mFinderView.setFrame(new Rect(left, top, left + size, top + size));
            restartPreviewAndDecode();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "openCamera: " + e);
            closeCamera();
            onCameraError();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The pending one-shot callback is cleared before release.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Reads the next frame of the preview. */
    protected void restartPreviewAndDecode() {
        if (mCamera != null) {
            // A one-shot callback delivers one frame and then unregisters itself. Every miss must
            // ask again, so at most one frame is being decoded at a time.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // The handler is read into a local once, so a concurrent onPause that nulls the field
        // cannot change it between the check and the post.
        final Handler decoder = mDecodeHandler;
        if (decoder == null || size == null) {
            return;
        }
        decoder.post(new Runnable() {
            @Override
            public void run() {
                // The whole frame is decoded, not only the viewfinder square. Its leading
                // width*height bytes, the Y plane, are read as luminance.
                final Result result = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handleDecode(result, true);
                        } else {
                            restartPreviewAndDecode();
                        }
                    }
                });
            }
        });
    }

    /** The code in a picture, or null when there is none. */
    protected Result decodePicture(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // Holds the full-resolution ARGB pixels. A 4000x3000 picture needs 12 million ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "decodePicture: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.w(TAG, "decodePicture: " + e);
                }
            }
        }
    }

    /**
     * Synchronized because the shared reader is used from the decode thread and from whichever
     * thread calls decodePicture.
     */
    private synchronized Result decode(LuminanceSource source) {
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after both a hit and a miss, clearing the reader's state before the next frame.
            mReader.reset();
        }
    }

    /**
     * Does nothing without an open camera, so the flag only flips while the camera is open.
     */
    protected void toggleFlash() {
        if (mCamera != null) {
            mFlashOn = !mFlashOn;
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }

    /** A code was read, from the camera (fromLiveScan) or from a picture. */
    protected abstract void handleDecode(Result result, boolean fromLiveScan);

    /** The camera could not be opened. */
    protected abstract void onCameraError();
}
