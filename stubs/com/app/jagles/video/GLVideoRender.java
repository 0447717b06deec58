/*
 * Stand-in for the camera SDK's video render (com.app.jagles, not served): holds what a display
 * draws: the frame size of each window's open video, whether frames keep their aspect, whether a
 * timestamp is shown, and the connections it was given.
 */
package com.app.jagles.video;

public class GLVideoRender {
    private final int[] mFrameWidth = new int[16];
    private final int[] mFrameHeight = new int[16];
    private boolean mKeepAspect;
    private boolean mShowTimestamp = true;
    private long[] mConnectCtxs = new long[0];

    /** Keeps the frame's width to height in window index (letterboxed) or fills the view. */
    public void KeepAspect(boolean keep, int index) {
        mKeepAspect = keep;
    }

    public void setShowHemisphereTimestamp(boolean show) {
        mShowTimestamp = show;
    }

    /** The connections a GL render decodes from; the plain frame needs none of their data. */
    public void setConnectCtxs(long[] connectCtxs) {
        mConnectCtxs = connectCtxs == null ? new long[0] : connectCtxs;
    }

    /** 0 until a video is open in the window. */
    public int getFrameWidth(int index) {
        return mFrameWidth[index];
    }

    public int getFrameHeight(int index) {
        return mFrameHeight[index];
    }

    public void destroy() {
        mConnectCtxs = new long[0];
        for (int i = 0; i < mFrameWidth.length; i++) {
            setFrame(i, 0, 0);
        }
    }

    void setFrame(int index, int width, int height) {
        mFrameWidth[index] = width;
        mFrameHeight[index] = height;
    }

    boolean isKeepAspect() {
        return mKeepAspect;
    }

    boolean isShowTimestamp() {
        return mShowTimestamp;
    }
}
