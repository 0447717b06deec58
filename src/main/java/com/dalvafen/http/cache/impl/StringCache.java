/*
 * Writes a StringSource's text to its file as UTF-8, creating the parent folders, unless the
 * source forbids overwriting and the file already exists. StringSource carries the file, the text
 * and that flag, which the two-argument constructor sets to true.
 */
package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.ICache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes text (JSON) cache files.
 */
public class StringCache implements ICache {

    @Override
    public boolean save(Source source) throws IOException {
        StringSource text = (StringSource) source;
        File file = text.getFile();
        // Returns false without touching the disk when overwriting is off and the file is present;
        // otherwise the file is truncated and rewritten.
        if (!text.mOverwrite && file.exists()) {
            return false;
        }
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.mContent.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        // True means the bytes were written and the stream closed without an exception.
        return true;
    }

    public static class StringSource implements Source {
        private final File mFile;
        private final String mContent;
        private final boolean mOverwrite;

        public StringSource(File file, String content) {
            this(file, content, true);
        }

        /** Without overwrite, a file already there is kept. */
        public StringSource(File file, String content, boolean overwrite) {
            mFile = file;
            mContent = content;
            mOverwrite = overwrite;
        }

        @Override
        public File getFile() {
            return mFile;
        }
    }
}
