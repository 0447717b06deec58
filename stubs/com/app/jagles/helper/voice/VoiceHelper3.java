// Stand-in for the camera SDK's talk-audio helper (com.app.jagles, not served): the stand-in camera has no speaker, so init has no audio engine to start.
package com.app.jagles.helper.voice;

public class VoiceHelper3 {

    public static void init() {
        // Talking to a camera needs its audio channel; the in-memory camera has none.
    }
}
