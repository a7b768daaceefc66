package com.dorvimex.android.ui.football.season;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvimex.android.R;
import com.dorvimex.android.adapter.football.TopScorersAdapter;
import com.dorvimex.android.model.football.Season;

/**
 * Shows a season's top scorers in a plain list.
 */
public class SeasonTopScorersFragment extends Fragment {
    // the fragment initialization parameter
    private static final String ARG_SEASON_PARAM = "season_param";

    private Season mSeason;
    private TopScorersAdapter mTopScorersAdapter;
    private ListView mListView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param season the season whose top scorers are shown
     * @return A new instance of fragment SeasonTopScorersFragment.
     */
    public static SeasonTopScorersFragment newInstance(Season season) {
        SeasonTopScorersFragment fragment = new SeasonTopScorersFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SEASON_PARAM, season);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSeason = getArguments().getParcelable(ARG_SEASON_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_top_scorers, container, false);

        mListView = v.findViewById(R.id.list_view);
        // SeasonActivity adds this tab only when the season has top scorers.
        mTopScorersAdapter = new TopScorersAdapter(getActivity(), mSeason.getTopScorers());
        mListView.setAdapter(mTopScorersAdapter);

        return v;
    }

}
