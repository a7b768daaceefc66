/*
 * Checks the comments screen against the stub server: that listed comments show their authors,
 * bodies and scores, that votes change a score and show a per-row loading state, and how errors
 * appear. open() builds the screen through AddCommentActivityTest.intent and waits until the rows
 * are laid out, because text() reads the ListView's child views rather than the adapter. The last
 * test stops the server partway through and calls base() before the final screen.
 */
package com.dorvimex.android.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.adapter.CommentsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    private CommentsActivity activity;
    private ListView list;
    private CommentsAdapter adapter;

    private void open(int articleId, int count) {
        activity = Robolectric.buildActivity(CommentsActivity.class, AddCommentActivityTest.intent(CommentsActivity.class, articleId)).setup().get();
        list = activity.findViewById(R.id.comments_list);
        adapter = (CommentsAdapter) list.getAdapter();
        // Waits until the child count matches as well as the adapter count; getChildAt() in text()
        // returns null until the rows are laid out.
        TestApp.waitFor(() -> adapter.getCount() == count && !adapter.isLoading() && list.getChildCount() == count);
    }

    private String text(int position, int id) {
        // Position is an index among the laid-out child rows.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void commentsOfTheArticleShowWithTheirScores() {
        open(3, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertEquals("سعاد", text(0, R.id.comment_author));
        assertEquals("تعليق 2", text(0, R.id.comment_body));
        assertEquals("7", text(0, R.id.comment_score));
        assertEquals("كريم", text(1, R.id.comment_author));
        // Scores show as plain numbers, with a minus sign when negative.
        assertEquals("-2", text(1, R.id.comment_score));
    }

    @Test
    public void goodAndBadVotesChangeTheScoreShown() {
        // Taken before the screen opens so the end can check that voting left no extra Volley
        // threads.
        long threads = TestApp.volleyThreads();
        open(6, 1);
        int score = Integer.parseInt(text(0, R.id.comment_score));

        list.getChildAt(0).findViewById(R.id.button_vote_good).performClick();
        // A freshly built row view shows the pending state, which proves the state is kept on the
        // item and not only on the old row view.
        assertEquals(View.VISIBLE, adapter.getView(0, null, list).findViewById(R.id.loading_view).getVisibility());
        TestApp.waitFor(() -> text(0, R.id.comment_score).equals(String.valueOf(score + 1)));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.loading_view).getVisibility());

        list.getChildAt(0).findViewById(R.id.button_vote_bad).performClick();
        // A bad vote after a good one brings the score back to the start, so each vote moves it by
        // one.
        TestApp.waitFor(() -> text(0, R.id.comment_score).equals(String.valueOf(score)));
        assertEquals(threads, TestApp.volleyThreads());
    }

    @Test
    public void serverDownShowsTheErrorsAndEndsThePendingVote() {
        open(2, 1);
        TestApp.stopServer();
        list.getChildAt(0).findViewById(R.id.button_vote_good).performClick();
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast());
        // A failed vote must clear the item's updating flag, or its row would stay in the loading
        // state.
        assertFalse(adapter.getItem(0).isUpdatingScore());

        // With comments already shown, a failed refresh keeps the content visible and reports the
        // error through the snackbar instead.
        activity.onRefresh();
        TestApp.waitFor(() -> adapter.isError());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertTrue(activity.mSnackbar.isShown());
        assertEquals(activity.getString(R.string.error_no_connection),
                ((TextView) activity.mSnackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());

        // A pull to refresh that succeeds ends the error.
        TestApp.base();
        activity.onRefresh();
        // The wait covers a queued snackbar too, so one about to appear cannot pass the check.
        TestApp.waitFor(() -> !adapter.isLoading() && !activity.mSnackbar.isShownOrQueued());
        TestApp.stopServer();

        // A screen with nothing loaded yet shows the same error in its reload container instead of
        // a snackbar.
        CommentsActivity empty = Robolectric.buildActivity(CommentsActivity.class, new Intent().putExtra("article_id", 3)).setup().get();
        TestApp.waitFor(() -> empty.findViewById(R.id.reload_container).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_no_connection), ((TextView) empty.findViewById(R.id.reload_message)).getText().toString());
    }
}
