/*
 * Stand-in for the camera SDK's video view (com.app.jagles, not served): a plain View, no GL. It
 * tells its create listener once it has a size, and draws each open video as a plain frame (the
 * camera's key and channel, and the time when the render shows it), letterboxed when the render
 * keeps the aspect.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.jagles.view.OnGLDisplayCreateListener;

import java.text.DateFormat;
import java.util.Date;

public class GLVideoDisplay extends View {
    /** The stand-in camera streams 1280x720 frames. */
    protected static final int FRAME_WIDTH = 1280;
    protected static final int FRAME_HEIGHT = 720;

    private final GLVideoRender mRender = new GLVideoRender();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private OnGLDisplayCreateListener mCreateListener;
    private boolean mCreated;
    private String mTitle = "";
    /** The camera and channel shown, whose pan/tilt the live frame tells. */
    private String mKey;
    private int mChannel;
    private boolean mLoading;
    /** Playback: the recording's start (ms) and when it began to play (elapsed ms); 0 = live. */
    private long mPlaybackStartMs;
    private long mPlaybackBeganAt;
    private boolean mAudioEnabled;
    private String mRecordPath;
    private long mRecordBeganAt;

    public GLVideoDisplay(Context context) {
        super(context);
    }

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLVideoRender getRender() {
        return mRender;
    }

    public void setGLDisplayCreateListener(OnGLDisplayCreateListener listener) {
        mCreateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mCreated && w > 0 && h > 0) {
            mCreated = true;
            if (mCreateListener != null) {
                mCreateListener.onGLDisplayCreateCallBack(null, System.identityHashCode(this), w, h);
            }
        }
    }

    /** Shows the video of a camera channel in window index. */
    protected void showFrame(int index, String key, int channel, String title) {
        mRender.setFrame(index, FRAME_WIDTH, FRAME_HEIGHT);
        mKey = key;
        mChannel = channel;
        mTitle = title;
        mPlaybackStartMs = 0;
        invalidate();
    }

    /**
     * Plays the camera's recording of channel from startSeconds in window index; the frame shows
     * the recording's time. False, and nothing shown, when the camera isn't connected or recorded
     * nothing then.
     */
    public boolean playRecord(String connectKey, int channel, long startSeconds, int index) {
        if (com.app.jagles.connect.JAConnector.searchRecord(connectKey, channel, startSeconds, startSeconds).isEmpty()) {
            mRender.setFrame(index, 0, 0);
            invalidate();
            return false;
        }
        showFrame(index, connectKey, channel, connectKey + "  CH" + (channel + 1) + "  playback");
        mPlaybackStartMs = startSeconds * 1000;
        mPlaybackBeganAt = android.os.SystemClock.elapsedRealtime();
        return true;
    }

    /** Writes the shown frame of window index as a JPEG to path; false when nothing is shown. */
    public boolean screenshot(int index, String path) {
        if (mRender.getFrameWidth(index) <= 0) {
            return false;
        }
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(FRAME_WIDTH / 4, FRAME_HEIGHT / 4,
                android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.DKGRAY);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(FRAME_HEIGHT / 40f);
        canvas.drawText(mTitle, frame.getWidth() / 2f, frame.getHeight() / 2f, mPaint);
        try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            return frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The sound of window index on or off (the stand-in camera has none to play). */
    public void setAudioEnabled(int index, boolean enabled) {
        mAudioEnabled = enabled;
    }

    public boolean isAudioEnabled(int index) {
        return mAudioEnabled;
    }

    /** Starts recording window index's video to path; false when nothing is shown. */
    public boolean startRecord(int index, String path) {
        if (mRender.getFrameWidth(index) <= 0 || mRecordPath != null) {
            return false;
        }
        mRecordPath = path;
        mRecordBeganAt = System.currentTimeMillis();
        return true;
    }

    /**
     * Ends the recording and writes its file (the stand-in writes what was shown and for how long,
     * not video).
     */
    public void stopRecord(int index) {
        if (mRecordPath == null) {
            return;
        }
        try (java.io.Writer out = new java.io.FileWriter(mRecordPath)) {
            out.write(mTitle + "\n" + (System.currentTimeMillis() - mRecordBeganAt) + " ms\n");
        } catch (java.io.IOException ignored) {
            // Nothing recorded.
        }
        mRecordPath = null;
    }

    protected void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 12f + 1);
        if (mRender.getFrameWidth(0) > 0) {
            mFrame.set(0, 0, getWidth(), getHeight());
            if (mRender.isKeepAspect()) {
                float scale = Math.min(getWidth() / (float) FRAME_WIDTH, getHeight() / (float) FRAME_HEIGHT);
                mFrame.inset((getWidth() - FRAME_WIDTH * scale) / 2, (getHeight() - FRAME_HEIGHT * scale) / 2);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawRect(mFrame, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(mTitle, mFrame.centerX(), mFrame.centerY(), mPaint);
            if (mPlaybackStartMs == 0) {
                int[] head = com.app.jagles.connect.JAConnector.getPtzPosition(mKey, mChannel);
                canvas.drawText("pan " + head[0] + "°  tilt " + head[1] + "°", mFrame.centerX(),
                        mFrame.centerY() + mPaint.getTextSize() * 1.5f, mPaint);
            }
            if (mRender.isShowTimestamp()) {
                long shown = mPlaybackStartMs > 0
                        ? mPlaybackStartMs + android.os.SystemClock.elapsedRealtime() - mPlaybackBeganAt
                        : System.currentTimeMillis();
                canvas.drawText(DateFormat.getDateTimeInstance().format(new Date(shown)), mFrame.centerX(),
                        mFrame.top + mPaint.getTextSize() * 1.5f, mPaint);
            }
        }
        if (mLoading) {
            mPaint.setColor(Color.LTGRAY);
            canvas.drawText("loading...", getWidth() / 2f, getHeight() * 0.75f, mPaint);
        }
    }
}
