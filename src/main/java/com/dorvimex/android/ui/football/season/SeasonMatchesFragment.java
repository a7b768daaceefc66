/*
 * Lists a season's matches in a sticky-header list and scrolls to the first match that has not yet
 * started or is still playing; tapping a row opens MatchActivity for that match. The Season
 * arrives as a parcelable argument set by newInstance and is read in onCreate. onCreateView then
 * builds the adapter from it, so instances must come from the factory.
 */
package com.dorvimex.android.ui.football.season;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dorvimex.android.R;
import com.dorvimex.android.adapter.football.MatchesAdapter;
import com.dorvimex.android.model.football.Match;
import com.dorvimex.android.model.football.Season;
import com.dorvimex.android.ui.football.match.MatchActivity;

import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SeasonMatchesFragment extends Fragment {
    // the fragment initialization parameter
    private static final String ARG_SEASON_PARAM = "season_param";

    private Season mSeason;
    private MatchesAdapter mMatchesAdapter;
    private StickyListHeadersListView mListView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param season the season whose matches are shown
     * @return A new instance of fragment SeasonMatchesFragment.
     */
    public static SeasonMatchesFragment newInstance(Season season) {
        SeasonMatchesFragment fragment = new SeasonMatchesFragment();
        Bundle args = new Bundle();
        // Storing the season in arguments rather than a field lets it survive the fragment being
        // recreated by the pager.
        args.putParcelable(ARG_SEASON_PARAM, season);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null without arguments; onCreateView reads mSeason's matches unconditionally.
            mSeason = getArguments().getParcelable(ARG_SEASON_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater fragmentInflater = getActivity().getLayoutInflater();
        View v = fragmentInflater.inflate(R.layout.fragment_season_matches, container, false);

        mListView = v.findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Get item
                Match match = mMatchesAdapter.getItem(i);
                // Passes only the match id; MatchActivity receives it as the match_id extra
                // through showMatch.
                showMatch(match.getId());
            }
        });

        mMatchesAdapter = new MatchesAdapter(getActivity(), mSeason.getMatches());
        mListView.setAdapter(mMatchesAdapter);

        // find the first upcoming match, else select last match
        int selected = mMatchesAdapter.getCount() - 1;
        Date now = new Date();
        for ( int i=0; i < mMatchesAdapter.getCount(); i++ ) {
            Match m = mMatchesAdapter.getItem(i);
            // The PLAYING check catches a live match whose start time has already passed.
            if ( m.getDate().compareTo(now) >= 0 || m.getStatus() == Match.Status.PLAYING){
                selected = i;
                break;
            }
        }
        mListView.setSelection(selected);

        return v;
    }

    protected void showMatch(String matchId) {
        Intent intent = new Intent(getActivity(), MatchActivity.class);
        intent.putExtra("match_id", matchId);
        startActivity(intent);
    }

}
