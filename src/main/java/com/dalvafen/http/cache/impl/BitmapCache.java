/*
 * Writes a BitmapSource's picture to that source's file as JPEG at quality 90, creating the parent
 * folders first. BitmapSource only pairs the target file with the picture.
 */
package com.dalvafen.http.cache.impl;

import android.graphics.Bitmap;

import com.dalvafen.http.cache.ICache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes pictures to cache files as JPEG.
 */
public class BitmapCache implements ICache {

    @Override
    public boolean save(Source source) throws IOException {
        // Any other kind of Source fails here with a ClassCastException.
        BitmapSource picture = (BitmapSource) source;
        File file = picture.getFile();
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // The result is compress's own success flag. Opening the stream already truncated any
            // existing file, so a false result can leave the file empty or partial.
            return picture.mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public static class BitmapSource implements Source {
        private final File mFile;
        private final Bitmap mBitmap;

        public BitmapSource(File file, Bitmap bitmap) {
            mFile = file;
            mBitmap = bitmap;
        }

        @Override
        public File getFile() {
            return mFile;
        }
    }
}
