// Stand-in for the camera SDK's language helper (com.app.jagles, not served): tells whether the app runs in Chinese.
package com.app.jagles.util;

import android.content.Context;

public class LanguageUtil {

    public static boolean isZh(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().startsWith("zh");
    }
}
