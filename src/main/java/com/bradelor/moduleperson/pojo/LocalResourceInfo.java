package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

/** A snapshot or recording of the local album. */
public class LocalResourceInfo implements Serializable {
    private final String filePath;

    public LocalResourceInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Snapshots are pictures; everything else in the album is a recording. */
    public boolean isImage() {
        String path = filePath.toLowerCase();
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png");
    }
}
