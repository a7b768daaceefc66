/*
 * Shows the ranking table of a match's group, from the Match passed in the fragment arguments.
 * newInstance stores the match as a parcelable, onCreate reads it back, and onCreateView builds a
 * RankingsAdapter over a list holding only that group's rankings.
 */
package com.dorvimex.android.ui.football.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvimex.android.R;
import com.dorvimex.android.adapter.football.RankingsAdapter;
import com.dorvimex.android.model.football.Match;

import java.util.Collections;

/**
 * The table of the match's group. MatchActivity adds this tab only when the match has a group.
 */
public class MatchGroupRankingsFragment extends Fragment {

    private static final String ARG_MATCH = "match";

    private Match mMatch;

    public static MatchGroupRankingsFragment newInstance(Match match) {
        MatchGroupRankingsFragment instance = new MatchGroupRankingsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_MATCH, match);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMatch = getArguments().getParcelable(ARG_MATCH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_group_rankings, container, false);

        ListView listView = rootView.findViewById(R.id.list_view);
        // RankingsAdapter takes a list of tables, so the group's one table is wrapped in an
        // immutable one-item list.
        listView.setAdapter(new RankingsAdapter(getActivity(), Collections.singletonList(mMatch.getGroupRankings())));

        return rootView;
    }
}
