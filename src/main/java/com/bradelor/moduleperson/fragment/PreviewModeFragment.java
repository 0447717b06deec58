/*
 * Shows a list of preview-mode strings passed in through the fragment arguments and lets the user
 * pick one, marking the chosen row with a check icon. initData reads the list and the starting
 * index from the arguments. initView sets the title and a RecyclerView whose PreModeAdapter reads
 * mData and mSelectIndex straight from the fragment. A row tap updates mSelectIndex, redraws the
 * list and sets a result intent carrying the chosen string under KEY_BUNDLE_RESULT; back press and
 * onTop both finish the fragment.
 */
package com.bradelor.moduleperson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 预览模式选择界面
 */
public class PreviewModeFragment extends PadBaseFragment {
  /**
   * KEY_BUNDLE_DATA carries an ArrayList of strings and KEY_BUNDLE_SELECTED the index of the
   * preselected row.
   */
  public static final String KEY_BUNDLE_DATA = "key_bundle_data";
  public static final String KEY_BUNDLE_SELECTED = "key_bundle_selected";
  public static final String KEY_BUNDLE_RESULT = "key_bundle_result";


  private static final String TAG = "PreviewModeFragment";
  private static final int COL_DIVIDER = R.color.src_line_c9;
  private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
  private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;

  @BindView(R2.id.common_title_tv)
  TextView mCommonTitleTv;
  @BindView(R2.id.recycle_view)
  JARecyclerView mRecycleView;

  private List<String> mData;
  /**
   * Index into mData of the checked row; it is 0 when the arguments omit it, and an index outside
   * the list leaves every row unchecked.
   */
  private int mSelectIndex;

  @Override
  public void onTop() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.person_activity_preview_mode;
  }

  @Override
  public void initView() {
    bindBack();
    mCommonTitleTv.setText(getSourceString(SrcStringManager.SRC_person_setting_previreMode));

    mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecycleView.addItemDecoration(new CommonItemDecoration(getContext(),
        COL_DIVIDER, DIMEN_DIVIDER_HEIGHT,
        DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));

    mRecycleView.setAdapter(new PreModeAdapter());
  }

  @Override
  public void initData() {
    // Without arguments mData stays null and mSelectIndex stays 0, so the list shows no rows.
    Bundle bundle = getArguments();
    if (bundle != null) {
      mData = bundle.getStringArrayList(KEY_BUNDLE_DATA);
      mSelectIndex = bundle.getInt(KEY_BUNDLE_SELECTED, 0);
    }
  }

  public class PreModeAdapter extends RecyclerView.Adapter<PreModeAdapter.ViewHolder> {


    @Override
    public PreModeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.person_activity_preview_mode_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PreModeAdapter.ViewHolder holder, int position) {
      holder.itemTitleTv.setText(mData.get(position));
      // Example: with mSelectIndex 2, only the third row shows its check icon and every other row
      // hides it with GONE.
      holder.itemCheckIv.setVisibility(position == mSelectIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
      // The null check keeps the list empty until the arguments supply data.
      return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R2.id.item_title_tv)
      TextView itemTitleTv;
      @BindView(R2.id.item_check_iv)
      ImageView itemCheckIv;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      @OnClick(R2.id.item_bg_ll)
      void onClickBg(View view) {
        // getAdapterPosition can be NO_POSITION while a layout is pending, and then the tap is
        // ignored.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        // The whole list is refreshed because the previously checked row must lose its icon, and
        // the adapter does not track which row that was.
        mSelectIndex = getAdapterPosition();
        notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra(KEY_BUNDLE_RESULT, mData.get(mSelectIndex));
        // The result is set again on every tap, but the fragment stays open until back press or
        // onTop finishes it.
        setResult(Activity.RESULT_OK, intent);
      }
    }
  }

  @Override
  public boolean onBackPress() {
    finish();
    return true;
  }
}
