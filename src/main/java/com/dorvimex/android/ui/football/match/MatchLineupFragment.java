/*
 * Shows both teams' starting players and substitutes from a Match passed in the fragment
 * arguments. LineupAdapter flattens the match into one list of rows when it is built. Each part
 * that has any players becomes a title string, followed by one row per pair of players at the same
 * index in team A's and team B's lists. getView tells the two kinds of row apart by type, then
 * binds either a separator or a two-sided player row that loads each photo with Glide.
 */
package com.dorvimex.android.ui.football.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.databinding.MatchSeparatorBinding;
import com.dorvimex.android.databinding.MatchTeamPlayerBinding;
import com.dorvimex.android.model.football.Event;
import com.dorvimex.android.model.football.Match;

import java.util.ArrayList;
import java.util.List;

/**
 * The two teams' lineups side by side, team A's players on the left and team B's on the right,
 * then their benches under a separator when the match has them.
 */
public class MatchLineupFragment extends Fragment {

    private static final String ARG_MATCH = "match";

    /**
     * Read from the arguments in onCreate and used once, when onCreateView builds the adapter.
     */
    private Match mMatch;

    public static MatchLineupFragment newInstance(Match match) {
        MatchLineupFragment instance = new MatchLineupFragment();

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
        View rootView = inflater.inflate(R.layout.fragment_match_lineup, container, false);

        ListView listView = rootView.findViewById(R.id.list_view);
        listView.setAdapter(new LineupAdapter(inflater, mMatch));

        return rootView;
    }

    /**
     * Rows are separators (a String) or pairs of players (an Event array of two, either of which
     * may be null when one team has fewer players in that part).
     */
    protected static class LineupAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * String titles and two-element Event arrays, in display order; built in the constructor
         * and not changed afterwards.
         */
        private List<Object> mObjects;

        public LineupAdapter(LayoutInflater inflater, Match match) {
            mInflater = inflater;
            mObjects = new ArrayList<Object>();
            // The starting lineups come first, then the benches, each part under its own title
            // row.
            addPart("التشكيلة الأساسية", match.getTeamALineup(), match.getTeamBLineup());
            addPart("الاحتياط", match.getTeamALineupBench(), match.getTeamBLineupBench());
        }

        private void addPart(String name, List<Event> teamA, List<Event> teamB) {
            // A part where neither team has players adds nothing, not even its title, so a match
            // without benches ends after the lineup.
            if (teamA.isEmpty() && teamB.isEmpty()) {
                return;
            }
            mObjects.add(name);
            // Pairs run to the length of the longer list; e.g. 11 starters against 10 gives 11
            // rows, the last with null on team B's side.
            for (int i = 0; i < Math.max(teamA.size(), teamB.size()); i++) {
                mObjects.add(new Event[]{
                        i < teamA.size() ? teamA.get(i) : null,
                        i < teamB.size() ? teamB.get(i) : null});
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
            // Uses the same instanceof test as getView, so recycled views stay with their own kind
            // of row.
            return getItem(position) instanceof String ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row can be tapped or selected.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItem(position) instanceof String) {
                MatchSeparatorBinding binding = convertView == null
                        ? MatchSeparatorBinding.inflate(mInflater, parent, false)
                        : MatchSeparatorBinding.bind(convertView);
                binding.headerName.setText((String) getItem(position));
                return binding.getRoot();
            }

            MatchTeamPlayerBinding binding;
            if (convertView == null) {
                binding = MatchTeamPlayerBinding.inflate(mInflater, parent, false);
                // The player-row binding is kept in the tag, so a recycled row is not bound again.
                binding.getRoot().setTag(binding);
            } else {
                binding = (MatchTeamPlayerBinding) convertView.getTag();
            }
            Event[] players = (Event[]) getItem(position);
            // Both sides are set on every bind, so a recycled row never shows the last pair's
            // player on a side that is now empty.
            showPlayer(binding.teamAPlayer, binding.playerAPicture, binding.playerAName, binding.playerAShirtNumber, players[0]);
            showPlayer(binding.teamBPlayer, binding.playerBPicture, binding.playerBName, binding.playerBShirtNumber, players[1]);
            return binding.getRoot();
        }

        /**
         * A missing player leaves his side blank (INVISIBLE, so the other side keeps its place).
         */
        private void showPlayer(View side, ImageView picture, TextView name, TextView number, Event player) {
            if (player == null) {
                side.setVisibility(View.INVISIBLE);
                return;
            }
            // Made visible again because a recycled row may have had this side hidden.
            side.setVisibility(View.VISIBLE);
            name.setText(player.getPersonName());
            number.setText(player.getShirtNumber());
            // The same photos as MatchAdapter's lineup rows.
            String url = "http://cache.images.core.optasports.com/soccer/players/50x50/" + player.getPersonId() + ".png";
            // Loading into the same ImageView replaces any load still running for the row's
            // earlier player, and the placeholder shows while the photo loads.
            Glide.with(mInflater.getContext()).load(url).placeholder(R.drawable.player_placeholder).into(picture);
        }
    }
}
