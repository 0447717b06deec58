/*
 * Reads a local video's width, height and duration, each call opening and freeing its own
 * MediaMetadataRetriever, so no state is shared between calls. A file that cannot be opened, or a
 * value that is missing or not a number, comes back as 0.
 */
package com.bravora.commonutils.utils;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Facts about a local video file.
 */
public class MediaUtil {

    /** {width, height} in pixels, {0, 0} when the file cannot be read. */
    public static int[] getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new int[]{toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
        } catch (RuntimeException e) {
            return new int[]{0, 0};
        } finally {
            // In finally so the retriever is freed both after a result and after the fallback for
            // a failure.
            release(retriever);
        }
    }

    /** The length in milliseconds, 0 when unknown (the player then measures it). */
    public static long getVideoTrackDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * Metadata values arrive as decimal text, e.g. "1920" gives 1920; a missing key gives null and
     * text that is not a number fails to parse, and both become 0.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException | RuntimeException e) {
            // already released
        }
    }
}
