package com.dalvafen.http.manager;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The thumbnails of the device channels, kept in memory over the ones in the device database.
 * List rows ask for a thumbnail on each bind, so the quick lookup answers from memory and only
 * starts the database read.
 */
public class ThumbManager {

    private static ThumbManager sInstance;

    private final Map<String, ThumbInfo> mThumbs = new ConcurrentHashMap<>();
    /** Channels already read from the database, found or not, so a bind does not read again. */
    private final Set<String> mLoaded = ConcurrentHashMap.newKeySet();

    public interface OnThumbCallback {
        void onThumb(ThumbInfo thumbInfo);
    }

    public static synchronized ThumbManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThumbManager();
        }
        return sInstance;
    }

    /**
     * The thumbnail in memory, or null; a channel not read yet is read in the background for the
     * next call.
     */
    public ThumbInfo getThumb(String uniqueId, int channel) {
        String key = key(uniqueId, channel);
        if (!mLoaded.contains(key)) {
            getThumb(uniqueId, channel, null);
        }
        return mThumbs.get(key);
    }

    /** The thumbnail, from memory or else the database, to the callback (null when none). */
    public void getThumb(String uniqueId, int channel, final OnThumbCallback callback) {
        final String key = key(uniqueId, channel);
        ThumbInfo thumb = mThumbs.get(key);
        if (thumb != null || mLoaded.contains(key)) {
            if (callback != null) callback.onThumb(thumb);
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().getThumb(uniqueId, channel, ThumbInfo.class,
                new JAResultListener<Integer, ThumbInfo>() {
                    @Override
                    public void onResultBack(Integer code, ThumbInfo result, IOException e) {
                        if (result != null) {
                            mThumbs.putIfAbsent(key, result);
                        }
                        mLoaded.add(key);
                        if (callback != null) callback.onThumb(mThumbs.get(key));
                    }
                });
    }

    /**
     * Keeps a new thumbnail of a channel (a picture taken now) in memory and in the database; the
     * file of the one it replaces is deleted.
     */
    public void updateThumb(String uniqueId, int channel, String path, boolean fromServer,
                            int sourceWidth, int sourceHeight) {
        long now = System.currentTimeMillis();
        final String key = key(uniqueId, channel);
        final boolean loaded = mLoaded.contains(key);
        final ThumbInfo fresh = new ThumbInfo(uniqueId, channel, path, now, fromServer, sourceWidth, sourceHeight);
        ThumbInfo old = mThumbs.put(key, fresh);
        // The channel's earlier picture is shown nowhere any more.
        if (old != null && old.getPath() != null && !old.getPath().equals(path)) {
            new File(old.getPath()).delete();
        }
        mLoaded.add(key);
        if (loaded || old != null) {
            OpenAPIManager.getInstance().getDeviceController().updateThumb(uniqueId, channel, path, now, fromServer,
                    sourceWidth, sourceHeight, null, null);
            return;
        }
        // Not read yet: the database entry is the one replaced, so it is read before writing.
        OpenAPIManager.getInstance().getDeviceController().getThumb(uniqueId, channel, ThumbInfo.class,
                new JAResultListener<Integer, ThumbInfo>() {
                    @Override
                    public void onResultBack(Integer code, ThumbInfo result, IOException e) {
                        ThumbInfo cur = mThumbs.get(key);
                        String oldPath = result != null ? result.getPath() : null;
                        if (oldPath != null && !oldPath.equals(path)
                                && (cur == null || !oldPath.equals(cur.getPath()))) {
                            new File(oldPath).delete();
                        }
                        if (cur == fresh) {
                            OpenAPIManager.getInstance().getDeviceController().updateThumb(uniqueId, channel, path,
                                    now, fromServer, sourceWidth, sourceHeight, null, null);
                        }
                    }
                });
    }

    private static String key(String uniqueId, int channel) {
        return uniqueId + "_" + channel;
    }
}
