package com.bravora.modulemain.base;

/**
 * Base of the live-view screens that also play the device's recordings back: which mode the
 * screen is in and from when the recording plays.
 */
public class BasePlayActivityV2 extends BaseDisplayActivity {

    protected boolean mIsPlayback;
    /** Where playback starts (ms since 1970). */
    protected long mPlaybackTime;

    /** Plays the recordings from the given time on; false when the camera recorded nothing then. */
    protected boolean startPlayback(long timeMs) {
        mIsPlayback = true;
        mPlaybackTime = timeMs;
        return mDisplay.playRecord(mConnectKey, mChannel, timeMs / 1000, 0);
    }

    /** Back to the live video. */
    protected void startLive() {
        mIsPlayback = false;
        openVideo();
    }
}
