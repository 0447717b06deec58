/*
 * Runs a camera's presets from the live view in two modes. In one, the user types a number and
 * chooses save, call or delete; in the other, tapping one of the listed numbers 1 to 8 calls it.
 * Every action goes through preset, which checks the number's range, hands the operation to the
 * OnPresetListener set by the host and reports the outcome with a toast. onModeClicked switches
 * which of the two panels is visible.
 */
package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The live view's presets: a typed number is saved as the camera's position, called (the camera
 * turns back there) or deleted; the other mode lists the numbers 1 to 8, one tap calls one.
 */
public class PTZPresetFragment extends BaseFragment {

    /** The numbers the list offers (see preview_preset_help_5). */
    private static final int LISTED_PRESETS = 8;

    TextView mDisplayPtzPresetModeTv;
    TextView mCurrentModeTv;
    ImageView mDisplayPtzPresetModeIv;
    EditText mDisplayPtzConvenientPresetNumEdt;
    TextView mDisplayPtzConvenientPresetDeleteTv;
    TextView mDisplayPtzConvenientPresetSettingTv;
    TextView mDisplayPtzConvenientPresetCallTv;
    ScrollView mDisplayPtzConvenientPresetSv;
    JARecyclerView mDisplayPtzNormalPresetRv;
    View mDivider;

    /**
     * Null until the host sets it; while it is null, every in-range preset action shows the
     * setup-failed toast.
     */
    private OnPresetListener mOnPresetListener;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder mUnbinder;

    /** Sends a preset operation (a JAConnector.PRESET_ one) to the camera; true when it took it. */
    public interface OnPresetListener {
        boolean onPreset(int operation, int number);
    }

    public void setOnPresetListener(OnPresetListener listener) {
        mOnPresetListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_ptz_preset_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mDisplayPtzPresetModeTv.setText(R.string.main_display_presets);
        mCurrentModeTv.setText(R.string.main_preset_by_number);
        List<MultiItemData> numbers = new ArrayList<>();
        // Each item shows its number as the label and carries it as the value that the click
        // handler passes to preset.
        for (int number = 1; number <= LISTED_PRESETS; number++) {
            numbers.add(new MultiItemData(String.valueOf(number), 0, 0, number));
        }
        MultiItemRecyclerAdapter adapter = new MultiItemRecyclerAdapter(mContext);
        adapter.setViewType(MultiItemRecyclerAdapter.TYPE_TXT_WRAP);
        adapter.setData(numbers);
        adapter.setOnMultiItemClickListener(new OnMultiItemClickListener() {
            @Override
            public boolean onMultiItemClicked(int type, MultiItemData data, int position) {
                // Returning true marks the tapped number as chosen in the list.
                preset(JAConnector.PRESET_CALL, data.getValue());
                return true;
            }
        });
        // A horizontal layout puts the numbers in a single row.
        mDisplayPtzNormalPresetRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDisplayPtzNormalPresetRv.setAdapter(adapter);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    void onConvenientDeleteClicked() {
        preset(JAConnector.PRESET_CLEAR, typedNumber());
    }

    void onConvenientSettingClicked() {
        preset(JAConnector.PRESET_SET, typedNumber());
    }

    void onConvenientCallClicked() {
        preset(JAConnector.PRESET_CALL, typedNumber());
    }

    /** Between typing a number and the listed numbers. */
    void onModeClicked() {
        // The current mode is read from the list's visibility. When the list is not visible it is
        // shown and the typing panel is hidden; otherwise the reverse happens.
        boolean listed = mDisplayPtzNormalPresetRv.getVisibility() != View.VISIBLE;
        mDisplayPtzNormalPresetRv.setVisibility(listed ? View.VISIBLE : View.GONE);
        mDisplayPtzConvenientPresetSv.setVisibility(listed ? View.GONE : View.VISIBLE);
        mCurrentModeTv.setText(listed ? R.string.main_preset_listed : R.string.main_preset_by_number);
    }

    /** The typed number, 0 when it is none. */
    private int typedNumber() {
        String typed = mDisplayPtzConvenientPresetNumEdt.getText().toString().trim();
        // Only one to three digits are parsed. "12" gives 12, while "", "abc" or "1234" give 0,
        // which preset then rejects with the range message.
        return typed.matches("\\d{1,3}") ? Integer.parseInt(typed) : 0;
    }

    private void preset(int operation, int number) {
        // The range is checked first, so an out-of-range number never reaches the listener.
        if (number < 1 || number > DisplayConstants.MAX_PTZ_PRESET_NUMBER) {
            JAToast.show(mContext, getString(R.string.main_preset_number_range, DisplayConstants.MAX_PTZ_PRESET_NUMBER));
        } else if (mOnPresetListener == null || !mOnPresetListener.onPreset(operation, number)) {
            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
        } else if (operation != JAConnector.PRESET_CALL) {
            JAToast.show(mContext, getSourceString(operation == JAConnector.PRESET_SET ? SrcStringManager.SRC_save_success
                    : SrcStringManager.SRC_delete_success));
        }
    }
}
