// Stand-in for the camera SDK's command channel (com.app.jagles, not served): only the result callback is used.
package com.app.jagles.video;

public class GLVideoConnect {

    /**
     * Told whether a command reached the device: result 0 means sent, the answer itself comes
     * as the "ja_result_remote_data" broadcast.
     */
    public interface OnCommandResultListener {
        void onCommandResult(int command, int result, int length, String value);
    }
}
