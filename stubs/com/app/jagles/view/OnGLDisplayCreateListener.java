// Stand-in for the camera SDK's display listener (com.app.jagles, not served): told once the display's surface has its size.
package com.app.jagles.view;

import javax.microedition.khronos.opengles.GL10;

public interface OnGLDisplayCreateListener {
    void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height);
}
