package com.bradelor.moduleperson.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The phone's back camera for scanning: preview on the surface, a square scan frame in the middle
 * of the screen, frames handed to the decoder one at a time, and the torch.
 */
public class CameraManager {
    private final Context mContext;
    private Camera mCamera;
    private int mMargin;
    private boolean mPortrait = true;
    private boolean mFlashOn;
    private Rect mFramingRect;
    private Rect mFramingRectInPreview;

    public CameraManager(Context context) {
        mContext = context;
    }

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    /** Opens the camera on the surface; margin keeps the scan frame that far from the screen's edges. */
    public synchronized void openDriver(SurfaceHolder holder, int margin) throws IOException {
        Camera camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e;
        }
        mCamera = camera;
        mMargin = margin;
    }

    /** 0: the screen is upright (the preview is turned by 90 degrees), 1: landscape. */
    public synchronized void setCameraOrientation(int flag) {
        mPortrait = flag == 0;
        if (mCamera != null) {
            mCamera.setDisplayOrientation(mPortrait ? 90 : 0);
        }
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mFlashOn = false;
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    /** The scan frame on the screen; refresh recomputes it. */
    public synchronized Rect getFramingRect(boolean refresh) {
        if (mFramingRect == null || refresh) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int side = Math.max(0, Math.min(metrics.widthPixels, metrics.heightPixels) * 2 / 3 - mMargin);
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            mFramingRect = new Rect(left, top, left + side, top + side);
            mFramingRectInPreview = null;
        }
        return mFramingRect;
    }

    /** The scan frame in the camera's preview image. */
    public synchronized Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            Rect frame = getFramingRect(false);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            Camera.Size preview = mCamera == null ? null : mCamera.getParameters().getPreviewSize();
            if (preview == null || metrics.widthPixels == 0 || metrics.heightPixels == 0) {
                return new Rect(frame);
            }
            // Upright, the preview's width runs along the screen's height.
            int screenW = mPortrait ? metrics.heightPixels : metrics.widthPixels;
            int screenH = mPortrait ? metrics.widthPixels : metrics.heightPixels;
            Rect r = mPortrait ? new Rect(frame.top, frame.left, frame.bottom, frame.right) : new Rect(frame);
            mFramingRectInPreview = new Rect(r.left * preview.width / screenW, r.top * preview.height / screenH,
                    r.right * preview.width / screenW, r.bottom * preview.height / screenH);
        }
        return mFramingRectInPreview;
    }

    public synchronized void toggleFlash() {
        if (mCamera == null) {
            return;
        }
        mFlashOn = !mFlashOn;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    /** The next preview frame goes to handler as message (obj: the YUV data, arg1/arg2: its size). */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (mCamera == null) {
            return;
        }
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /** The scan frame's part of a preview frame, for the decoder. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        Rect bounded = new Rect(Math.max(0, rect.left), Math.max(0, rect.top), Math.min(width, rect.right),
                Math.min(height, rect.bottom));
        if (bounded.isEmpty()) {
            bounded.set(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, bounded.left, bounded.top, bounded.width(),
                bounded.height(), false);
    }
}
