package com.bravora.commonutils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> mCalls = new ArrayList<>();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertConfirmClosesAndReportsThePositiveButton() {
        AlertDialog dialog = new AlertDialog(mActivity);
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                mCalls.add(view.getId() == CommonDialog.POSITIVE_ID ? "positive" : "other");
            }
        });
        dialog.show();
        dialog.confirmBtn.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[positive]", mCalls.toString());
    }

    @Test
    public void tipCancelReportsCancelThenAnUnconfirmedDismiss() {
        CommonTipDialog dialog = new CommonTipDialog(mActivity);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                mCalls.add("confirm");
            }

            @Override
            public void cancel(View view) {
                mCalls.add("cancel");
            }

            @Override
            public void dismiss(boolean confirmed) {
                mCalls.add("dismiss " + confirmed);
            }
        });
        dialog.show();
        dialog.mCancelBtn.performClick();
        idle();
        assertEquals("[cancel, dismiss false]", mCalls.toString());
    }
}
