package com.dorvimex.android.ui.football.season;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvimex.android.R;
import com.dorvimex.android.adapter.football.RankingsAdapter;
import com.dorvimex.android.model.football.Season;

/**
 * Shows a season's group rankings in a plain list.
 */
public class SeasonTablesFragment extends Fragment {
    // the fragment initialization parameter
    private static final String ARG_SEASON_PARAM = "season_param";

    private Season mSeason;
    private RankingsAdapter mRankingsAdapter;
    private ListView mListView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param season the season whose group rankings are shown
     * @return A new instance of fragment SeasonTablesFragment.
     */
    public static SeasonTablesFragment newInstance(Season season) {
        // The season is passed as a Parcelable argument, so a recreated fragment gets it back.
        SeasonTablesFragment fragment = new SeasonTablesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SEASON_PARAM, season);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created through newInstance. Otherwise mSeason stays null and onCreateView fails
        // on getGroupRankings().
        if (getArguments() != null) {
            mSeason = getArguments().getParcelable(ARG_SEASON_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater fragmentInflater = getActivity().getLayoutInflater();
        View v = fragmentInflater.inflate(R.layout.fragment_season_tables, container, false);

        mListView = v.findViewById(R.id.list_view);
        // SeasonActivity adds this tab only when the group rankings list is non-null and
        // non-empty.
        mRankingsAdapter = new RankingsAdapter(getActivity(), mSeason.getGroupRankings());
        mListView.setAdapter(mRankingsAdapter);

        return v;
    }

}
