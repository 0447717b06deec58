package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bravora.commonutils.R;

/**
 * Base of the app's dialogs: no title bar, a transparent window, so each layout draws its own card.
 * Button clicks are told apart by view id, the same ids every dialog layout uses.
 */
public class CommonDialog extends Dialog {

    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;
    public static final int NEGATIVE_ID = R.id.dialog_cancel_btn;

    protected Context mContext;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.CommonUtilsDialog);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
