/*
 * Loads the account's device list once on create, turns each device into one row per channel, and
 * shows the rows in a list where one row can be picked at a time. The picked index into the row
 * list is the only selection state. The search action in the title bar refuses when nothing is
 * picked; otherwise it passes that row's device and channel to the record search screen. All
 * handling of the reply goes through runOnUiThread before it touches the views or the rows.
 */
package com.bravora.moduilebackup.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulebackup.R;
import com.bravora.modulebackup.R2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Choosing what to back up: one channel of one of the account's cameras; then its recordings are searched. */
@Route("com.bravora.moduilebackup.activity.VideoBackupConfigActivity")
public class VideoBackupConfigActivity extends BaseActivity {
    @BindView(R2.id.recycler_view)
    JARecyclerView mJARecyclerView;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    /** One row per channel: {device, channel}. */
    private final List<Object[]> mRows = new ArrayList<>();
    /**
     * -1 means nothing is picked; otherwise it is an index into mRows.
     */
    private int mChosen = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_activity_config);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_person_Backup_video);
        mCommonTitleRightTv.setText(R.string.video_backup_search);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(new ChannelAdapter());
        showLoading();
        // The returned tag is kept in mHttpTag while the request runs, and the reply sets it back
        // to 0.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final DeviceListInfo result, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                // A code other than 1, or a missing result or list, shows the
                                // network error and leaves the list empty.
                                if (code != 1 || result == null || result.getList() == null) {
                                    JAToast.show(VideoBackupConfigActivity.this, SrcStringManager.SRC_network_anomalies);
                                    return;
                                }
                                // The list is written to JSON and read back, which copies the
                                // response items into DeviceInfo objects.
                                List<DeviceInfo> devices = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(result.getList()),
                                        new TypeToken<List<DeviceInfo>>() {
                                        }.getType());
                                for (DeviceInfo device : devices) {
                                    // The connect key is getDeviceTutkId when that is not empty,
                                    // otherwise getDeviceEseeId.
                                    device.setDeviceConnectKey(TextUtils.isEmpty(device.getDeviceTutkId())
                                            ? device.getDeviceEseeId() : device.getDeviceTutkId());
                                    // A device that reports 0 or fewer channels still gets one row
                                    // for channel 0; a 4-channel device gets rows for channels 0
                                    // to 3.
                                    for (int channel = 0; channel < Math.max(1, device.getChannelCount()); channel++) {
                                        mRows.add(new Object[]{device, channel});
                                    }
                                }
                                // One refresh after all rows are added shows the whole list at
                                // once.
                                mJARecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    @OnClick(R2.id.common_title_right_fl)
    void onSearch(View view) {
        // The search runs only after a row has been picked.
        if (mChosen < 0) {
            JAToast.show(this, SrcStringManager.SRC_Cloud_storage_service_select_channel);
            return;
        }
        // The channel sent is the 0-based index kept in the row, even though the list shows it
        // plus one.
        Router.build("com.bravora.moduilebackup.activity.VideoRecordSearchActivity")
                .with(VideoRecordSearchActivity.INTENT_DEVICE, mRows.get(mChosen)[0])
                .with(VideoRecordSearchActivity.INTENT_CHANNEL, mRows.get(mChosen)[1])
                .go(this);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_backup_item_file, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            DeviceInfo device = (DeviceInfo) mRows.get(position)[0];
            // The channel was stored boxed as an Integer, so it is cast back here.
            int channel = (Integer) mRows.get(position)[1];
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(device.getDeviceName());
            ((TextView) holder.itemView.findViewById(R.id.item_content_tv)).setText(
                    getSourceString(SrcStringManager.SRC_channel) + " " + (channel + 1));
            ImageView check = (ImageView) holder.itemView.findViewById(R.id.item_check_iv);
            // The check mark follows mChosen, so rebinding the rows after a pick moves it.
            check.setImageResource(position == mChosen ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position is read at click time, because the holder may since
                    // have been bound to another row; when there is no position, the tap is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mChosen = position;
                    // A whole-list refresh redraws both the old and the new mark; tapping the
                    // picked row again keeps it picked.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per channel, so the count grows with the channels of every device, not with
            // the number of devices.
            return mRows.size();
        }
    }
}
