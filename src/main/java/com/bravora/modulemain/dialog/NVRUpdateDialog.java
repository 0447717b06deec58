/*
 * Shows NVR upgrade progress in a bottom sheet. updateList replaces a private copy of the
 * statuses, and showList rebuilds one row per entry whenever a view exists, so statuses that
 * arrive before the view is created are shown once it appears. The sheet cannot be cancelled by
 * the back key or an outside touch, so its close button is the only way out. That button dismisses
 * the sheet and reports to the listener whether every upgrade had finished. The fail-help link
 * appears only while some entry has failed.
 */
package com.bravora.modulemain.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom listing the NVRs being upgraded and how far each has got, with help when
 * one failed. Closing it reports whether every upgrade had ended.
 */
public class NVRUpdateDialog extends DialogFragment {

    public interface BottomClickListener {
        /** needKeep: no upgrade is running any more, so nothing needs to be followed. */
        void clickCancel(boolean needKeep);

        void clickSettingHelp();

        void clickFailHelp();
    }

    private BottomClickListener mListener;
    private final List<DeviceNvrUpdateInfo> mInfos = new ArrayList<>();
    private LinearLayout mListLl;
    private View mFailHelpTv;

    public void setBottomClickListener(BottomClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored, so the sheet closes only through the close button.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // requestFeature only takes effect before the window has content, which is why these
            // window settings come before the layout is inflated and attached.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.common_dialog_fragment_bottom_default);
        }
        View view = inflater.inflate(R.layout.main_dialog_nvr_update_layout, container, false);
        mListLl = (LinearLayout) view.findViewById(R.id.nvr_update_list_ll);
        mFailHelpTv = view.findViewById(R.id.nvr_update_fail_help_tv);
        mFailHelpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickFailHelp();
                }
            }
        });
        view.findViewById(R.id.nvr_update_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // For the statuses SUCCESS and FAILED, nothing is updating, so clickCancel
                    // receives true; a single entry that is UPDATING or NORMAL makes it false.
                    mListener.clickCancel(!isAnyUpdating());
                }
            }
        });
        showList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Without a list view, showList returns early, so updateList calls made while the view is
        // gone only store the data.
        mListLl = null;
        super.onDestroyView();
    }

    /** The latest statuses; shown at once when the sheet is up, else when it comes up. */
    public void updateList(List<DeviceNvrUpdateInfo> infos) {
        // The incoming list is copied, so later changes by the caller do not affect this sheet; a
        // null list fails at addAll.
        mInfos.clear();
        mInfos.addAll(infos);
        showList();
    }

    private boolean isAnyUpdating() {
        for (DeviceNvrUpdateInfo info : mInfos) {
            // NORMAL counts as still pending, together with UPDATING, because such an entry shows
            // as waiting.
            if (info.getStatus() == DeviceNvrUpdateInfo.STATUS_UPDATING || info.getStatus() == DeviceNvrUpdateInfo.STATUS_NORMAL) {
                return true;
            }
        }
        return false;
    }

    private void showList() {
        if (mListLl == null) {
            return;
        }
        // Every call rebuilds all rows from mInfos, so no row from an earlier status list is left
        // behind.
        mListLl.removeAllViews();
        boolean anyFailed = false;
        LayoutInflater inflater = LayoutInflater.from(mListLl.getContext());
        for (DeviceNvrUpdateInfo info : mInfos) {
            View row = inflater.inflate(R.layout.main_item_nvr_update_layout, mListLl, false);
            ((TextView) row.findViewById(R.id.item_name_tv)).setText(info.getDeviceName());
            ((TextView) row.findViewById(R.id.item_state_tv)).setText(statusText(info.getStatus()));
            mListLl.addView(row);
            // One FAILED entry is enough to show the fail-help link.
            anyFailed |= info.getStatus() == DeviceNvrUpdateInfo.STATUS_FAILED;
        }
        mFailHelpTv.setVisibility(anyFailed ? View.VISIBLE : View.GONE);
    }

    private static int statusText(int status) {
        switch (status) {
            case DeviceNvrUpdateInfo.STATUS_UPDATING:
                return R.string.main_nvr_updating;
            case DeviceNvrUpdateInfo.STATUS_SUCCESS:
                return R.string.main_nvr_updated;
            case DeviceNvrUpdateInfo.STATUS_FAILED:
                return R.string.version_updateFailed;
            // Every status not matched above, NORMAL included, is shown as waiting.
            default:
                return R.string.main_nvr_waiting;
        }
    }
}
