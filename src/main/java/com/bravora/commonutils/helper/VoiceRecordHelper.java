/*
 * Records on its own thread. startRecord sets mRecording and starts a thread running record, which
 * streams microphone samples into the PCM file until the flag is cleared. It then closes the
 * recorder and turns that file into the WAV and, if mEnableAAc is set by then, the AAC file.
 * stopRecord clears the flag and joins the thread, so when it returns the files are finished.
 * mRecording is the only signal between the two threads, and it also drops to false when recording
 * fails.
 */
package com.bravora.commonutils.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Records a voice prompt from the microphone for a device: 8 kHz mono 16-bit PCM into
 * PushAudioRecord.pcm, a playable PushAudioRecord.wav of it, and, when AAC is enabled, an ADTS
 * PushAudioRecord.aac (all in FileUtil.getDownloadAudio).
 */
public class VoiceRecordHelper {
    private static final String TAG = "VoiceRecordHelper";
    private static final int SAMPLE_RATE = 8000;
    private static final String NAME = "PushAudioRecord";

    /**
     * Volatile so the recording loop sees the caller's stopRecord write, and the caller sees the
     * thread's own reset after a failure.
     */
    private volatile boolean mRecording;
    private boolean mEnableAAc;
    private Thread mThread;

    public static VoiceRecordHelper create() {
        return new VoiceRecordHelper();
    }

    public void setEnableAAc(boolean enable) {
        mEnableAAc = enable;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public void startRecord() {
        if (mRecording) {
            return;
        }
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG);
        mThread.start();
    }

    /** Returns once the files are written. */
    public void stopRecord() {
        mRecording = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
    }

    private void record() {
        File pcm = new File(FileUtil.getDownloadAudio(NAME + ".pcm"));
        // getMinBufferSize can return a negative error code; the 1024-byte floor keeps the size
        // positive and equals 512 samples, 64 ms at 8000 samples a second.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1024);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        OutputStream out = null;
        try {
            out = new FileOutputStream(pcm);
            recorder.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (mRecording) {
                // Zero or negative counts (error codes) are skipped, and the loop keeps reading
                // until the flag clears.
                int n = recorder.read(buffer, 0, buffer.length);
                if (n > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "recording failed", e);
            // Returning here skips the WAV and AAC steps; the finally block still closes the file
            // and releases the recorder first.
            mRecording = false;
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "recording failed", e);
                }
            }
            recorder.release();
        }
        try {
            // Runs after the PCM stream is closed, so its length is final; a WAV failure also
            // skips the AAC step.
            writeWav(pcm, new File(FileUtil.getDownloadAudio(NAME + ".wav")));
            if (mEnableAAc) {
                encodeAac(pcm, new File(FileUtil.getDownloadAudio(NAME + ".aac")));
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "writing the recording failed", e);
        }
    }

    private static void writeWav(File pcm, File wav) throws IOException {
        // Mono 16-bit at 8000 Hz gives a byte rate of 8000 × 2 = 16000 and a block size of 2; one
        // second gives dataLength 16000 and a RIFF size of 36 + 16000 = 16036, the file length
        // minus 8.
        int dataLength = (int) pcm.length();
        int byteRate = SAMPLE_RATE * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(byteRate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        OutputStream out = new FileOutputStream(wav);
        try {
            InputStream in = new FileInputStream(pcm);
            try {
                out.write(header.array());
                copy(in, out);
            } finally {
                in.close();
            }
        } finally {
            out.close();
        }
    }

    private static void encodeAac(File pcm, File aac) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(pcm);
            out = new FileOutputStream(aac);
            boolean inputDone = false;
            long presentationUs = 0;
            while (true) {
                if (!inputDone) {
                    int index = codec.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(index);
                        byte[] chunk = new byte[buffer.remaining()];
                        int n = in.read(chunk);
                        // End of the PCM file: an empty buffer flagged end-of-stream tells the
                        // encoder to flush what it holds.
                        if (n <= 0) {
                            codec.queueInputBuffer(index, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, n);
                            codec.queueInputBuffer(index, 0, n, presentationUs, 0);
                            // Timestamps follow the samples queued so far: 2048 bytes are 1024
                            // samples, which add 1024 × 1000000 / 8000 = 128000 µs.
                            presentationUs += n / 2 * 1000000L / SAMPLE_RATE;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    // The codec-config buffer holds no audio frame and is not written; each frame
                    // goes out behind a 7-byte ADTS header whose length counts both header and
                    // frame.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                        byte[] frame = new byte[info.size];
                        buffer.position(info.offset);
                        buffer.get(frame);
                        out.write(adtsHeader(frame.length + 7));
                        out.write(frame);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends only when the encoder hands the end-of-stream flag back; until
                    // then it keeps polling with 10 ms waits.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "writing the recording failed", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "writing the recording failed", e);
                }
            }
            // Stopped and released even when reading or writing failed.
            codec.stop();
            codec.release();
        }
    }

    /** ADTS header of one AAC-LC frame: 8 kHz (index 11), one channel. */
    private static byte[] adtsHeader(int length) {
        // ADTS stores the profile minus one, so AAC-LC (2) is written as 1; the third byte is (1
        // << 6) + (11 << 2) + (1 >> 2) = 64 + 44 + 0 = 108.
        int profile = 2;
        int freqIndex = 11;
        int channels = 1;
        // The 13-bit length is split: its top 2 bits end the fourth byte, the next 8 fill the
        // fifth, and the low 3 start the sixth; a length of 200 gives 0, 25 and 0.
        return new byte[]{(byte) 0xFF, (byte) 0xF1,
                (byte) (((profile - 1) << 6) + (freqIndex << 2) + (channels >> 2)),
                (byte) (((channels & 3) << 6) + (length >> 11)),
                (byte) ((length & 0x7FF) >> 3),
                (byte) (((length & 7) << 5) + 0x1F),
                (byte) 0xFC};
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        // Stops at the end of the stream, where read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
