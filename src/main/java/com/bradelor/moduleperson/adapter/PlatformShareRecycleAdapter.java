/*
 * Shows a list of share platforms, each row an icon and a name, and reports which row was tapped.
 * setData replaces the backing list and refreshes the view. onBindViewHolder reads each
 * SharePlatformInfo's icon resource and name into the row. PlatformHolder passes each tap, with
 * the clicked view and the adapter position, to the registered OnClickPlatformListener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class PlatformShareRecycleAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<SharePlatformInfo> mList;

	private OnClickPlatformListener mOnClickPlatformListener;

	public PlatformShareRecycleAdapter(Context context) {
		this.context = context;
		mList = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.person_item_share, parent, false);
		return new PlatformHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PlatformHolder platformHolder = (PlatformHolder) holder;
		SharePlatformInfo info = mList.get(position);
		platformHolder.mPlatformIv.setImageResource(info.getPlatformIvId());
		platformHolder.mPlatformTv.setText(info.getPlatformName());
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	public class PlatformHolder extends RecyclerView.ViewHolder {

		@BindView(R2.id.item_platform_iv)
		ImageView mPlatformIv;
		@BindView(R2.id.item_platform_tv)
		TextView mPlatformTv;

		public PlatformHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		@OnClick(R2.id.item_platform_ll)
		void onClickSharePlatform(View view) {
			// Taps are ignored until a listener is set. The position is passed on without a range
			// check and is RecyclerView.NO_POSITION (-1) while an update is pending.
			if (null != mOnClickPlatformListener) {
				mOnClickPlatformListener.onClickPlatform(view, getAdapterPosition());
			}
		}
	}

	/**
	 * type is only carried for callers; onBindViewHolder reads only the icon id and the name.
	 */
	public static class SharePlatformInfo {

		private int type;
		private int platformIvId;
		private String platformName;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getPlatformIvId() {
			return platformIvId;
		}

		public void setPlatformIvId(int platformIvId) {
			this.platformIvId = platformIvId;
		}

		public String getPlatformName() {
			return platformName;
		}

		public void setPlatformName(String platformName) {
			this.platformName = platformName;
		}
	}

	public interface OnClickPlatformListener {

		void onClickPlatform(View view, int position);
	}

	/**
	 * Returns the live backing list, not a copy, so changes made through it show only after the
	 * caller notifies the adapter.
	 */
	public List<SharePlatformInfo> getData() {
		return this.mList;
	}

	/**
	 * A null or empty argument leaves the list empty. Items are copied into the adapter's own
	 * list, so later changes to the argument are not seen.
	 */
	public void setData(List<SharePlatformInfo> data) {
		mList.clear();
		if (null != data && data.size() > 0) {
			mList.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void setOnClickPlatformListener(OnClickPlatformListener listener) {
		this.mOnClickPlatformListener = listener;
	}
}
