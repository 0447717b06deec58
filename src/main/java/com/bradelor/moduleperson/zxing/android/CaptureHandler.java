/*
 * Runs the scan loop between the main thread and a dedicated decode thread. The constructor merges
 * the hints into the reader, starts the thread and asks the camera for one preview frame addressed
 * to the decode handler. That handler decodes the frame and posts success or failure back to this
 * main-thread handler. Failure asks for the next frame; success goes to the activity, and no
 * further frame is requested until RESTART_PREVIEW arrives. quitSynchronously ends the thread.
 */
package com.bradelor.moduleperson.zxing.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bradelor.moduleperson.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes the camera's preview frames on a thread of its own, one at a time, until a code is
 * read; the result goes to the scanner. Message 3 starts decoding again after a result.
 */
public final class CaptureHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int RESTART_PREVIEW = 3;
    private static final int DECODE_FAILED = 4;

    private final CaptureActivity mActivity;
    private final CameraManager mCameraManager;
    private final HandlerThread mDecodeThread = new HandlerThread("decode");
    private final Handler mDecodeHandler;
    private final MultiFormatReader mReader = new MultiFormatReader();

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> formats, Map<DecodeHintType, ?> baseHints,
                          String characterSet, CameraManager cameraManager) {
        // Uses the main looper, so handleMessage and the activity callback run on the UI thread
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        mActivity = activity;
        mCameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Set after copying baseHints, so these formats replace any that baseHints carried.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        mReader.setHints(hints);
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    // The frame bytes arrive in obj, and the width and height in arg1 and arg2.
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        mCameraManager.requestPreviewFrame(mDecodeHandler, DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    mCameraManager.buildLuminanceSource(data, width, height))));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame.
        } finally {
            // The reader is used only on the decode thread; reset clears the state kept by
            // decodeWithState before the next frame.
            mReader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                mActivity.handleDecode((Result) msg.obj, null, 1f, true);
                break;
            case DECODE_FAILED:
            case RESTART_PREVIEW:
                // Only now is the next frame requested, so frames are asked for one at a time.
                mCameraManager.requestPreviewFrame(mDecodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        // Quits the decode looper and waits at most half a second, then drops any results already
        // queued on this handler.
        mDecodeThread.quit();
        try {
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }
}
