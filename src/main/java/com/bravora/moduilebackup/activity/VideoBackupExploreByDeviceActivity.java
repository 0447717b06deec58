/*
 * Lists every file one level under each device folder of the backup root, sorted by name in
 * descending order, and lets the user play one file or delete a picked set. On each onResume,
 * load() rebuilds mFiles and trims mSelected to the files still present. showMode() then
 * recomputes the title bar, prompt and bottom card from mFiles, mEditMode and mSelected, and
 * redraws the list. Row taps reach onItemClick through the adapter: it toggles a selection in edit
 * mode and otherwise starts NativePlayActivity. Subclasses change the layout through getLayoutId
 * and add to showMode.
 */
package com.bravora.moduilebackup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulebackup.R;
import com.bravora.modulebackup.R2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The video backups on the phone, by device (newest first): a tap plays one; in edit mode they
 * are picked and deleted.
 */
@Route("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity")
public class VideoBackupExploreByDeviceActivity extends BaseActivity {
    @BindView(R2.id.recycler_view)
    JARecyclerView mJARecyclerView;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView rightTv;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout leftFl;
    @BindView(R2.id.common_title_left_tv)
    TextView leftTv;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    @BindView(R2.id.bottom_edit_cv)
    CardView bottomEditCv;
    @BindView(R2.id.delete_iv)
    ImageView deleteIv;
    @BindView(R2.id.delete_tv)
    TextView deleteTv;
    @BindView(R2.id.prompt_ll)
    LinearLayout mPrompt;
    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;

    /**
     * The adapter indexes straight into this list, so each change goes through load, which ends in
     * showMode's notifyDataSetChanged.
     */
    protected final List<File> mFiles = new ArrayList<>();
    /**
     * File.equals compares paths, so selections from an earlier scan still match the fresh File
     * objects that load creates.
     */
    protected final Set<File> mSelected = new HashSet<>();
    protected boolean mEditMode;

    /**
     * This is read once in onCreate, before binding, so an overriding layout must contain every
     * view bound here, or the required lookups throw.
     */
    protected int getLayoutId() {
        return R.layout.video_backup_activity_explore_by_device;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_person_Backup_video);
        leftTv.setText(SrcStringManager.SRC_cancel);
        deleteTv.setText(SrcStringManager.SRC_delete);
        mEmptyTv.setText(SrcStringManager.SRC_me_nothing);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(new BackupAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up files that other screens added or removed while this
        // one was hidden.
        load();
    }

    /** Reads every device's backup folder again. */
    protected void load() {
        mFiles.clear();
        // listFiles returns null when the root or an entry is not a readable directory, so a
        // missing root leaves the list empty, and plain files at device level are skipped.
        File[] devices = new File(FileUtil.getBackupRoot()).listFiles();
        if (devices != null) {
            for (File device : devices) {
                File[] files = device.listFiles();
                if (files != null) {
                    mFiles.addAll(Arrays.asList(files));
                }
            }
        }
        // Names are compared as strings in reverse, e.g. "1700000000000.mp4" comes before
        // "1690000000000.mp4" because '7' > '6' at the second character.
        Collections.sort(mFiles, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return b.getName().compareTo(a.getName());
            }
        });
        // This drops selections whose files vanished, so onDelete only sees files from the latest
        // scan.
        mSelected.retainAll(mFiles);
        showMode();
    }

    protected void showMode() {
        // An empty list forces edit mode off, so the screen never stays in edit mode with nothing
        // to pick.
        if (mFiles.isEmpty()) {
            mEditMode = false;
        }
        mPrompt.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        rightFl.setVisibility(mFiles.isEmpty() || mEditMode ? View.INVISIBLE : View.VISIBLE);
        rightTv.setText(SrcStringManager.SRC_edit);
        leftFl.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        backFl.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        bottomEditCv.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        // The card is dimmed while nothing is selected; onDelete ignores taps in that case.
        bottomEditCv.setAlpha(mSelected.isEmpty() ? 0.5f : 1f);
        // Every row is redrawn because tick visibility and images depend on the mode and
        // selection, not only on the data.
        mJARecyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickEdit(View view) {
        mEditMode = true;
        showMode();
    }

    @OnClick(R2.id.common_title_left_fl)
    void onExitEdit(View view) {
        mEditMode = false;
        mSelected.clear();
        showMode();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.bottom_edit_cv)
    void onDelete(View view) {
        if (mSelected.isEmpty()) {
            return;
        }
        for (File file : mSelected) {
            file.delete();
        }
        // After deleting, selection and edit mode are reset before load re-scans, so the removed
        // files drop out of the list.
        mSelected.clear();
        mEditMode = false;
        load();
        JAToast.show(this, SrcStringManager.SRC_delete_success);
    }

    private void onItemClick(int position) {
        File file = mFiles.get(position);
        if (mEditMode) {
            // Set.remove returns false when the file was not selected, and only then is it added,
            // so each tap flips that one file.
            if (!mSelected.remove(file)) {
                mSelected.add(file);
            }
            showMode();
            return;
        }
        Intent intent = new Intent(this, NativePlayActivity.class);
        intent.putExtra(NativePlayActivity.INTENT_FILE_PATH, file.getAbsolutePath());
        intent.putExtra(NativePlayActivity.INTENT_FILENAME, FileUtil.getVideoFileName(this, file.getAbsolutePath()));
        startActivity(intent);
    }

    private class BackupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_backup_item_file, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            File file = mFiles.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(
                    FileUtil.getVideoFileName(VideoBackupExploreByDeviceActivity.this, file.getAbsolutePath()));
            ((TextView) holder.itemView.findViewById(R.id.item_content_tv)).setText("ID: " + file.getParentFile().getName());
            ImageView check = (ImageView) holder.itemView.findViewById(R.id.item_check_iv);
            check.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            check.setImageResource(mSelected.contains(file) ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because the position passed to the bind
                    // can be stale after later changes to the list.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }
}
