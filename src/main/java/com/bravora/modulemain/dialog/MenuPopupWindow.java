/*
 * Builds the add menu from a layout and wraps it in a focusable PopupWindow that drops down from
 * the anchor view. Each row's visibility is fixed at construction from MainActivity's static
 * flags, so flag changes after that have no effect on an existing menu. A row click closes the
 * popup and then reports the row's index to the listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The main screen's add menu under the "+" button: add a device (0), scan a code (1), set up a
 * device's Wi-Fi (2). Which rows show follows MainActivity's configuration flags.
 */
public class MenuPopupWindow {

    public interface OnMenuClickListener {
        void onMenuClicked(int position);
    }

    private final PopupWindow mWindow;
    private final View mAnchor;
    private OnMenuClickListener mOnMenuClickListener;

    public MenuPopupWindow(Context context, View anchor) {
        mAnchor = anchor;
        // The layout is inflated without a parent, so the WRAP_CONTENT size given to the
        // PopupWindow decides the menu's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.device_popup_menu_layout, null);
        ((TextView) contentView.findViewById(R.id.add_device_tv)).setText(SrcStringManager.SRC_addDevice);
        ((TextView) contentView.findViewById(R.id.scan_tv)).setText(SrcStringManager.SRC_adddevice_scan_code_nav);
        ((TextView) contentView.findViewById(R.id.smart_link_tv)).setText(SrcStringManager.SRC_adddevice_smartlink);
        // The extend header row in the shared layout is always hidden in this menu.
        contentView.findViewById(R.id.extend_head_ll).setVisibility(View.GONE);
        bindItem(contentView.findViewById(R.id.add_device_ll), 0, MainActivity.isSupportAdd);
        bindItem(contentView.findViewById(R.id.scan_ll), 1, MainActivity.isSupportScan);
        bindItem(contentView.findViewById(R.id.smart_link_ll), 2, MainActivity.isSupportSmartLink);

        mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here fully transparent, is what lets an outside touch or the back
        // key close the window on older Android versions.
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(true);
        mWindow.setFocusable(true);
    }

    private void bindItem(View item, final int position, boolean visible) {
        item.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so setOnMenuClickListener may be called after
        // construction.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClicked(position);
                }
            }
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener l) {
        mOnMenuClickListener = l;
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void show() {
        // With Gravity.END the popup's end edge lines up with the anchor's end edge, just below
        // it.
        mWindow.showAsDropDown(mAnchor, 0, 0, Gravity.END);
    }

    public void dismiss() {
        // The check makes dismiss harmless when the popup is already closed, as happens when a row
        // click dismisses it.
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
