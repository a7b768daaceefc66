/*
 * Opens the match screen for the played match 101, the fixture 102 and the unknown id 999, and
 * checks its header, its pager tabs and each tab's list. startMatch() waits only for the progress
 * container to hide, which happens on success and on error alike, so each test then asserts which
 * container is visible. pageList(), also used by SeasonTest, selects a pager page, forces its
 * fragment to be added and returns that page's list view. The refresh test stops the server and
 * restores it with base() in a finally block.
 */
package com.dorvimex.android.ui.football;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.ui.football.match.MatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The match screen against the stub server (football/seasons.json of the test data): match 101 is
 * played (2 : 1, two events, one player a side, a group, a satellite), 102 a fixture.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    static MatchActivity startMatch(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("match_id", id);
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        // Progress hides on every outcome, so this wait works for the found, not-found and failed
        // cases.
        TestApp.waitFor(() -> activity.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * The list of the pager's page at that position, once the pager has shown it.
     */
    static <T extends View> T pageList(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        // instantiateItem returns the page's fragment and finishUpdate commits the pending
        // transaction; without that commit the fragment might never get a view and the wait below
        // would time out.
        Object page = pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        TestApp.waitFor(() -> ((Fragment) page).getView() != null);
        return ((Fragment) page).getView().findViewById(R.id.list_view);
    }

    @Test
    public void aPlayedMatchShowsItsScoreEventsAndLineups() {
        MatchActivity activity = startMatch("101");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        // Season, round and group are joined with " / "; the fixture below has no group, so its
        // line has only two parts.
        assertEquals("كأس العرش / الدورة 1 / المجموعة أ", TestApp.text(activity.getWindow().getDecorView(), R.id.match_season_round_name));
        assertEquals("الرجاء", TestApp.text(activity.getWindow().getDecorView(), R.id.match_team_a_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.match_score).getVisibility());
        assertEquals("2", TestApp.text(activity.getWindow().getDecorView(), R.id.match_team_a_score));
        assertEquals("1", TestApp.text(activity.getWindow().getDecorView(), R.id.match_team_b_score));
        // A played match shows its score and hides the kick-off time; the fixture test checks the
        // reverse.
        assertEquals(View.GONE, activity.findViewById(R.id.match_time).getVisibility());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // A played match has four tabs, whereas the fixture has only one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("ملخص", pager.getAdapter().getPageTitle(0));
        assertEquals("القنوات", pager.getAdapter().getPageTitle(3));

        // Latest first: full time, the card, the first half, the goal, kick-off.
        ListView events = pageList(activity, 0);
        ListAdapter adapter = events.getAdapter();
        assertEquals(5, adapter.getCount());
        assertEquals("نهاية المباراة", TestApp.text(adapter.getView(0, null, events), R.id.header_name));
        View card = adapter.getView(1, null, events);
        assertEquals("كريم", TestApp.text(card, R.id.match_event_right_name));
        assertEquals("70'", TestApp.text(card, R.id.match_event_right_time));
        // A card fills only its own team's side, so the left name stays empty.
        assertEquals("", TestApp.text(card, R.id.match_event_left_name));
        View goal = adapter.getView(3, null, events);
        assertEquals("ياسين", TestApp.text(goal, R.id.match_event_left_name));
        assertEquals("أنس", TestApp.text(goal, R.id.match_event_left_sub_name));
        assertEquals(View.VISIBLE, goal.findViewById(R.id.match_event_left_sub_name).getVisibility());

        ListView lineups = pageList(activity, 1);
        // Row 1 pairs one player from each side, with team A's shirt number.
        assertEquals(2, lineups.getAdapter().getCount());
        View players = lineups.getAdapter().getView(1, null, lineups);
        assertEquals("ياسين", TestApp.text(players, R.id.player_a_name));
        assertEquals("9", TestApp.text(players, R.id.player_a_shirt_number));
        assertEquals("كريم", TestApp.text(players, R.id.player_b_name));

        ListView table = pageList(activity, 2);
        // Row 2 of the three table rows is a team.
        assertEquals(3, table.getAdapter().getCount());
        assertEquals("الوداد", TestApp.text(table.getAdapter().getView(2, null, table), R.id.team_name));

        ExpandableListView channels = pageList(activity, 3);
        // Group 0 is the satellite with its count of locked channels; child 1 of that group is a
        // channel.
        View satellite = channels.getExpandableListAdapter().getGroupView(0, false, null, channels);
        assertEquals("نايل سات", TestApp.text(satellite, R.id.drawer_item_name));
        assertEquals("1", TestApp.text(satellite, R.id.channels_locked_count));
        assertEquals("بي إن سبورت", TestApp.text(channels.getExpandableListAdapter().getChildView(0, 1, true, null, channels), R.id.channel_name));
    }

    @Test
    public void aFixtureShowsItsTimeAndOnlyItsEventsTab() throws Exception {
        MatchActivity activity = startMatch("102");
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The stub time is parsed as UTC and formatted in the JVM's default zone, so the expected
        // text matches however the screen converts it, in any zone the test runs in.
        String localTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(utc.parse("2030-10-12 10:00"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.match_time).getVisibility());
        assertEquals(localTime, TestApp.text(activity.getWindow().getDecorView(), R.id.match_time));
        assertEquals(View.GONE, activity.findViewById(R.id.match_score).getVisibility());
        assertEquals("كأس العرش / الدورة 2", TestApp.text(activity.getWindow().getDecorView(), R.id.match_season_round_name));
        // Only the events tab exists for a fixture.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aMatchThatIsNotFoundShowsItsMessage() {
        // The stub has no match 999, so the not-found message goes in the reload container.
        MatchActivity activity = startMatch("999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_container).getVisibility());
        assertEquals(activity.getString(R.string.no_match_found), TestApp.text(activity.getWindow().getDecorView(), R.id.reload_message));
    }

    @Test
    public void refreshLoadsTheMatchAgain() {
        MatchActivity activity = startMatch("101");
        TestApp.stopServer();
        try {
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            TestApp.waitFor(() -> activity.findViewById(R.id.reload_container).getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.error_no_connection), TestApp.text(activity.getWindow().getDecorView(), R.id.reload_message));
        } finally {
            TestApp.base();
        }
        // The retry after base() loads the match again, and the score shows once more.
        activity.findViewById(R.id.retry_button).performClick();
        TestApp.waitFor(() -> activity.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        assertEquals("2", TestApp.text(activity.getWindow().getDecorView(), R.id.match_team_a_score));
    }
}
