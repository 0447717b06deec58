/*
 * Backs an ExpandableListView from three parallel lists. Each group index i uses the device ID at
 * i, the name at i and the channel list at i; the channels become children. setData swaps all
 * three lists at once and refreshes. Group rows show the name and "ID: " plus the ID. Child rows
 * show the shared channel string plus a 1-based channel number.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/** The devices that have cloud plans (groups: name and ID), each with its channels (children). */
public class CloudDeviceAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    /**
     * All three lists must stay the same length. getGroupCount reads only mIds, so a shorter names
     * or channels list fails when that group is drawn.
     */
    private List<String> mIds = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private List<List<Integer>> mChannels = new ArrayList<>();

    public CloudDeviceAdapter(Context context) {
        mContext = context;
    }

    /** Parallel lists: device i has id ids[i], name names[i] and the channels chans[i]. */
    public void setData(List<String> ids, List<String> names, List<List<Integer>> chans) {
        // The lists are kept as given, so later changes by the caller show up after the next
        // refresh.
        mIds = ids;
        mNames = names;
        mChannels = chans;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mIds.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChannels.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the device ID, and each child object is its Integer channel index.
        return mIds.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChannels.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, which is why hasStableIds answers false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; both texts are rewritten below, so no old values
            // leak.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_device, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_title_tv)).setText(mNames.get(groupPosition));
        ((TextView) convertView.findViewById(R.id.item_content_tv)).setText("ID: " + mIds.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_item_help, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_title_tv)).setText(mContext.getString(SrcStringManager.SRC_channel)
                + " " + (mChannels.get(groupPosition).get(childPosition) + 1));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
