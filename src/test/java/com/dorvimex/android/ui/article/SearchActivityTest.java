/*
 * Drives the search screen in Robolectric against the test app's stub server. Each test builds the
 * activity through open(), submits a query through the action bar's SearchView, then polls with
 * TestApp.waitFor until the adapter's count settles and loading has ended. The activity, list and
 * adapter fields are set again by every open() call, so the helpers that read them need open() to
 * have run first. The tests cover paging on scroll, a new query replacing one still loading,
 * opening a result, toggling a favourite, a query with no match, and a server that is down and
 * then back.
 */
package com.dorvimex.android.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.adapter.SearchAdapter;
import com.dorvimex.android.model.Article;
import com.dorvimex.android.provider.DorvimexContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Set by open(); null until it has run, so every helper below depends on it.
     */
    private SearchActivity activity;
    private GridView list;
    private SearchAdapter adapter;

    private void open() {
        // setup() takes the activity through create, start and resume, so the view tree and the
        // grid's adapter exist before the lookups below.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = activity.findViewById(R.id.article_list);
        // The grid's adapter must be a SearchAdapter, or this cast throws.
        adapter = (SearchAdapter) list.getAdapter();
    }

    /**
     * Types the query in the action bar's search field and submits it.
     */
    private void search(String query) {
        ((SearchView) activity.findViewById(R.id.action_search)).setQuery(query, true);
    }

    /**
     * Both conditions are needed: while a next page is being requested the count can already equal
     * the target with loading still true, and stopping there would read a list that is about to
     * change.
     */
    private void waitForCount(int count) {
        TestApp.waitFor(() -> adapter.getCount() == count && !adapter.isLoading());
    }

    /**
     * Reads the solid colour of the category badge's GradientDrawable; a badge with any other kind
     * of background throws ClassCastException here.
     */
    private static int badge(View row) {
        return ((GradientDrawable) row.findViewById(R.id.article_category).getBackground()).getColor().getDefaultColor();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void searchShowsTheMatchingArticlesThenTheNextPageOnScrollAndOpensOne() throws InterruptedException {
        open();
        search("خبر");
        // The first page of results holds 20 articles.
        waitForCount(20);
        assertEquals(View.VISIBLE, visibility(R.id.content_container));
        assertEquals("خبر 1", adapter.getItem(0).getTitle());
        // Articles 1 and 2 are of two categories, each row's badge in its own colour.
        View first = adapter.getView(0, null, list), second = adapter.getView(1, null, list);
        assertTrue(badge(first) != badge(second));

        // First visible row 15 plus 5 visible rows reaches the total of 20, so the grid is at its
        // end and the adapter asks for the next page; the stub has 5 more, giving 25.
        adapter.onScroll(list, 15, 5, 20);
        waitForCount(25);
        assertEquals("خبر 25", adapter.getItem(24).getTitle());

        // A new query replaces the results, even while the last one's next page is still coming:
        // "خبر 2" is in the titles of 2 and 20 to 25.
        search("خبر");
        waitForCount(20);
        adapter.onScroll(list, 15, 5, 20);
        // The scroll above starts a next-page request; the pause lets it go out before the new
        // query, so the wait for 7 below would fail if that late page were appended to the new
        // results.
        Thread.sleep(300);
        search("خبر 2");
        waitForCount(7);
        // The matches are articles 2 and 20 to 25, which is 7 rows; 2 comes first, so position 1
        // holds article 20.
        assertEquals("خبر 20", adapter.getItem(1).getTitle());

        // A null view with position 1 and id 1 selects the second row, article 20.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(20, ((Article) intent.getParcelableExtra("article")).getId());
        // The article travels twice: as a parcelable Article and as its id in string form.
        assertEquals("20", intent.getStringExtra("article_id"));
    }

    private int favorites() {
        // Counts every row of the favourites provider; try-with-resources closes the cursor even
        // when an assertion fails.
        try (Cursor cursor = activity.getContentResolver().query(DorvimexContract.Favorites.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Searches anew and taps the second result: its star, as a user sees it, is tapped. */
    private void tapStarOfSecondResult() {
        // Each call builds a fresh search screen and a fresh article screen, so the second call
        // tests the saved state that a newly opened article screen reads.
        open();
        search("خبر");
        waitForCount(20);
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Calls onOptionsItemSelected with a RoboMenuItem carrying the star's id instead of going
        // through a rendered menu.
        Robolectric.buildActivity(ArticleActivity.class, intent).setup().get().onOptionsItemSelected(new RoboMenuItem(R.id.action_make_favorite));
    }

    @Test
    public void resultSavedAsFavouriteIsShownSavedWhenReopenedAndTheStarRemovesIt() {
        tapStarOfSecondResult();
        assertEquals(1, favorites());
        // The same star on a reopened screen now removes the favourite, so the count drops from 1
        // to 0.
        tapStarOfSecondResult();
        assertEquals(0, favorites());
    }

    @Test
    public void queryWithoutMatchShowsNoResults() {
        open();
        search("خبر");
        waitForCount(20);
        // Runs after a successful query, so the grid has results that the no-match answer must
        // replace with the reload container.
        search("لا شيء");
        TestApp.waitFor(() -> adapter.isError());
        assertEquals(View.VISIBLE, visibility(R.id.reload_container));
        assertEquals(activity.getString(R.string.error_no_results), ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());
    }

    @Test
    public void serverDownShowsTheReloadMessageAndRetrySearchesAgain() {
        // base() is called before stopServer(); the search then fails with the no-connection
        // message.
        TestApp.base();
        TestApp.stopServer();
        open();
        search("خبر");
        TestApp.waitFor(() -> adapter.isError());
        assertEquals(View.VISIBLE, visibility(R.id.reload_container));
        assertEquals(activity.getString(R.string.error_no_connection), ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());

        // base() is called again before the retry, after which the retried search loads its 20
        // results.
        TestApp.base();
        activity.findViewById(R.id.retry_button).performClick();
        waitForCount(20);
        assertEquals(View.VISIBLE, visibility(R.id.content_container));
    }
}
