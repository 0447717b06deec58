/*
 * Keeps mData in step with the files in the album folder and draws it as a three-column grid.
 * loadResources rebuilds mData on every resume and after each change, and showMode refreshes the
 * empty prompt, title buttons and grid from mData and mEditMode. Selection is kept in mSelected by
 * file path, so it survives reloads. The fragment registers as the ResourceRefreshEvent listener
 * in initData; that callback deletes the file at a gallery index and reloads, and onDestroy drops
 * the registration only if no newer listener has replaced it.
 */
package com.bradelor.moduleperson.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The local album: snapshots and recordings, newest first. A tap opens the gallery at that file;
 * in edit mode taps select files and the title's right button deletes them. A file the gallery
 * deletes is removed here (the gallery only drops it from its own list).
 */
public class NativeResourcesFragment extends PadBaseFragment implements ResourceRefreshEvent.OnResourceRefreshListener {
    private static final int SPAN_COUNT = 3;

    @BindView(R2.id.resource_recycler_view)
    JARecyclerView mResourceRecyclerView;
    @BindView(R2.id.prompt_ll)
    LinearLayout mPromptLl;
    @BindView(R2.id.resource_ll)
    LinearLayout mResourceLl;
    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout mCancelFl;
    @BindView(R2.id.common_title_left_tv)
    TextView mCancelTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mEditFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mEditTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;

    /**
     * Rebuilt from disk on each load; the gallery receives a copy of it, so its indexes refer to
     * this order.
     */
    private final ArrayList<LocalResourceInfo> mData = new ArrayList<>();
    /**
     * File paths rather than positions, because positions change when the list is reloaded.
     */
    private final Set<String> mSelected = new HashSet<>();
    private boolean mEditMode;
    private ResourceAdapter mAdapter;
    private AlertDialog mDeleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.person_fragment_native_resources;
    }

    @Override
    public void initData() {
        ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(this);
    }

    @Override
    public void initView() {
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_photo_album));
        mCommonTitleBackIv.setVisibility(getActivity() instanceof PadFragmentActivity ? View.VISIBLE : View.GONE);
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        mEmptyTv.setText(SrcStringManager.SRC_me_nothing);
        mAdapter = new ResourceAdapter();
        mResourceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mResourceRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up files added or removed while the page was hidden.
        loadResources();
    }

    @Override
    public void onDestroy() {
        // Another instance may have registered since; clearing only this fragment's own
        // registration leaves that one working.
        if (ResourceRefreshEvent.getInstance().getOnResourceRefreshListener() == this) {
            ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        }
        super.onDestroy();
    }

    /** Reads the album folder again. */
    private void loadResources() {
        mData.clear();
        File[] files = new File(FileUtil.getAlbumDir()).listFiles();
        if (files != null) {
            // Sorted in reverse of File's natural order, which compares path names, so files only
            // come out newest first if their names sort by time.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // Folders in the album directory are skipped.
                if (file.isFile()) {
                    mData.add(new LocalResourceInfo(file.getAbsolutePath()));
                }
            }
        }
        // Drops selected paths whose files are gone, so a delete made elsewhere cannot leave a
        // stale selection.
        mSelected.retainAll(paths());
        showMode();
    }

    private Set<String> paths() {
        Set<String> paths = new HashSet<>();
        for (LocalResourceInfo info : mData) {
            paths.add(info.getFilePath());
        }
        return paths;
    }

    private void showMode() {
        boolean empty = mData.isEmpty();
        if (empty) {
            // An empty album cannot stay in edit mode.
            mEditMode = false;
        }
        mPromptLl.setVisibility(empty ? View.VISIBLE : View.GONE);
        mResourceLl.setVisibility(empty ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the title bar's layout while the edit button is hidden.
        mEditFl.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        mCancelFl.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mEditTv.setText(mEditMode ? SrcStringManager.SRC_delete : SrcStringManager.SRC_edit);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.common_title_left_fl)
    void OnClickCancel(View view) {
        mEditMode = false;
        mSelected.clear();
        showMode();
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickMode(View view) {
        // The right button has two roles: it enters edit mode, or, with edit mode on and at least
        // one file selected, it asks to delete. With nothing selected it does nothing.
        if (!mEditMode) {
            mEditMode = true;
            showMode();
        } else if (!mSelected.isEmpty()) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new AlertDialog(getActivity());
            // The first call shows the dialog right away and fills it in after; later calls only
            // show it again when it is hidden.
            mDeleteDialog.show();
            mDeleteDialog.contentTv.setText(SrcStringManager.SRC_confirm_to_delete_selected_files);
            mDeleteDialog.confirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == AlertDialog.POSITIVE_ID) {
                        deleteSelected();
                    }
                }
            });
        }
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    private void deleteSelected() {
        for (String path : mSelected) {
            // The results of delete are not checked; the reload then shows what actually remains
            // on disk.
            new File(path).delete();
        }
        mSelected.clear();
        mEditMode = false;
        loadResources();
        JAToast.show(getContext(), SrcStringManager.SRC_delete_success);
    }

    @Override
    public void onResourceRefresh(int index) {
        // An index outside the list deletes nothing; the list is still reloaded if the fragment is
        // attached.
        if (index >= 0 && index < mData.size()) {
            new File(mData.get(index).getFilePath()).delete();
        }
        // When detached, the fragment skips the reload, and its next onResume rebuilds the list.
        if (isAdded()) {
            loadResources();
        }
    }

    private void onItemClick(int position) {
        LocalResourceInfo info = mData.get(position);
        if (mEditMode) {
            // remove returns false when the path was not selected, so one call toggles: selected
            // becomes unselected and the other way round.
            if (!mSelected.remove(info.getFilePath())) {
                mSelected.add(info.getFilePath());
            }
            // Only this cell's check mark changes, so only it is redrawn.
            mAdapter.notifyItemChanged(position);
            return;
        }
        // The gallery gets a copy of the list and the tapped position; the copy keeps later
        // reloads here from changing what it shows.
        Router.build("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity")
                .with("INTENT_FILE_LIST", new ArrayList<>(mData))
                .with("INTENT_FILE_INDEX", position)
                .with("INTENT_NAME_BY_TIMESTAMP", true)
                .go(this);
    }

    @Override
    public boolean onBackPress() {
        // In edit mode, back only leaves edit mode and clears the selection, and the press is
        // consumed.
        if (mEditMode) {
            OnClickCancel(null);
            return true;
        }
        return false;
    }

    @Override
    public void onTop() {
        if (mEditMode) {
            OnClickCancel(null);
        }
    }

    private class ResourceAdapter extends RecyclerView.Adapter<ResourceHolder> {
        @Override
        public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResourceHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_native_resource, parent, false));
        }

        @Override
        public void onBindViewHolder(final ResourceHolder holder, int position) {
            LocalResourceInfo info = mData.get(position);
            Glide.with(holder.itemView.getContext()).load(new File(info.getFilePath())).centerCrop().into(holder.mThumbIv);
            // The play badge marks every file that LocalResourceInfo does not count as an image.
            holder.mPlayIv.setVisibility(info.isImage() ? View.GONE : View.VISIBLE);
            holder.mCheckIv.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            holder.mCheckIv.setImageResource(mSelected.contains(info.getFilePath())
                    ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the current adapter position, so a cell bound before a
                    // reload still maps to the right file.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    static class ResourceHolder extends RecyclerView.ViewHolder {
        final ImageView mThumbIv;
        final ImageView mPlayIv;
        final ImageView mCheckIv;

        ResourceHolder(View itemView) {
            super(itemView);
            mThumbIv = (ImageView) itemView.findViewById(R.id.item_thumb_iv);
            mPlayIv = (ImageView) itemView.findViewById(R.id.item_play_iv);
            mCheckIv = (ImageView) itemView.findViewById(R.id.item_check_iv);
        }
    }
}
