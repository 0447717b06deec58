/*
 * Shows a list of package entries in a recycler view, or an empty-state layout instead when the
 * list is empty. Callers may pass data and a click listener through the setters either before or
 * after the view exists. The values are kept in fields and pushed to the adapter whenever one is
 * present, and onActivityCreated applies any stored values when it builds the adapter.
 * onDestroyView drops the data, listener and adapter, so a recreated view stays empty until the
 * setters are called again.
 */
package com.bravora.modulemain.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.PackageAdapter;
import com.bravora.modulemain.pojo.PackageListInfo;

import java.util.List;

public class LtePackageFragment extends Fragment {

    private static final String TAG = "LtePackageFragment";

    /**
     * Shown in place of the list whenever the stored data is empty; showOrHideEmptyLayout always
     * sets it and the list to opposite visibilities.
     */
    @BindView(R2.id.lte_status_layout)
    LinearLayout mEmptyLayout;

    @BindView(R2.id.lte_package_list)
    JARecyclerView mJaRecyclerView;

    private PackageAdapter mAdapter;

    /**
     * Kept so that a listener set before the adapter exists can still be attached later in
     * onActivityCreated.
     */
    private PackageAdapter.ItemClickListener mListener;
    //数据集合
    private List<PackageListInfo.DataBean> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_lte_package, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built once per view; data and listener that arrived earlier through the
        // setters are applied here.
        if (mJaRecyclerView != null && mAdapter == null) {
            mAdapter = new PackageAdapter(getActivity());
            mJaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mJaRecyclerView.setAdapter(mAdapter);
            mJaRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Only the item at adapter position 0 gets a top offset of 23 dp converted to
                    // pixels, which gives the list a gap above its first row and none between
                    // rows.
                    if (parent.getChildAdapterPosition(view) == 0)
                        outRect.top = (int) DisplayUtil.dip2px(getContext(), 23f);
                }
            });

            if (mData != null) {
                mAdapter.updateList(mData);
                toggleLayout();
            }

            if (mListener != null)
                mAdapter.setItemClickListener(mListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // updateList stores the caller's list itself, not a copy, so this clear also empties the
        // list the caller passed in.
        if (mData != null) {
            mData.clear();
            mData = null;
        }

        mListener = null;
        // Nulling the adapter lets the next onActivityCreated pass its null check and build a
        // fresh adapter for the new view.
        mAdapter = null;
    }

    /**
     * 添加或重写数据
     *
     * @param info : 数据
     */
    public void updateList(List<PackageListInfo.DataBean> info) {
        // A null argument is ignored and keeps the previous list, while an empty list is stored
        // and switches to the empty layout once an adapter exists.
        if (info != null) {
            mData = info;

            // With no adapter, because the view is not created yet or was destroyed, the list is
            // only stored and onActivityCreated applies it later.
            if (mAdapter != null) {
                mAdapter.updateList(mData);
                toggleLayout();
            }
        }
    }

    /**
     * 设置列表点击事件监听
     *
     * @param listener : 列表的点击事件
     */
    public void setItemClickListener(PackageAdapter.ItemClickListener listener) {
        mListener = listener;

        // The listener is applied at once only when an adapter exists; otherwise onActivityCreated
        // attaches the stored one.
        if (mAdapter != null) {
            mAdapter.setItemClickListener(mListener);
        }
    }

    /**
     * 显示或隐藏空布局
     *
     * @param show : true 显示, false 隐藏
     */
    public void showOrHideEmptyLayout(boolean show) {
        // Both views are used directly, so calling this before onCreateView has bound them throws
        // a NullPointerException.
        if (show) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mJaRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mJaRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换空布局和数据列表的Layout显示
     *
     */
    private void toggleLayout() {
        // When no data has been stored, visibility is left as the layout defines it.
        if (mData != null) {
            showOrHideEmptyLayout(mData.isEmpty());
        }
    }
}
