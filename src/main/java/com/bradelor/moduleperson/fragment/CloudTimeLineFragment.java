/*
 * Shows one day's cloud clips in two ways, both fed from mClips: a horizontal list of start times
 * and spans on the PersonDateTimeBarView ruler. setClips may come before or after the view exists,
 * and show redraws both whenever the view is bound. A tap on a time or on the seeker resolves to a
 * clip start in seconds, which goes to the single OnClipSelectedListener.
 */
package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.utils.AlarmPlaybackHelper;
import com.bradelor.moduleperson.widget.PersonDateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * A day's cloud clips: a row of their times and the time ruler with them marked. Tapping a time,
 * or the seek button under the ruler's line, plays the clip there.
 */
public class CloudTimeLineFragment extends Fragment {
    @BindView(R2.id.cloud_video_recycler_view)
    JARecyclerView mThumbnailJARv;
    @BindView(R2.id.cloud_no_video_tv)
    TextView mTvNoVideo;
    @BindView(R2.id.cloud_time_line_fl)
    FrameLayout mTimeLineFl;
    @BindView(R2.id.display_date_time_bar_view)
    PersonDateTimeBarView mDataTimeBarView;
    @BindView(R2.id.time_line_seeker)
    FrameLayout mTimeLineSeeker;

    public interface OnClipSelectedListener {
        /** A clip was chosen: its start in seconds. */
        void onClipSelected(long startSeconds);
    }

    private Unbinder mUnbinder;
    /**
     * Clip starts in seconds, in the order the caller gave them; they are not sorted here.
     */
    private final List<Long> mClips = new ArrayList<>();
    private OnClipSelectedListener mListener;
    /**
     * Formats in the device's default time zone, so a start of 3600 shows as 01:00:00 only where
     * the zone is UTC.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public void setOnClipSelectedListener(OnClipSelectedListener listener) {
        mListener = listener;
    }

    /** The day's clips, by their start in seconds. */
    public void setClips(List<Long> startSeconds) {
        mClips.clear();
        mClips.addAll(startSeconds);
        // Before onCreateView or after onDestroyView the bound views are missing, so the clips are
        // only stored, and onCreateView shows them later.
        if (mUnbinder != null) {
            show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_cloud_time_line, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTvNoVideo.setText(SrcStringManager.SRC_me_nothing);
        mThumbnailJARv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mThumbnailJARv.setAdapter(new ClipAdapter());
        show();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling the unbinder tells setClips the views are gone.
        mUnbinder.unbind();
        mUnbinder = null;
        super.onDestroyView();
    }

    private void show() {
        mTvNoVideo.setVisibility(mClips.isEmpty() ? View.VISIBLE : View.GONE);
        mTimeLineFl.setVisibility(mClips.isEmpty() ? View.GONE : View.VISIBLE);
        // Each clip becomes a span in milliseconds lasting RECORD_SECONDS; a start of 100 gives
        // [100000, (100 + RECORD_SECONDS) * 1000].
        List<long[]> spans = new ArrayList<>();
        for (long start : mClips) {
            spans.add(new long[]{start * 1000, (start + AlarmPlaybackHelper.RECORD_SECONDS) * 1000});
        }
        mDataTimeBarView.setClips(spans);
        if (!mClips.isEmpty()) {
            // The ruler jumps to the first clip in list order, which is the earliest only if the
            // caller sorted them.
            mDataTimeBarView.setTime(mClips.get(0) * 1000);
        }
        mThumbnailJARv.getAdapter().notifyDataSetChanged();
    }

    /** Plays the clip under the ruler's line, or the next one after it. */
    @OnClick(R2.id.time_line_seeker)
    void onClickTimeLineSeek(View view) {
        // The ruler's time is in milliseconds; the comparisons below are in whole seconds.
        long at = mDataTimeBarView.getTime() / 1000;
        Long chosen = null;
        for (long start : mClips) {
            // Keeps the smallest start among clips that have not ended by the ruler's time, so
            // list order does not matter. With starts 500 and 100 and the ruler at 130, 100 wins
            // if 100 + RECORD_SECONDS is past 130, and otherwise 500 wins. If every clip ends by
            // then, nothing is played.
            if (start + AlarmPlaybackHelper.RECORD_SECONDS > at && (chosen == null || start < chosen)) {
                chosen = start;
            }
        }
        if (chosen != null && mListener != null) {
            mListener.onClipSelected(chosen);
        }
    }

    private class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_cloud_clip, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final long start = mClips.get(position);
            ((TextView) holder.itemView).setText(mFormat.format(new Date(start * 1000)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ruler moves to the clip before the listener is told, so both show the
                    // same time.
                    mDataTimeBarView.setTime(start * 1000);
                    if (mListener != null) {
                        mListener.onClipSelected(start);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mClips.size();
        }
    }
}
