/*
 * Feeds an expandable list with satellites as groups and their channels as children, both read
 * from the list passed in. A group row shows the satellite's name, its open and locked channel
 * counts, and an expander icon that follows isExpanded. A child row shows the channel's name, a
 * lock icon and its picture loaded by Glide. Ids are positions, and hasStableIds reports false to
 * match.
 */
package com.dorvimex.android.adapter.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.databinding.MatchChannelItemBinding;
import com.dorvimex.android.databinding.SatelliteGroupItemBinding;
import com.dorvimex.android.model.football.Satellite;

import java.util.List;

/**
 * The satellites that carry a match, each a group that opens onto its channels. A group shows how
 * many of its channels are open and how many are locked.
 */
public class SatellitesListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Satellite> mSatellites;

    public SatellitesListAdapter(Context context, List<Satellite> satellites) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSatellites = satellites;
    }

    @Override
    public int getGroupCount() {
        return mSatellites.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getChannels is read on every call, so the count follows the satellite's current channel
        // list.
        return getGroup(groupPosition).getChannels().size();
    }

    @Override
    public Satellite getGroup(int groupPosition) {
        return mSatellites.get(groupPosition);
    }

    @Override
    public Satellite.Channel getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChannels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position within its group only, so the first channel of every group
        // has id 0. This is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SatelliteGroupItemBinding binding = convertView == null
                ? SatelliteGroupItemBinding.inflate(mInflater, parent, false)
                : SatelliteGroupItemBinding.bind(convertView);
        Satellite satellite = getGroup(groupPosition);
        binding.drawerItemName.setText(satellite.getName());
        // getChannelsCount(false) is shown as the open count and getChannelsCount(true) as the
        // locked count.
        binding.channelsUnlockedCount.setText(String.valueOf(satellite.getChannelsCount(false)));
        binding.channelsLockedCount.setText(String.valueOf(satellite.getChannelsCount(true)));
        // The icon is set on every bind, so a recycled group row does not keep the previous
        // group's open or closed icon.
        binding.expanderIcon.setImageResource(isExpanded ? R.drawable.ic_expander_open : R.drawable.ic_expander_closed);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchChannelItemBinding binding = convertView == null
                ? MatchChannelItemBinding.inflate(mInflater, parent, false)
                : MatchChannelItemBinding.bind(convertView);
        Satellite.Channel channel = getChild(groupPosition, childPosition);
        binding.channelName.setText(channel.getName());
        binding.channelOpenIcon.setImageResource(channel.isLocked() ? R.drawable.ic_channel_locked : R.drawable.ic_channel_open);
        // The placeholder shows until this channel's picture has loaded.
        Glide.with(mContext).load(channel.getImageUrl())
                .placeholder(R.drawable.channel_placeholder)
                .into(binding.channelPicture);
        return binding.getRoot();
    }

    /**
     * Channels are shown, not opened.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
