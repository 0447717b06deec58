/*
 * Settings page shown as a two-row list. Row 0 is a switch that stores whether to warn before
 * playing over mobile data; row 1 opens the mobile-data statistics screen. Both rows use a
 * SettingSharePreferencesManager opened under the name "setting" in initData, which
 * PadBaseFragment runs before initView builds the adapter. Taps on the title are counted. A long
 * press after at least five of them flips a device set-up test flag kept under the separate name
 * "test" and shows its new state in a toast.
 */
package com.bradelor.moduleperson.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

/**
 * The app settings: the warning before playing over mobile data, and the mobile data used.
 * Five taps on the title and a long press switch the developers' device set-up test on or off.
 */
public class SettingFragment extends PadBaseFragment {
    /**
     * Title taps needed before a long press on the title toggles the test flag.
     */
    private static final int TAPS_FOR_TEST = 5;
    /**
     * Row positions. The list has ROW_MOBILE_DATA + 1 = 2 rows, so the count follows the last
     * constant.
     */
    private static final int ROW_MOBILE_ALERT = 0;
    private static final int ROW_MOBILE_DATA = 1;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.setting_recyclerview)
    JARecyclerView mSettingRecyclerView;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;

    private SettingSharePreferencesManager mSettings;
    /**
     * Counts title taps since the last toggle. It resets only when the flag is flipped, so taps
     * made long before still count.
     */
    private int mTitleTaps;

    @Override
    public int getLayoutId() {
        return R.layout.person_fragment_setting;
    }

    @Override
    public void initData() {
        // Must exist before initView, because the adapter reads the switch value from it on bind.
        mSettings = new SettingSharePreferencesManager(getContext(), "setting");
    }

    @Override
    public void initView() {
        bindBack();
        mTitleTv.setText(SrcStringManager.SRC_setting);
        // A tablet tab page has nothing to go back to; on a phone the page is a screen of its own.
        mCommonTitleBackIv.setVisibility(getActivity() instanceof com.bradelor.moduleperson.base.PadFragmentActivity
                ? View.VISIBLE : View.GONE);
        mSettingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSettingRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        mSettingRecyclerView.setAdapter(new SettingAdapter());
    }

    @OnClick(R2.id.common_title_tv)
    void onTitleClicked() {
        mTitleTaps++;
    }

    @OnLongClick(R2.id.common_title_tv)
    boolean onTitleLongClicked() {
        if (mTitleTaps < TAPS_FOR_TEST) {
            // Returning false leaves the long press unhandled, so Android still delivers it as a
            // click and the count rises. After four taps, a failed long press counts as the fifth
            // tap and the next long press toggles.
            return false;
        }
        mTitleTaps = 0;
        SettingSharePreferencesManager test = new SettingSharePreferencesManager(getContext(), "test");
        // Flips the stored flag. The toast then reads it back, so it shows the stored state.
        test.setDeviceSetupTestEnabled(!test.isDeviceSetupTestEnabled());
        JAToast.show(getContext(), getSourceString(test.isDeviceSetupTestEnabled()
                ? R.string.person_setting_test_on : R.string.person_setting_test_off));
        return true;
    }

    @Override
    public boolean onBackPress() {
        // There is nothing to close inside this page, so back is never used here.
        return false;
    }

    @Override
    public void onTop() {
    }

    private class SettingAdapter extends RecyclerView.Adapter<SettingHolder> {
        @Override
        public SettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_setting, parent, false));
        }

        @Override
        public void onBindViewHolder(SettingHolder holder, int position) {
            // Only position 0 is the switch row; every other position is treated as the statistics
            // row.
            boolean isSwitch = position == ROW_MOBILE_ALERT;
            holder.mTitleTv.setText(isSwitch ? R.string.person_setting_mobile_alert : R.string.person_setting_mobile_data);
            holder.mSwitch.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
            holder.mNextIv.setVisibility(isSwitch ? View.GONE : View.VISIBLE);
            if (isSwitch) {
                // The old listener is removed before the stored value is set, so a recycled holder
                // does not write that value back through it.
                holder.mSwitch.setOnCheckedChangeListener(null);
                holder.mSwitch.setChecked(mSettings.isAlarmForMobileNetwork());
                holder.mSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                        mSettings.setAlarmForMobileNetwork(isChecked);
                    }
                });
                // Holders are recycled between rows, so the switch row clears any statistics click
                // listener left from row 1.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity")
                                .go(SettingFragment.this);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return ROW_MOBILE_DATA + 1;
        }
    }

    /**
     * Looks up the row's views once per holder instead of on every bind.
     */
    static class SettingHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTv;
        final SwitchButton mSwitch;
        final ImageView mNextIv;

        SettingHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
            mSwitch = (SwitchButton) itemView.findViewById(R.id.item_switch_sb);
            mNextIv = (ImageView) itemView.findViewById(R.id.item_next_iv);
        }
    }
}
