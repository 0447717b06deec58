/*
 * Lists help topics, one title per row, and reports taps with the topic and its position. setData
 * copies the given list into the adapter's own, so later changes to the caller's list do not show;
 * null clears the list. Each title comes from getHelpTitle, which looks up a string resource whose
 * name equals the topic name.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.odm.JAHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * The help topics of the ODM configuration, one row each, titled by the string resource named
 * like the topic (the name itself when there is none).
 */
public class UsingHelpRecycleAdapter extends RecyclerView.Adapter<UsingHelpRecycleAdapter.HelpHolder> {
    private final Context mContext;
    private final List<JAHelp.HelpsBean> mData = new ArrayList<>();
    private OnClickItemHelpListener mListener;

    public interface OnClickItemHelpListener {
        void onClickItemHelp(View v, JAHelp.HelpsBean itemBean, int position);
    }

    public UsingHelpRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickItemHelpListener(OnClickItemHelpListener listener) {
        mListener = listener;
    }

    public void setData(List<JAHelp.HelpsBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The title shown for a help topic. */
    public static String getHelpTitle(Context context, String name) {
        // getIdentifier returns 0 when no string of that name exists in the app's package, and the
        // raw name is then shown. For example, a topic named x with no string resource x shows x.
        int res = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return res == 0 ? name : context.getString(res);
    }

    @Override
    public HelpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(final HelpHolder holder, int position) {
        final JAHelp.HelpsBean bean = mData.get(position);
        holder.mTitleTv.setText(getHelpTitle(mContext, bean.getName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time and can be NO_POSITION (-1) if the row is
                    // being removed; the bean is always the one bound to this row.
                    mListener.onClickItemHelp(v, bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class HelpHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTv;

        HelpHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
        }
    }
}
