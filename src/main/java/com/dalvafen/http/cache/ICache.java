package com.dalvafen.http.cache;

import java.io.File;
import java.io.IOException;

/**
 * Writes one kind of content (text, picture) to its cache file for LocalCacheManager.
 */
public interface ICache {

    /** What to write and where. */
    interface Source {
        File getFile();
    }

    /**
     * Writes the source to its file, on the cache's writer thread; false when it was left as it
     * was.
     */
    boolean save(Source source) throws IOException;
}
