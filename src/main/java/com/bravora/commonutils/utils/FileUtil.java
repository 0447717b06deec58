package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the app keeps its files (all in its private directories) and small file helpers.
 */
public class FileUtil {

    /** The splash screen's advertisement image of that name. */
    public static String getIMGADV(String fileName) {
        return new File(dir(false, "adv"), fileName).getAbsolutePath();
    }

    /** The directory of the cached alarm messages, ending in a separator. */
    public static String getCacheMessageDir() {
        return dir(true, "message").getAbsolutePath() + File.separator;
    }

    /** A recorded voice file of that name. */
    public static String getDownloadAudio(String fileName) {
        return new File(dir(false, "audio"), fileName).getAbsolutePath();
    }

    /** A downloaded or generated file of that name (e.g. a share QR code). */
    public static String getDownloadDir(String fileName) {
        return new File(dir(false, "download"), fileName).getAbsolutePath();
    }

    /** The local album: snapshots (.jpg) and recordings (.mp4), each named by its time in ms. */
    public static String getAlbumDir() {
        return dir(false, "album").getAbsolutePath() + File.separator;
    }

    /** The video backups of the device with that cloud id: recordings copied from its card. */
    public static String getBackupDir(String eseeId) {
        File dir = new File(dir(false, "backup"), eseeId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The folder holding every device's backup folder. */
    public static String getBackupRoot() {
        return dir(false, "backup").getAbsolutePath() + File.separator;
    }

    /** A downloaded app update of that name. */
    public static String getDownloadApk(String fileName) {
        return new File(dir(false, "apk"), fileName).getAbsolutePath();
    }

    /**
     * The title of a snapshot or recording: files named by their time (milliseconds) show that
     * time as date and time; other files their name without the extension.
     */
    public static String getVideoFileName(Context context, String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        if (!name.matches("\\d{10,13}")) {
            return name;
        }
        long time = Long.parseLong(name);
        if (name.length() == 10) {
            time *= 1000;
        }
        return DateFormat.getMediumDateFormat(context).format(time) + " " + DateFormat.getTimeFormat(context).format(time);
    }

    /** Writes the picture as a JPEG to path; false when it cannot be written. */
    public static boolean savePicCache(Bitmap bitmap, String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The file's text, or null when it does not exist or cannot be read. */
    public static String readFileToString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File dir(boolean cache, String name) {
        File base = cache ? ApplicationHelper.getInstance().getContext().getCacheDir()
                : ApplicationHelper.getInstance().getContext().getFilesDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
