/*
 * Shows the satellites carried by a Match in an expandable list, one tab page of the match screen.
 * The match arrives as a Parcelable argument, is read back in onCreate, and its satellites feed
 * the list adapter in onCreateView.
 */
package com.dorvimex.android.ui.football.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.dorvimex.android.R;
import com.dorvimex.android.adapter.football.SatellitesListAdapter;
import com.dorvimex.android.model.football.Match;

public class MatchChannelsFragment extends Fragment {

    private static final String ARG_MATCH = "match";

    private ExpandableListView mListView;

    private Match mMatch;

    /**
     * Storing the match in the arguments lets the fragment be rebuilt with the same data after the
     * system recreates it.
     */
    public static MatchChannelsFragment newInstance(Match match) {
        MatchChannelsFragment instance = new MatchChannelsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_MATCH, match);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMatch = (Match) getArguments().getParcelable(ARG_MATCH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_channels, container, false);

        mListView = rootView.findViewById(R.id.list_view);
        mListView.setAdapter(new SatellitesListAdapter(getActivity(), mMatch.getSatellites()));

        // Expands each group, assuming the adapter has one group per satellite entry.
        for (int i = 0; i < mMatch.getSatellites().size(); i++)
            mListView.expandGroup(i);

        // Queued until after the current message, when the list has been laid out, and then
        // collapses every group expanded above, so the list ends up collapsed.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mMatch.getSatellites().size(); i++)
                    mListView.collapseGroup(i);
            }
        });

        return rootView;
    }
}
