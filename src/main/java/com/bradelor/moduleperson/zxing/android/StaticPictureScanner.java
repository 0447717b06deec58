/*
 * Decodes a code from a bitmap on a new background thread for each start call; set the bitmap and
 * the listener before calling start. Both callbacks run on that worker thread, so UI work must be
 * posted to the main thread.
 */
package com.bradelor.moduleperson.zxing.android;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/** Reads a code from a picture (from the gallery) on a thread of its own. */
public class StaticPictureScanner {
    private Bitmap mBitmap;
    private OnResultCallbackListener mListener;

    public interface OnResultCallbackListener {
        /** The code read, or null when the picture holds none. */
        void onResultCallback(Result result);

        void onPreviewCallback(Bitmap srcBitmap, Bitmap cropBitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setCallbackListener(OnResultCallbackListener listener) {
        mListener = listener;
    }

    public void start() {
        // Captured now, so a later setBitmap does not change the scan already running.
        final Bitmap bitmap = mBitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap yields a null result without decoding.
                Result result = bitmap == null ? null : decode(bitmap);
                if (mListener != null) {
                    // The whole picture is passed as both the source and the crop.
                    mListener.onPreviewCallback(bitmap, bitmap);
                    mListener.onResultCallback(result);
                }
            }
        }, "picture-scan").start();
    }

    static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel in ARGB, read row by row with a stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A fresh reader and fresh hints are made on each call, so decode keeps no state between
        // calls. TRY_HARDER spends more time for a better chance of reading the code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException | IllegalArgumentException e) {
            // Gives null when no code is found or the picture cannot be read.
            return null;
        }
    }
}
