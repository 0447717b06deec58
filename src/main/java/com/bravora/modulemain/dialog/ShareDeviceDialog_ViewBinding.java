/*
 * Connects ShareDeviceDialog's four views to its fields and routes taps on the share button to
 * onClickShare. It then releases those references on unbind. Lookups fail with an exception if any
 * required id is absent under the root view. The button is kept in a field so unbind can remove
 * its listener. unbind may run only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ShareDeviceDialog_ViewBinding implements Unbinder {
    private ShareDeviceDialog target;

    /**
     * Holds the share button only so that unbind can detach its listener.
     */
    private View view2131493708;

    @UiThread
    public ShareDeviceDialog_ViewBinding(ShareDeviceDialog target) {
        // The dialog window's decor view is the search root, so the content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDeviceDialog_ViewBinding(final ShareDeviceDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, and throws with the field name if
        // the id is missing or the type is wrong.
        target.dialogDeviceIDTv = Utils.findRequiredViewAsType(source, R.id.dialog_device_id_tv, "field 'dialogDeviceIDTv'", TextView.class);
        target.dialogTimeTv = Utils.findRequiredViewAsType(source, R.id.dialog_time_tv, "field 'dialogTimeTv'", TextView.class);
        target.dialogQRIv = Utils.findRequiredViewAsType(source, R.id.dialog_qr_iv, "field 'dialogQRIv'", ImageView.class);
        // The share button is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.dialog_share_btn, "field 'dialogShareBtn' and method 'onClickShare'");
        target.dialogShareBtn = Utils.castView(view, R.id.dialog_share_btn, "field 'dialogShareBtn'", Button.class);
        view2131493708 = view;
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, so a fast double tap does not render and share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareDeviceDialog target = this.target;
        // A second unbind throws instead of clearing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogDeviceIDTv = null;
        target.dialogTimeTv = null;
        target.dialogQRIv = null;
        target.dialogShareBtn = null;

        // Removing the listener drops the anonymous class that captures the dialog.
        view2131493708.setOnClickListener(null);
        view2131493708 = null;
    }
}
