/*
 * Robolectric tests that drive the job offers list (JobsActivity, a paged grid with menu and pull
 * refresh) and the offer details (JobDetailsActivity, whose rows start phone, link and e-mail
 * intents) against the stub server. The helpers build an activity through setup() and then block
 * in TestApp.waitFor until its load has settled, so each assertion sees finished data rather than
 * a load still in flight. The list's JobsAdapter is always reached through the grid, and its
 * isLoading, isEnded and isError flags are what the waits poll. Failure cases point the app at
 * another API path with TestApp.restartWithApiPath and set it back to "" before retrying.
 */
package com.dorvimex.android.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.adapter.JobDetailsAdapter;
import com.dorvimex.android.adapter.JobsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The jobs screens against the stub server, whose test data holds 21 offers: a first page of 20
 * and a last page of one. Offer 1 has a phone, an e-mail and a file.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Both conditions are needed: a count above zero alone could return while a load is still
     * running, and the count assertions that follow would then race it.
     */
    private JobsActivity startJobs() {
        JobsActivity activity = Robolectric.buildActivity(JobsActivity.class).setup().get();
        TestApp.waitFor(() -> adapter(activity).getCount() > 0 && !adapter(activity).isLoading());
        return activity;
    }

    private static GridView grid(JobsActivity activity) {
        return activity.findViewById(R.id.job_list);
    }

    /**
     * The cast holds only while job_list's adapter is a JobsAdapter; anything else throws
     * ClassCastException here.
     */
    private static JobsAdapter adapter(JobsActivity activity) {
        return (JobsAdapter) grid(activity).getAdapter();
    }

    /**
     * The offer id goes as a String extra "id", the same form the list's tap is checked to send.
     * The wait ends once progress_container is GONE, which happens on an error as well as on
     * success, as the not-found test needs.
     */
    private static JobDetailsActivity startDetails(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailsActivity.class).putExtra("id", id);
        JobDetailsActivity activity = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Reads the fill colour of the badge's background; the background must be a GradientDrawable
     * whose colour was set, since getColor() returns the ColorStateList it was given and its
     * default colour is compared.
     */
    private static int color(View row, int badge) {
        return ((GradientDrawable) row.findViewById(badge).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void listShowsTheStubOffersAndTheNextPageOnScroll() {
        JobsActivity activity = startJobs();
        // 20 is the stub's first page, so no second page has been requested yet.
        assertEquals(20, adapter(activity).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        // A null convertView makes the adapter inflate a fresh row, so this row's badges are not
        // affected by recycling.
        View row = adapter(activity).getView(0, null, grid(activity));
        // Offer 2 is of another type and status: each row keeps its own badge colours.
        View second = adapter(activity).getView(1, null, grid(activity));
        assertTrue(color(row, R.id.job_type) != color(second, R.id.job_type));
        assertTrue(color(row, R.id.job_status) != color(second, R.id.job_status));
        // The expected title begins with a U+200F right-to-left mark, so the row text must carry
        // that mark before the Arabic title.
        assertEquals("\u200fمباراة لتوظيف 3 متصرفين", ((TextView) row.findViewById(R.id.article_title)).getText().toString());
        assertEquals("وزارة المالية", ((TextView) row.findViewById(R.id.job_organisation)).getText().toString());

        // Selecting position 19, the last row of the first page, scrolls the grid to its end,
        // which should request page 2; its one offer brings the count from 20 to 21, after which
        // the adapter must report the list as ended.
        grid(activity).setSelection(19);
        TestApp.waitFor(() -> adapter(activity).getCount() == 21 && !adapter(activity).isLoading());
        assertTrue(adapter(activity).isEnded());
    }

    @Test
    public void menuRefreshAndPullToRefreshReloadTheList() throws Exception {
        JobsActivity activity = startJobs();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Checked before any wait, so the menu item must switch the spinner on synchronously.
        assertTrue(swipe.isRefreshing());
        TestApp.waitFor(() -> !swipe.isRefreshing());
        // Still 20, not 40: a refresh replaces the rows instead of appending to them.
        assertEquals(20, adapter(activity).getCount());
        // Position 2 holding id 3 shows the reloaded rows keep the first page's order, ids 1 to
        // 20.
        assertEquals(3, adapter(activity).getItem(2).getId());

        // A refresh while the last page is still coming shows the first page alone.
        adapter(activity).onScroll(grid(activity), 15, 5, 20);
        // onScroll(grid, 15, 5, 20) means rows 15 to 19 of 20 are visible, and 15 + 5 = 20 reaches
        // the end, which starts the page 2 request; the 300 ms sleep lets it get under way so the
        // refresh lands while it is still pending.
        Thread.sleep(300);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        TestApp.waitFor(() -> !adapter(activity).isLoading());
        // 20 rows starting at id 1 show the late page 2 answer was dropped and not appended to the
        // fresh first page.
        assertEquals(20, adapter(activity).getCount());
        assertEquals(1, adapter(activity).getItem(0).getId());

        // What the layout calls on a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of SwipeRefreshLayout, so this lookup depends on that field
        // name in the androidx version in use.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The pull's listener must start loading at once, before any wait.
        assertTrue(adapter(activity).isLoading());
        TestApp.waitFor(() -> !swipe.isRefreshing());
        assertEquals(20, adapter(activity).getCount());
    }

    @Test
    public void tapOnAnOfferOpensItsDetails() {
        JobsActivity activity = startJobs();
        // Position 1 is the second offer, whose id is 2; the extra is asserted as the String "2",
        // not a number.
        grid(activity).performItemClick(null, 1, adapter(activity).getItemId(1));
        // getNextStartedActivity takes the recorded intent off Robolectric's queue; with no
        // activity started it is null and the next line fails.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
    }

    /**
     * Clicks the first details row whose type equals the given one, passing its position as its
     * id, and returns the intent that click started; each call consumes its intent, so consecutive
     * calls see only their own. A missing type fails with an AssertionError that names it.
     */
    private static Intent tapRow(JobDetailsActivity activity, String type) {
        ListView list = activity.findViewById(R.id.details_list);
        JobDetailsAdapter details = (JobDetailsAdapter) list.getAdapter();
        for (int position = 0; position < details.getCount(); position++) {
            if (details.getItem(position).getType().equals(type)) {
                list.performItemClick(null, position, position);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no " + type + " row");
    }

    @Test
    public void detailRowsStartTheDialViewAndSendIntents() {
        // Taken before the details screen exists, to compare with the count after every request
        // below.
        long threads = TestApp.volleyThreads();
        JobDetailsActivity activity = startDetails("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());

        Intent dial = tapRow(activity, "phone");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+212537000000", dial.getDataString());
        Intent view = tapRow(activity, "link");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.portal.example/jobs/1.pdf", view.getDataString());
        // The e-mail row wraps its intent in a chooser; the ACTION_SEND intent itself travels in
        // the chooser's EXTRA_INTENT.
        Intent chooser = tapRow(activity, "email");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("concours@finances.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // A details refresh and a second list screen, whose startJobs waits for its load to
        // settle, add more requests before the thread count is compared with the one taken at the
        // start.
        activity.onRefresh();
        startJobs();
        assertEquals(threads, TestApp.volleyThreads());
    }

    @Test
    public void anOfferThatIsNotFoundShowsTheParseMessage() {
        // No stub offer has id 999; the screen is expected to show the same parse message as a
        // failed list load.
        JobDetailsActivity activity = startDetails("999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_container).getVisibility());
        assertEquals(activity.getString(R.string.error_unable_to_parse),
                ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheReloadScreenAndRetryLoadsIt() {
        // Set before the activity is built, so the very first page load goes to the changed path;
        // startJobs is not used because it waits for rows a failed load never gives.
        TestApp.restartWithApiPath("missing/");
        JobsActivity activity = Robolectric.buildActivity(JobsActivity.class).setup().get();
        TestApp.waitFor(() -> adapter(activity).isError());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_container).getVisibility());
        assertEquals(activity.getString(R.string.error_unable_to_parse),
                ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());

        // Without setting the path back, the retry would request the same path as the failed load.
        TestApp.restartWithApiPath("");
        activity.findViewById(R.id.retry_button).performClick();
        // Waits on the count of 20 itself, so the assertions run on the reloaded first page.
        TestApp.waitFor(() -> adapter(activity).getCount() == 20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertFalse(adapter(activity).isError());
    }
}
