// Stand-in for the camera SDK's upload listener (com.app.jagles, not served): told of a connection log file to upload.
package com.app.jagles.listener;

public interface OnUploadListener {
    void onUpLoadCallback(String fileUrl, int result);
}
