/*
 * Lists every outgoing device share as one row per device and receiving account. loadShares
 * fetches the account's device list and flattens each device's target users into ShareItem pairs
 * in mShares, which the adapter renders. Tapping a row stores it in mPendingCancel and opens a
 * single reused confirmation dialog, whose positive button calls cancelShare; a successful cancel
 * reloads the whole list. Both requests store their handle in mHttpTag and clear it when answered,
 * and both callbacks hop to the UI thread before touching state.
 */
package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.share.ShareUserInfo;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


/**
 * The devices this account shares: one row per device and account it is shared with. Tapping a
 * row and confirming takes the share back from that account.
 */
public class DeviceShareManagerFragment extends PadBaseFragment {
    ImageView mCommonTitleBackIv;
    JARecyclerView mShareRecyclerView;
    LinearLayout mPromptLl;
    TextView mEmptyTv;

    /** One share: the device and the account it is shared with. */
    private static class ShareItem {
        final DeviceInfo device;
        final ShareUserInfo user;

        ShareItem(DeviceInfo device, ShareUserInfo user) {
            this.device = device;
            this.user = user;
        }
    }

    /**
     * Flattened rows: a device shared with two accounts yields two entries holding the same
     * DeviceInfo.
     */
    private final List<ShareItem> mShares = new ArrayList<>();
    private ShareAdapter mAdapter;
    /**
     * Built once on first use and reused for every later cancel.
     */
    private AlertDialog mCancelDialog;
    /**
     * The row the dialog's listener acts on. The listener is created once and cannot capture the
     * row, so each confirmation overwrites this.
     */
    private ShareItem mPendingCancel;

    @Override
    public int getLayoutId() {
        return R.layout.person_fragment_device_share;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCommonTitleBackIv = (ImageView) view.findViewById(R.id.common_title_back_iv);
        mShareRecyclerView = (JARecyclerView) view.findViewById(R.id.share_recycler_view);
        mPromptLl = (LinearLayout) view.findViewById(R.id.prompt_ll);
        mEmptyTv = (TextView) view.findViewById(R.id.empty_tv);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {
        // loadShares may answer before or after initView builds the adapter. showShares waits for
        // the adapter and initView calls it itself, so the rows appear in either order.
        loadShares();
    }

    @Override
    public void initView() {
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_me_device_share));
        // The back arrow only shows when the page is hosted by PadFragmentActivity.
        mCommonTitleBackIv.setVisibility(getActivity() instanceof PadFragmentActivity ? View.VISIBLE : View.GONE);
        mEmptyTv.setText(SrcStringManager.SRC_me_nothing);
        mAdapter = new ShareAdapter();
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mShareRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        mShareRecyclerView.setAdapter(mAdapter);
        showShares();
    }

    private void loadShares() {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceList(
                UserCache.getInstance().getAccessToken(), "", 1, true, false, DeviceListInfo.class,
                new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final DeviceListInfo result, IOException e) {
                        // The fragment may have left its activity by the time the answer comes;
                        // the result is then dropped, and mHttpTag and the loading indicator are
                        // left as they were.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                // Success is code 1 with a non-null list; on any other answer the
                                // previous rows stay and only a toast is shown.
                                if (code == 1 && result != null && result.getList() != null) {
                                    mShares.clear();
                                    for (DeviceInfo device : result.getList()) {
                                        // Devices shared with this account list no receivers.
                                        if (device.getTarget_user() == null) {
                                            continue;
                                        }
                                        // An empty receiver list adds no rows, the same as null.
                                        for (ShareUserInfo user : device.getTarget_user()) {
                                            mShares.add(new ShareItem(device, user));
                                        }
                                    }
                                } else {
                                    JAToast.show(getContext(), SrcStringManager.SRC_network_anomalies);
                                }
                                showShares();
                            }
                        });
                    }
                });
    }

    private void showShares() {
        // Before initView the adapter does not exist; initView calls this again once it does.
        if (mAdapter == null) {
            return;
        }
        // The empty prompt shows whenever there are no rows, including after a failed first load.
        mPromptLl.setVisibility(mShares.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void confirmCancelShare(ShareItem item) {
        mPendingCancel = item;
        if (mCancelDialog == null) {
            mCancelDialog = new AlertDialog(getActivity());
            // On first creation the dialog is shown before its buttons and listener are set up;
            // the later isShowing check then skips a second show.
            mCancelDialog.show();
            mCancelDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mCancelDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mCancelDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    // Only the positive button cancels the share; other clicks do nothing here.
                    if (v.getId() == AlertDialog.POSITIVE_ID && mPendingCancel != null) {
                        cancelShare(mPendingCancel);
                    }
                }
            });
        }
        // The message is rebuilt each time with the chosen device's nickname and account name, so
        // the reused dialog always names the current row.
        mCancelDialog.contentTv.setText(getString(R.string.person_share_cancel_confirm,
                item.device.getNickname(), item.user.getUsername()));
        if (!mCancelDialog.isShowing()) {
            mCancelDialog.show();
        }
    }

    private void cancelShare(ShareItem item) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getShareController().cancelShare(
                UserCache.getInstance().getAccessToken(), item.device.getDevice_id(), item.user.getUsername(),
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo result, IOException e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                // After a successful cancel the list is fetched again rather than
                                // the row being removed locally, so the loading indicator shows
                                // twice in a row.
                                if (code == 1) {
                                    loadShares();
                                } else if (result != null && result.getError() != 0) {
                                    JAToast.show(getContext(), ServerErrorCodeToString.getBackString(getContext(), result.getError()));
                                } else {
                                    JAToast.show(getContext(), SrcStringManager.SRC_network_anomalies);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onTop() {
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareHolder> {
        /**
         * Shared by all rows of this adapter and formatted in the device's time zone.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShareHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_device_share, parent, false));
        }

        @Override
        public void onBindViewHolder(final ShareHolder holder, int position) {
            ShareItem item = mShares.get(position);
            holder.mDeviceTv.setText(item.device.getNickname());
            holder.mUserTv.setText(item.user.getUsername());
            // The share time is taken as seconds and scaled to milliseconds: a share time of 90
            // gives 90000.
            holder.mTimeTv.setText(mFormat.format(new Date(item.user.getShare_time() * 1000)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time. A row moved
                    // by a reload therefore picks its current item, and a row already being
                    // removed does nothing.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        confirmCancelShare(mShares.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShares.size();
        }
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        final TextView mDeviceTv;
        final TextView mUserTv;
        final TextView mTimeTv;

        ShareHolder(View itemView) {
            super(itemView);
            mDeviceTv = (TextView) itemView.findViewById(R.id.item_device_tv);
            mUserTv = (TextView) itemView.findViewById(R.id.item_user_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.item_time_tv);
        }
    }
}
