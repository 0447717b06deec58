/*
 * Stand-in for the camera SDK's file push channel (com.app.jagles, not served): sends a file to
 * the device in packets of the buffer size through JAConnector.senVconData; the device answers
 * on "ja_result_remote_resend_data" (2 = all received, 1 = resend the packet named).
 */
package com.app.jagles.device;

import android.util.Log;

import com.app.jagles.connect.JAConnector;

import java.io.IOException;
import java.io.RandomAccessFile;

public class VirtualChannel {
    private static final String TAG = "VirtualChannel";
    /** First word of every packet head. */
    private static final int HEAD_MAGIC = 1986228078;

    private final String mConnectKey;
    private final String mPath;
    private final int mBufferSize;
    private final int mFileType;
    private RandomAccessFile mFile;

    private VirtualChannel(Builder builder) {
        mConnectKey = builder.mConnectKey;
        mPath = builder.mPath;
        mBufferSize = builder.mBufferSize;
        mFileType = builder.mFileType;
    }

    /** Opens the file; a missing file leaves the channel with nothing to send. */
    public void init() {
        try {
            mFile = new RandomAccessFile(mPath, "r");
        } catch (IOException e) {
            Log.w(TAG, "init: " + e);
        }
    }

    public void send() {
        if (mFile == null) {
            return;
        }
        try {
            long length = mFile.length();
            for (int seq = 0; (long) seq * mBufferSize < length; seq++) {
                resend(seq);
            }
        } catch (IOException e) {
            Log.w(TAG, "send: " + e);
        }
    }

    /** Sends packet seq again. */
    public void resend(int seq) {
        if (mFile == null || seq < 0) {
            return;
        }
        try {
            byte[] data = new byte[mBufferSize];
            mFile.seek((long) seq * mBufferSize);
            int read = mFile.read(data);
            if (read <= 0) {
                return;
            }
            int[] head = {HEAD_MAGIC, 1, 1, mFileType, 0, (int) mFile.length(), read, seq, 0};
            JAConnector.senVconData(mConnectKey, head, data);
        } catch (IOException e) {
            Log.w(TAG, "resend: " + e);
        }
    }

    public void release() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                Log.w(TAG, "release: " + e);
            }
            mFile = null;
        }
    }

    public static class Builder {
        private final String mConnectKey;
        private final String mPath;
        private final int mBufferSize;
        private int mFileType;

        public Builder(String connectKey, String path, int bufferSize) {
            mConnectKey = connectKey;
            mPath = path;
            mBufferSize = bufferSize;
        }

        public Builder setFileType(int fileType) {
            mFileType = fileType;
            return this;
        }

        public VirtualChannel build() {
            return new VirtualChannel(this);
        }
    }
}
