/*
 * Downloads an update file over HTTP into the app's apk directory on its own thread, and builds
 * the intents that install it. run calls download, which streams the body to the file and sends a
 * progress callback whenever the whole percent changes. download returns one result code, which
 * run passes to the listener once more, with 100 and the file only on success. cancelDownload sets
 * a flag that the copy loop checks between chunks. The static install helpers share one flag, set
 * whenever an install intent is built and cleared by resetOpenInstall.
 */
package com.bravora.commonutils.thread;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an app update and reports it to the listener: result 0 with the percent done while
 * loading, 4 with the file when complete, 5 when cancelled, and 1 (server error status),
 * 2 (connection failed) or 3 (file not written) on failure.
 */
public class AppVersionDownloadThread extends Thread {
    public static final int RESULT_PROGRESS = 0;
    public static final int RESULT_HTTP_ERROR = 1;
    public static final int RESULT_NETWORK_ERROR = 2;
    public static final int RESULT_FILE_ERROR = 3;
    public static final int RESULT_DONE = 4;
    public static final int RESULT_CANCELLED = 5;

    /** Set once an installer has been opened, so the screen can close its install notice. */
    private static boolean sHasOpenInstall;

    private final String mUrl;
    private final int mFlag;
    private final File mFile;
    private volatile boolean mCancelled;
    private volatile boolean mRunning;
    private OnUpdateApkListener mListener;

    /** flag tells the listener which download this is (release, trial, 32-bit build). */
    public AppVersionDownloadThread(Context context, String version, String url, int flag) {
        mUrl = url;
        mFlag = flag;
        // Flag 0 gives "<app name>.apk" and flag 2 gives "<app name>_2.apk", so downloads with
        // different flags write to different files.
        String suffix = flag == 0 ? "" : "_" + flag;
        mFile = new File(FileUtil.getDownloadApk(AppVersionUtil.getAppName(context) + suffix) + ".apk");
    }

    public void setOnUpdateApkListener(OnUpdateApkListener listener) {
        mListener = listener;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void cancelDownload() {
        mCancelled = true;
    }

    @Override
    public void run() {
        // mRunning is cleared in finally, so isRunning turns false even when the listener throws.
        mRunning = true;
        try {
            notify(download(), mFile);
        } finally {
            mRunning = false;
        }
    }

    private int download() {
        HttpURLConnection connection;
        InputStream in;
        long length;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any status other than 200 ends here; the connection is disconnected by hand because
            // the finally below only covers the copy.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return RESULT_HTTP_ERROR;
            }
            // Without a Content-Length header this is -1, and the percent then stays 0 for the
            // whole download.
            length = connection.getContentLength();
            in = connection.getInputStream();
        } catch (IOException e) {
            return RESULT_NETWORK_ERROR;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(mFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) > 0) {
                // The flag is checked after each read, so a cancel takes effect at the next chunk;
                // the partial file is deleted so no incomplete apk is left behind.
                if (mCancelled) {
                    mFile.delete();
                    return RESULT_CANCELLED;
                }
                out.write(buffer, 0, n);
                done += n;
                // Example: with a length of 1,000,000, after 8,192 bytes 819,200 / 1,000,000 gives
                // 0, and after 16,384 bytes it gives 1.
                int percent = length > 0 ? (int) (done * 100 / length) : 0;
                // Only a change of whole percent is reported, so a known length gives about one
                // callback per percent instead of one per chunk.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    notify(RESULT_PROGRESS, percent, null);
                }
            }
            return RESULT_DONE;
        } catch (IOException e) {
            // A read or write failure deletes whatever was written and reports 3.
            mFile.delete();
            return RESULT_FILE_ERROR;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to read
            }
            connection.disconnect();
        }
    }

    private void notify(int result, File file) {
        // Only RESULT_DONE carries 100 and the file; a final cancel or error code arrives with 0
        // and null.
        notify(result, result == RESULT_DONE ? 100 : 0, result == RESULT_DONE ? file : null);
    }

    private void notify(int result, int current, File file) {
        if (mListener != null) {
            mListener.onUpdateProgress(result, current, file, mFlag);
        }
    }

    public static boolean hasOpenInstall() {
        return sHasOpenInstall;
    }

    public static void resetOpenInstall() {
        sHasOpenInstall = false;
    }

    /** Opens the installer for the file (phones before Android 8). */
    public static void installApk(Context context, File file, boolean newTask) {
        context.startActivity(installIntent(context, file, newTask));
    }

    /**
     * From Android 8 on: the installer for the file, or the page where the user lets the app
     * install others when that is not yet allowed.
     */
    public static Intent installApk_26(Context context, File file, boolean newTask) {
        // Below Android 8 the permission check is skipped and the installer intent is returned
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            return startInstallPermissionSettingActivity(context, 0);
        }
        return installIntent(context, file, newTask);
    }

    /** The page where the user lets the app install others; requestCode is the caller's. */
    public static Intent startInstallPermissionSettingActivity(Context context, int requestCode) {
        return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
    }

    private static Intent installIntent(Context context, File file, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The flag is set when the intent is built, before any caller starts it.
        sHasOpenInstall = true;
        return intent;
    }

    /**
     * result is one of the RESULT_ codes and current is the percent. newFile is non-null only with
     * RESULT_DONE, and flag is the value given to the constructor.
     */
    public interface OnUpdateApkListener {
        /** Called on the download thread. */
        void onUpdateProgress(int result, int current, File newFile, int flag);
    }
}
