/*
 * Flattens a list of groups into one list of rows, with each GroupRankings followed by its team
 * rankings. getItemViewType tells the two kinds apart by class, and getView inflates or rebinds
 * the header or ranking layout to match. The flattening happens once in the constructor, so later
 * changes to the groups are not shown.
 */
package com.dorvimex.android.adapter.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.databinding.RankingHeaderBinding;
import com.dorvimex.android.databinding.RankingItemBinding;
import com.dorvimex.android.model.football.GroupRankings;

import java.util.ArrayList;
import java.util.List;

/**
 * Group tables in one list: for each group a header row with its name, then one row per team.
 */
public class RankingsAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RANKING = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    // Each row is a GroupRankings (its header) or a GroupRankings.Ranking (a team's line).
    private List<Object> mObjects;

    public RankingsAdapter(Context context, List<GroupRankings> groups) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mObjects = new ArrayList<Object>();
        for (GroupRankings group : groups) {
            mObjects.add(group);
            // A group with no rankings still gets its header row, followed directly by the next
            // group's header.
            mObjects.addAll(group.getRankings());
        }
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a GroupRankings is treated as a ranking row and cast to
        // GroupRankings.Ranking in getView.
        return getItem(position) instanceof GroupRankings ? TYPE_HEADER : TYPE_RANKING;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The tables are for reading only.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // Header rows bind the recycled view again each time, while ranking rows keep their
            // binding in the view's tag. Because the view types differ, a header view is never
            // handed to a ranking row.
            RankingHeaderBinding binding = convertView == null
                    ? RankingHeaderBinding.inflate(mInflater, parent, false)
                    : RankingHeaderBinding.bind(convertView);
            binding.groupName.setText(((GroupRankings) getItem(position)).getName());
            return binding.getRoot();
        }

        RankingItemBinding binding;
        if (convertView == null) {
            binding = RankingItemBinding.inflate(mInflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RankingItemBinding) convertView.getTag();
        }
        GroupRankings.Ranking ranking = (GroupRankings.Ranking) getItem(position);
        binding.teamRank.setText(ranking.getRank());
        binding.teamName.setText(ranking.getTeam().getName());
        binding.matchesTotal.setText(ranking.getMatchesTotal());
        binding.goalDifference.setText(ranking.getGoalDifference());
        binding.pointsText.setText(ranking.getPoints());
        // The placeholder shows until this team's flag has loaded.
        Glide.with(mContext).load(ranking.getTeam().getImageUrl())
                .placeholder(R.drawable.team_image_placeholder)
                .into(binding.teamFlag);
        return binding.getRoot();
    }
}
