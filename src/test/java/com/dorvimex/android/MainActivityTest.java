/*
 * Robolectric tests of the main screen. They cover the hand-off from the splash screen, feed
 * paging and pull-to-refresh, list ads, the drawer and its actions, load errors with snackbar and
 * retry-button recovery, opening the article pager, and push intents. Loads finish asynchronously,
 * so tests wait on the adapter's count and loading flag rather than assume timing.
 */
package com.dorvimex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvimex.android.adapter.ArticlesAdsAdapter;
import com.dorvimex.android.drawer.DrawerAdapter;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.ui.article.ArticleActivity;
import com.dorvimex.android.ui.article.ArticlesPagerActivity;
import com.dorvimex.android.ui.article.FavoritesActivity;
import com.dorvimex.android.ui.article.SearchActivity;
import com.dorvimex.android.ui.job.JobsActivity;
import com.dorvimex.android.ui.train.TrainTimesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;
    private ArticlesAdsAdapter adapter;

    /**
     * setup drives the activity through create, start and resume, then keeps the list and its
     * adapter for the checks.
     */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.article_list);
        adapter = (ArticlesAdsAdapter) list.getAdapter();
    }

    private String title(int position) {
        Cursor cursor = adapter.getItem(position);
        // As the assertions use it, cursor column 2 holds the article title.
        return cursor.getString(2);
    }

    private void waitForCount(int count) {
        // Also requiring loading to be finished makes sure the count is final and not a value read
        // partway through.
        TestApp.waitFor(() -> adapter.getCount() == count && !adapter.isLoading());
    }

    @Test
    public void launcherShowsTheSplashThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper two seconds, so a start posted with a delay within that time
        // runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The config it asked for arrives within this test, not in the next one.
        TestApp.waitFor(() -> DorvimexApp.getConfig().getMenu() != null);
    }

    @Test
    public void feedShowsTheFirstCategoryThenTheNextPageOnScrollAndReloadsOnPull() {
        open();
        waitForCount(20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertEquals(Category.ALL_NEWS.getName(), activity.getTitle().toString());
        assertEquals("خبر 1", title(0));
        // The row shows the title after a U+200F right-to-left mark, while the cursor holds the
        // plain title.
        assertEquals("\u200Fخبر 1", ((TextView) adapter.getView(0, null, list).findViewById(R.id.article_title)).getText().toString());

        // First visible 15 plus 5 visible reaches the 20 rows, so the next page loads; the feed
        // then has 35 rows.
        adapter.onScroll(list, 15, 5, 20);
        waitForCount(35);
        assertEquals("خبر 25", title(24));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // A pull refresh reloads only the first page, so the count goes back to 20 and the spinner
        // stops.
        activity.onRefresh();
        waitForCount(20);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void withTheServedConfigsListAdsTheFeedShowsEveryArticle() {
        // The splash screen fetches the served config; the test waits until list ads are on before
        // opening.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitFor(() -> DorvimexApp.getConfig().getShowListAds());
        open();
        // 20 articles and the ads at positions 6, 12 and 18; then 35 articles and 6 ads.
        waitForCount(23);
        // 18 plus 5 reaches the 23 rows, so the next page loads.
        adapter.onScroll(list, 18, 5, 23);
        waitForCount(41);
        // 35 articles plus ads at rows 6, 12, 18, 24, 30 and 36 make 41 rows. Row 36 has view type
        // 1, and the last row, 40, is the 35th article.
        assertEquals(1, adapter.getItemViewType(36));
        assertEquals("مقال 35", title(40));
    }

    private ListView drawer() {
        return TestApp.drawer(activity);
    }

    private void tapCategory(Category category) {
        int position = ((DrawerAdapter) drawer().getAdapter()).getCategoryPosition(category);
        drawer().performItemClick(null, position, position);
    }

    @Test
    public void drawerButtonOpensTheDrawerLeftToRightAndACategoryShowsItsArticles() {
        open();
        waitForCount(20);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks the toolbar's image button, the drawer toggle.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Robolectric draws no frames, and the drawer slides as frames are drawn: draw a second's.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms each come to about one second of drawn frames.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(frame);
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.navigation_drawer)));

        tapCategory(Category.ECONOMY);
        waitForCount(5);
        assertEquals("خبر 6", title(1));
        assertEquals(Category.ECONOMY.getName(), activity.getTitle().toString());
        // The drawer's checked row is the tapped category's row.
        assertEquals(((DrawerAdapter) drawer().getAdapter()).getCategoryPosition(Category.ECONOMY), drawer().getCheckedItemPosition());
    }

    @Test
    public void failedCategoryLoadOverTheFeedKeepsTheListAndItsSnackbarRetryShowsTheCategory() {
        open();
        waitForCount(20);
        // The server is stopped after the feed has loaded, so the category load fails while the
        // feed stays on screen.
        TestApp.stopServer();
        tapCategory(Category.ECONOMY);
        TestApp.waitFor(() -> adapter.isError());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_container).getVisibility());

        TestApp.base();
        // The snackbar's action retries the category, which now loads its 5 articles.
        activity.findViewById(R.id.snackbar_action).performClick();
        waitForCount(5);
        assertEquals("خبر 6", title(1));
    }

    private String clickDrawerAction(ListView drawer, String action) {
        // Clicks each drawer item whose action matches, then returns the class of the next started
        // activity.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            if (item instanceof DrawerAdapter.DrawerActionItem && ((DrawerAdapter.DrawerActionItem) item).getAction().equals(action)) {
                drawer.performItemClick(null, i, i);
            }
        }
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerActionsAndTheSearchActionOpenTheirScreens() {
        open();
        ListView drawer = drawer();
        assertEquals(FavoritesActivity.class.getName(), clickDrawerAction(drawer, "favorites"));
        assertEquals(JobsActivity.class.getName(), clickDrawerAction(drawer, "jobs"));
        assertEquals(TrainTimesActivity.class.getName(), clickDrawerAction(drawer, "trains"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleTapOpensThePagerAndItsResultShowsTheArticleLastRead() {
        open();
        waitForCount(20);
        // Row 2 opens the pager with article id "3", passed as a string extra.
        list.performItemClick(null, 2, 0);
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("3", pager.getStringExtra("article_id"));
        // The result's article_id 15 is an int extra; the list then scrolls so that row 14 is
        // first visible.
        shadowOf(activity).receiveResult(pager, Activity.RESULT_OK, new Intent().putExtra("article_id", 15));
        TestApp.waitFor(() -> list.getFirstVisiblePosition() == 14);
    }

    private Intent opened(Intent push) {
        // Each call builds a new activity from the given intent and returns the first activity it
        // started.
        activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void notificationIntentOpensItsArticleOrItsLinkOutside() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://www.dorvimex.com/2.html")).putExtra("cache_key", "2");
        Intent article = opened(push);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("article_id"));
        assertEquals("https://www.dorvimex.com/2.html", article.getStringExtra("share_url"));

        Intent browser = opened(push.putExtra("open_browser", true));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.dorvimex.com/2.html", browser.getDataString());
    }

    @Test
    public void serverDownShowsTheReloadMessageAndRetryRecovers() {
        TestApp.base();
        // The server is stopped before opening, so the first load fails and the reload panel shows
        // the parse error message.
        TestApp.stopServer();
        open();
        TestApp.waitFor(() -> adapter.isError());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_container).getVisibility());
        assertEquals(activity.getString(R.string.error_unable_to_parse), ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());

        TestApp.base();
        // After base() is called again, the retry button reloads the feed and shows the content.
        activity.findViewById(R.id.retry_button).performClick();
        waitForCount(20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
    }
}
