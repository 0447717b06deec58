/*
 * Stand-in for the camera SDK's live-view display (com.app.jagles, not served): a GLVideoDisplay
 * that opens a connected camera's video as a plain frame and then reports the first frame as
 * connect state 15 on "ja_result_connect", as the SDK does.
 */
package com.app.jagles.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.video.GLVideoDisplay;

public class JAGLDisplay extends GLVideoDisplay {
    private GestureDetector mGestureDetector;
    private boolean mScrollEnable = true;
    private int mPanoramaMode;
    private boolean mDestroyed;

    public JAGLDisplay(Context context) {
        super(context);
    }

    public JAGLDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens channel's video of a connected camera in window index; a camera that isn't connected
     * shows nothing (the caller opens again on connect state 6).
     */
    public void openVideo(String connectKey, int stream, int channel, int index, boolean mainStream) {
        if (mDestroyed || JAConnector.getInstance().getDeviceStatus(connectKey) != 6) {
            return;
        }
        showFrame(index, connectKey, channel, connectKey + "  CH" + (channel + 1) + (mPanoramaMode != 0 ? "  panorama " + mPanoramaMode : ""));
        JAConnector.openStream(connectKey, channel);
        Intent intent = new Intent("ja_result_connect");
        intent.putExtra("ja_key_connect_message", connectKey);
        intent.putExtra("ja_key_connect_state", 15);
        intent.putExtra("ja_key_connect_index", index);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void showLoading(int index) {
        setLoading(true);
    }

    public void hideLoading(int index) {
        setLoading(false);
    }

    /** Whether touches reach the gesture listener. */
    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    public void setGestureListener(GestureDetector.OnGestureListener listener) {
        mGestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScrollEnable && mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** The plain frame is not turned by the phone's motion sensor, so there is nothing to stop. */
    public void disableSensor() {
    }

    /** The frame's label names the panorama mode the next video opens in. */
    public void setSwitchPanoramaMode(int mode) {
        mPanoramaMode = mode;
    }

    /** Frees the render; the display opens nothing afterwards. */
    public void directDestroy() {
        mDestroyed = true;
        getRender().destroy();
        setLoading(false);
    }
}
