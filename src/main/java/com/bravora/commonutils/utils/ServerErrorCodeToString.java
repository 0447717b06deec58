/*
 * Turns a server error code into text for the user by looking it up in a fixed table of string
 * resources that is filled once when the class loads.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.util.SparseIntArray;

import com.bravora.modulesrc.SrcStringManager;

/**
 * The user-facing text of a server error code. Codes without their own text show the code.
 */
public class ServerErrorCodeToString {
    private static final SparseIntArray TEXTS = new SparseIntArray();

    static {
        TEXTS.put(3208, SrcStringManager.SRC_password_old_error_tips);
        TEXTS.put(3217, SrcStringManager.SRC_verify_code_error);
        TEXTS.put(3222, SrcStringManager.SRC_often);
        TEXTS.put(3303, SrcStringManager.SRC_cloud_id_inexistence);
        TEXTS.put(3304, SrcStringManager.SRC_addDevice_already_exists);
        TEXTS.put(3520, SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        TEXTS.put(3522, SrcStringManager.SRC_addDevice_share_overdue);
        TEXTS.put(3526, SrcStringManager.SRC_device_share_noExist);
        TEXTS.put(3702, SrcStringManager.SRC_cloud_migration_cannot_promotion_package);
    }

    public static String getBackString(Context context, int errorCode) {
        // SparseIntArray gives 0 for a missing key and 0 is never a valid resource id, so 0 means
        // the code has no text of its own; e.g. 9999 gives the error-code label followed by ":
        // 9999".
        int resId = TEXTS.get(errorCode);
        if (resId != 0) {
            return context.getString(resId);
        }
        return context.getString(SrcStringManager.SRC_error_code) + ": " + errorCode;
    }
}
