/*
 * Hosts ArticlesFragment in a bare FragmentActivity with given feed parameters and drives its grid
 * adapter against the stub server's data. The tests cover the first page, paging on scroll, a list
 * that ends on an empty page, and the error screen after the server is stopped, followed by retry.
 * open() sets the three fields; waitForCount() and visibility() read them.
 */
package com.dorvimex.android.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.adapter.ArticlesArrayAdapter;
import com.dorvimex.android.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesFragmentTest {
    /**
     * These fields are replaced on each open(), so the second open() in a test leaves the first
     * screen's views unused.
     */
    private FragmentActivity activity;
    private GridView list;
    private ArticlesArrayAdapter adapter;

    /**
     * Hosts the fragment of these feed parameters, as the season screen does.
     */
    private void open(String params) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticlesFragment.newInstance(params)).commitNow();
        list = activity.findViewById(R.id.article_list);
        adapter = (ArticlesArrayAdapter) list.getAdapter();
    }

    private void waitForCount(int count) {
        // Requiring no load in flight keeps a count reached part-way through a load from ending
        // the wait early.
        TestApp.waitFor(() -> adapter.getCount() == count && !adapter.isLoading());
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheArticlesOfItsParametersAndOpensOneOnTap() {
        open("search_cid=12");
        waitForCount(5);
        assertEquals(View.VISIBLE, visibility(R.id.content_container));
        assertEquals("خبر 6", adapter.getItem(1).getTitle());

        // Clicks position 1 with id 1 and no view. The started intent must carry the same article
        // both as a parcel and as a string id.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, ((Article) intent.getParcelableExtra("article")).getId());
        assertEquals("6", intent.getStringExtra("article_id"));
    }

    @Test
    public void scrollAddsTheNextPageAndAnEmptyPageEndsTheListQuietly() {
        open("list=all");
        waitForCount(20);
        // onScroll(first 15, visible 5, total 20) puts the last visible row at the end of the
        // list, which asks for the next page. That page grows the list from 20 to 35.
        adapter.onScroll(list, 15, 5, 20);
        waitForCount(35);
        assertEquals("خبر 25", adapter.getItem(24).getTitle());

        // Category 9 has exactly 20 articles: its second page is empty.
        open("search_cid=9");
        waitForCount(20);
        adapter.onScroll(list, 15, 5, 20);
        // The request for page two starts at once. The count then settles at 20 with no error set,
        // and the content stays visible.
        assertTrue(adapter.isLoading());
        waitForCount(20);
        assertFalse(adapter.isError());
        assertEquals(View.VISIBLE, visibility(R.id.content_container));
    }

    @Test
    public void serverDownShowsTheReloadMessageAndRetryLoadsAgain() {
        // Calling base() first ensures a server exists, because stopServer() calls stop() on it
        // directly and would fail if none had started.
        TestApp.base();
        TestApp.stopServer();
        open("list=all");
        TestApp.waitFor(() -> adapter.isError());
        assertEquals(View.VISIBLE, visibility(R.id.reload_container));
        assertEquals(activity.getString(R.string.error_no_connection), ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());

        // base() restarts the server on the same port, so the URLs the fragment already uses work
        // again for the retry.
        TestApp.base();
        activity.findViewById(R.id.retry_button).performClick();
        waitForCount(20);
        assertEquals(View.VISIBLE, visibility(R.id.content_container));
    }
}
