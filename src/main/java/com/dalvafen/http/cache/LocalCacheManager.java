package com.dalvafen.http.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Writes cache files in the background and removes them once they are older than the duration
 * they were written with. An index file beside the caches keeps each file's type and expiry time;
 * clear deletes the expired ones.
 */
public class LocalCacheManager {
    private static final String TAG = "LocalCacheManager";

    public static final int TYPE_STRING = 10;
    public static final int TYPE_BITMAP = 11;

    private static final String INDEX_NAME = "cache_index.properties";

    private static File sRootDir;
    /** One writer for every cache, so the index is read and written by one thread only. */
    private static final ExecutorService sWriter = Executors.newSingleThreadExecutor();
    /** The writes still waiting, by key. */
    private static final Map<String, FutureTask<Void>> sTasks = new ConcurrentHashMap<>();

    private final ICache mCache;
    private final long mMaxDuration;

    private LocalCacheManager(ICache cache, long maxDuration) {
        mCache = cache;
        mMaxDuration = maxDuration;
    }

    /** Sets the folder of the caches (set up with the API). */
    public static void init(Context context) {
        sRootDir = new File(context.getCacheDir(), "local_cache");
    }

    /**
     * The file of a cache entry: under the folder dir ("" for the caches' own), by type, named by
     * key and name.
     */
    public static File getCacheFile(String dir, int type, String key, String name) {
        File typeDir = new File(new File(sRootDir, dir), type == TYPE_BITMAP ? "bitmap" : "string");
        return new File(typeDir, key + "_" + name);
    }

    /**
     * Queues the write of the source under key, in place of a write of that key still waiting.
     * The file expires after this manager's duration.
     */
    public void put(final ICache.Source source, final String key, final int type) {
        removeTask(key);
        final long now = System.currentTimeMillis();
        final long expiresAt = mMaxDuration > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + mMaxDuration;
        FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mCache.save(source)) {
                        Properties index = loadIndex();
                        index.setProperty(source.getFile().getAbsolutePath(), type + "," + expiresAt);
                        storeIndex(index);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "put: " + key, e);
                }
            }
        }, null) {
            @Override
            protected void done() {
                sTasks.remove(key, this);
            }
        };
        sTasks.put(key, task);
        sWriter.execute(task);
    }

    /** Drops the write of key if it has not started yet. */
    public void removeTask(String key) {
        FutureTask<Void> task = sTasks.remove(key);
        if (task != null) {
            task.cancel(false);
        }
    }

    /**
     * Deletes, in the background, the cache files of a type (null: of every type) whose time is
     * up.
     */
    public static void clear(final Integer type) {
        sWriter.execute(new Runnable() {
            @Override
            public void run() {
                Properties index = loadIndex();
                long now = System.currentTimeMillis();
                for (String path : index.stringPropertyNames()) {
                    String[] entry = index.getProperty(path).split(",");
                    boolean ofType = type == null || Integer.parseInt(entry[0]) == type;
                    if (ofType && Long.parseLong(entry[1]) <= now) {
                        if (new File(path).delete()) {
                            Log.d(TAG, "clear: " + path);
                        }
                        index.remove(path);
                    }
                }
                storeIndex(index);
            }
        });
    }

    private static Properties loadIndex() {
        Properties index = new Properties();
        File file = new File(sRootDir, INDEX_NAME);
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                index.load(in);
            } catch (IOException e) {
                Log.w(TAG, "loadIndex", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.w(TAG, "loadIndex", e);
                    }
                }
            }
        }
        return index;
    }

    private static void storeIndex(Properties index) {
        sRootDir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(sRootDir, INDEX_NAME));
            index.store(out, null);
        } catch (IOException e) {
            Log.w(TAG, "storeIndex", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w(TAG, "storeIndex", e);
                }
            }
        }
    }

    public static class Builder {
        private ICache mCache;
        private long mMaxDuration = Long.MAX_VALUE;

        public Builder setCache(ICache cache) {
            mCache = cache;
            return this;
        }

        /** How long, in milliseconds, the files written stay; without it they stay. */
        public Builder setMaxDuration(long maxDuration) {
            mMaxDuration = maxDuration;
            return this;
        }

        public LocalCacheManager build() {
            return new LocalCacheManager(mCache, mMaxDuration);
        }
    }
}
