/*
 * Checks the season screen, opened either from the main screen's drawer or by a season_id intent.
 * openFromDrawer() first waits for the app config's menu so the drawer holds the season item, then
 * follows the started intent. Tests cover the tabs and a one-time dialog keyed by a stored
 * version, empty and unknown seasons, each tab's data, and a refresh that replaces the pager
 * adapter. The last test holds Volley's request queue so an answer arrives only after a screen is
 * destroyed.
 */
package com.dorvimex.android.ui.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.MainActivity;
import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.drawer.DrawerAdapter;
import com.dorvimex.android.ui.football.match.MatchActivity;
import com.dorvimex.android.ui.football.season.SeasonActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The season screen against the stub server (football/seasons.json of the test data): season 12
 * has three matches, one group and one top scorer; the config's menu holds its drawer item.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonTest {
    /** Opens the season from the main screen's drawer, as a user would. */
    private static SeasonActivity openFromDrawer() {
        DorvimexApp app = (DorvimexApp) RuntimeEnvironment.getApplication();
        app.requestConfig();
        // Without the config's menu the drawer has no season item and no intent would be started.
        TestApp.waitFor(() -> DorvimexApp.getConfig().getMenu() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = TestApp.drawer(main);
        // Clicks every football season item in the drawer; the stub config holds one, so exactly
        // one intent is started.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (drawer.getAdapter().getItem(i) instanceof DrawerAdapter.DrawerFootballSeasonItem) drawer.performItemClick(null, i, i);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        SeasonActivity season = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get();
        TestApp.waitFor(() -> season.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        return season;
    }

    @Test
    public void seasonOpensFromTheDrawerWithItsTabsAndItsDialogOnce() {
        SeasonActivity season = openFromDrawer();
        assertEquals("كأس العرش", season.getSupportActionBar().getTitle().toString());
        TabLayout tabs = season.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // The count after dismissal is the baseline: reopening the same season must not show the
        // dialog again.
        int shown = ShadowDialog.getShownDialogs().size();

        Robolectric.buildActivity(SeasonActivity.class, season.getIntent()).setup();
        TestApp.waitFor(() -> !season.isFinishing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // A new version of the config's dialog is shown once more.
        DorvimexApp app = (DorvimexApp) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before onCreate runs again.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("football_notif_dialog_version", 2).commit();
        app.onCreate();
        Robolectric.buildActivity(SeasonActivity.class, season.getIntent()).setup();
        // Exactly one more dialog must appear for the new version.
        TestApp.waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 1);
    }

    /** The screen's own container of that id: the news tabs hold containers of the same ids. */
    private static View own(SeasonActivity activity, int id) {
        // Searches only the direct children of the content container's parent, so views with the
        // same ids inside the tabs are skipped; if none matches, the AssertionError fails the
        // test.
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.content_container).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) return parent.getChildAt(i);
        }
        throw new AssertionError("no container " + id);
    }

    @Test
    public void aSeasonWithNothingToShowGivesNoResultAndAnUnknownOneTheParseMessage() {
        // Each pair is a season id and its message: 13 has nothing to show, and 99 is unknown to
        // the stub.
        for (Object[] season : new Object[][]{{"13", R.string.no_result}, {"99", R.string.error_unable_to_parse}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeasonActivity.class).putExtra("season_id", (String) season[0]);
            SeasonActivity activity = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get();
            // own() is needed because findViewById could return a tab's reload container, which
            // has the same id.
            TestApp.waitFor(() -> own(activity, R.id.reload_container).getVisibility() == View.VISIBLE);
            assertEquals(activity.getString((Integer) season[1]), ((TextView) own(activity, R.id.reload_container).findViewById(R.id.reload_message)).getText().toString());
        }
    }

    @Test
    public void matchesTablesAndScorersShowTheStubsDataAndATapOpensTheMatch() {
        SeasonActivity season = openFromDrawer();
        StickyListHeadersListView matches = MatchTest.pageList(season, 2);
        assertEquals(3, matches.getAdapter().getCount());
        // The tap goes to the wrapped ListView, which is what handles item clicks in the
        // sticky-header list.
        matches.getWrappedList().performItemClick(null, 0, 0);
        Intent match = shadowOf(season).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());

        ListAdapter tables = ((ListView) MatchTest.pageList(season, 3)).getAdapter();
        // Only a lower bound is checked for the table rows.
        assertTrue(tables.getCount() >= 3);
        ListAdapter scorers = ((ListView) MatchTest.pageList(season, 4)).getAdapter();
        assertEquals(1, scorers.getCount());
    }

    @Test
    public void refreshLoadsTheSeasonAgainAndAClosedSeasonTakesNoLateAnswer() throws InterruptedException {
        long threads = TestApp.volleyThreads();
        SeasonActivity season = openFromDrawer();
        ViewPager pager = season.findViewById(R.id.view_pager);
        // A refresh installs a new pager adapter, so the wait compares it by identity with this
        // one.
        Object shown = pager.getAdapter();
        season.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        TestApp.waitFor(() -> pager.getAdapter() != shown && season.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        // The refresh must leave no extra Volley threads behind.
        assertEquals(threads, TestApp.volleyThreads());

        // The answer comes only after the screen is closed.
        DorvimexApp.getRequestQueue().stop();
        SeasonActivity closed = Robolectric.buildActivity(SeasonActivity.class, season.getIntent()).setup().pause().stop().destroy().get();
        DorvimexApp.getRequestQueue().start();
        Thread.sleep(500);
        // Running the main looper delivers any response posted during the sleep; the adapter
        // staying null shows that the closed screen ignored it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ViewPager) closed.findViewById(R.id.view_pager)).getAdapter());
    }
}
