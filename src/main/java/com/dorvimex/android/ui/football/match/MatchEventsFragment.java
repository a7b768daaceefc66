/*
 * Shows a match's events as a list of rows that cannot be tapped, built from the Match passed in
 * the fragment arguments. newInstance stores the match as a parcelable, onCreate reads it back,
 * and onCreateView hands it to EventsAdapter. The adapter keeps the match's event list and uses
 * team A's id to choose the side of each row. Whistle events become separator rows showing their
 * person name as the header. Every other event gets an icon, plus a name and minute on one side.
 */
package com.dorvimex.android.ui.football.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvimex.android.R;
import com.dorvimex.android.databinding.MatchEventItemBinding;
import com.dorvimex.android.databinding.MatchSeparatorBinding;
import com.dorvimex.android.model.football.Event;
import com.dorvimex.android.model.football.Match;

import java.util.List;

/**
 * The timeline of a match, latest first, as Match orders it: the whistle markers (kick-off, first
 * half, full time) as separators, every other event as a row on its team's side.
 */
public class MatchEventsFragment extends Fragment {

    private static final String ARG_MATCH = "match";

    private Match mMatch;

    public static MatchEventsFragment newInstance(Match match) {
        MatchEventsFragment instance = new MatchEventsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_MATCH, match);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Read back from the arguments on each creation, so the match is there again when the
            // fragment is recreated from its saved arguments.
            mMatch = getArguments().getParcelable(ARG_MATCH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_events, container, false);

        ListView listView = rootView.findViewById(R.id.list_view);
        listView.setAdapter(new EventsAdapter(inflater, mMatch));

        return rootView;
    }

    /**
     * Rows of the timeline: type 0 a whistle separator, type 1 an event. Team A's events go on the
     * left, the others on the right, with the sub-event (the assist, the player going out) under
     * the name.
     */
    protected static class EventsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Match mMatch;
        private List<Event> mEvents;

        public EventsAdapter(LayoutInflater inflater, Match match) {
            mInflater = inflater;
            mMatch = match;
            // The adapter keeps the list Match returns and shows it in that order; nothing here
            // sorts or filters it.
            mEvents = match.getEvents();
        }

        @Override
        public int getCount() {
            return mEvents.size();
        }

        @Override
        public Event getItem(int position) {
            return mEvents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types keep the ListView from passing a separator's view to an event row or
            // back, so the convertView getView gets always matches the event's kind.
            return getItem(position).getType() == Event.Type.WHISTLE ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so taps do nothing and no row is drawn as selected.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Event event = getItem(position);

            if (event.getType() == Event.Type.WHISTLE) {
                // A recycled separator is bound afresh each time, so this type needs no tag.
                MatchSeparatorBinding binding = convertView == null
                        ? MatchSeparatorBinding.inflate(mInflater, parent, false)
                        : MatchSeparatorBinding.bind(convertView);
                binding.headerName.setText(event.getPersonName());
                return binding.getRoot();
            }

            MatchEventItemBinding binding;
            if (convertView == null) {
                binding = MatchEventItemBinding.inflate(mInflater, parent, false);
                // The binding is kept in the row's tag, so a recycled row reuses it instead of
                // looking its views up again.
                binding.getRoot().setTag(binding);
            } else {
                binding = (MatchEventItemBinding) convertView.getTag();
            }

            // Types without an icon get 0, which clears any icon left from the row's last use.
            binding.matchEventIcon.setImageResource(iconOf(event.getType()));

            // Any event whose team id does not equal team A's id goes on the right.
            boolean teamA = event.getTeamId().equals(mMatch.getTeamA().getId());
            // subName is null when there is no sub-event, which hides the sub-name line on both
            // sides below.
            String subName = event.getSubEvent() != null ? event.getSubEvent().getPersonName() : null;
            // Both sides are written every time, so a reused row keeps nothing of its last event.
            binding.matchEventLeftName.setText(teamA ? event.getPersonName() : null);
            binding.matchEventLeftTime.setText(teamA ? event.getMinuteString() : null);
            binding.matchEventLeftSubName.setText(teamA ? subName : null);
            // E.g. a team A goal with an assist fills the name, minute and assist on the left,
            // empties the right name and minute, and hides the right sub-name.
            binding.matchEventLeftSubName.setVisibility(teamA && subName != null ? View.VISIBLE : View.GONE);
            binding.matchEventRightName.setText(teamA ? null : event.getPersonName());
            binding.matchEventRightTime.setText(teamA ? null : event.getMinuteString());
            binding.matchEventRightSubName.setText(teamA ? null : subName);
            binding.matchEventRightSubName.setVisibility(!teamA && subName != null ? View.VISIBLE : View.GONE);

            return binding.getRoot();
        }

        /**
         * The icon of an event type; 0 (no icon) for the types that have none.
         */
        private static int iconOf(Event.Type type) {
            // Checked first because a switch on a null enum throws a NullPointerException.
            if (type == null) {
                return 0;
            }
            switch (type) {
                case GOAL:
                    return R.drawable.ic_matchevents_goal;
                case OWN_GOAL:
                    return R.drawable.ic_matchevents_goal_own;
                case PENALTY_GOAL:
                    return R.drawable.ic_matchevents_penalty_goal;
                case PENALTY_MISSED:
                    return R.drawable.ic_matchevents_penalty_missed;
                case RED_CARD:
                    return R.drawable.ic_matchevents_red;
                case YELLOW_CARD:
                    return R.drawable.ic_matchevents_yellow;
                case YELLOW_RED_CARD:
                    return R.drawable.ic_matchevents_yellow_red;
                // Both substitution types share one icon.
                case SUBSTITUTE:
                case SUBSTITUTE_IN:
                    return R.drawable.ic_matchevents_sub;
                default:
                    return 0;
            }
        }
    }
}
