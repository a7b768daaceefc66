/*
 * Exercises the comment form. intent() builds the extras both comment screens read, and send()
 * fills the three fields and taps the send item. The tests check that a valid comment is sent and
 * then listed, that each field rule blocks the send with its own error, and that a server refusal
 * leaves the form open for another try. intent() is package-visible because CommentsActivityTest
 * builds its screens with it too.
 */
package com.dorvimex.android.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.adapter.CommentsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AddCommentActivityTest {
    /** At the rules' edges: a comment of 30 characters, sent under a name of 3. */
    private static final String BODY_30 = "تعليق تجريبي من ثلاثين حرفا تم";

    /**
     * The article id goes in as an int extra, and the article URL is built from that same id.
     */
    static Intent intent(Class<?> screen, int articleId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("article_id", articleId)
                .putExtra("article_url", "https://www.dorvimex.com/" + articleId + ".html");
    }

    private static void send(AddCommentActivity activity, String author, String email, String body) {
        ((EditText) activity.findViewById(R.id.field_author)).setText(author);
        ((EditText) activity.findViewById(R.id.field_email)).setText(email);
        ((EditText) activity.findViewById(R.id.field_comment)).setText(body);
        // clickMenuItem routes the tap through the activity's own options-menu handling, as a
        // user's tap would.
        shadowOf(activity).clickMenuItem(R.id.action_send_now);
    }

    @Test
    public void aValidCommentIsSentThenListed() {
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent(CommentsActivity.class, 5)).setup().get();
        CommentsAdapter adapter = (CommentsAdapter) ((ListView) comments.findViewById(R.id.comments_list)).getAdapter();
        // Article 5 starts with one comment in the stub data.
        TestApp.waitFor(() -> adapter.getCount() == 1);

        shadowOf(comments).clickMenuItem(R.id.action_add_comment);
        Intent intent = shadowOf(comments).getNextStartedActivity();
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        // The name has a space on each side; the assertion at the end expects it stored trimmed.
        // BODY_30 is exactly at the 30-character minimum.
        send(add, " علي ", "ali@example.com", BODY_30);
        // The form finishing is the sign that the send succeeded.
        TestApp.waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.add_comment_success), ShadowToast.getTextOfLatestToast());

        shadowOf(comments).clickMenuItem(R.id.action_refresh);
        // The refresh must bring the new comment in as the second row, with loading ended.
        TestApp.waitFor(() -> adapter.getCount() == 2 && !adapter.isLoading());
        assertEquals("علي", adapter.getItem(1).getAuthor());
        assertEquals(BODY_30, adapter.getItem(1).getBody());
    }

    @Test
    public void eachFieldRuleStopsTheSendWithItsMessage() {
        AddCommentActivity activity = Robolectric.buildActivity(AddCommentActivity.class, intent(AddCommentActivity.class, 7)).setup().get();
        // Each case makes one field wrong; the others stay valid.
        Object[][] cases = {
                {R.id.field_author, "   ", R.string.error_comment_author_empty},
                {R.id.field_author, "عل", R.string.error_comment_author_small},
                {R.id.field_author, "ت".repeat(31), R.string.error_comment_author_large},
                {R.id.field_email, "  ", R.string.error_comment_email_empty},
                {R.id.field_email, "ali@example", R.string.error_comment_email_invalid},
                {R.id.field_comment, "  ", R.string.error_comment_body_empty},
                {R.id.field_comment, "ت".repeat(29), R.string.error_comment_body_small},
                {R.id.field_comment, "ت".repeat(1001), R.string.error_comment_body_large},
        };
        int[] fields = {R.id.field_author, R.id.field_email, R.id.field_comment};
        String[] valid = {"علي", "ali@example.com", BODY_30};
        for (Object[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                ((EditText) activity.findViewById(fields[i])).setText(fields[i] == (int) c[0] ? (String) c[1] : valid[i]);
            }
            shadowOf(activity).clickMenuItem(R.id.action_send_now);
            for (int field : fields) {
                EditText editText = activity.findViewById(field);
                // Only the wrong field may carry an error, and the others must be null; this also
                // proves the errors of the previous case were cleared.
                assertEquals(field == (int) c[0] ? activity.getString((int) c[2]) : null,
                        editText.getError() == null ? null : editText.getError().toString());
            }
            // For blank inputs the form writes back the trimmed text, so the field must now read
            // as empty.
            if (((String) c[1]).trim().isEmpty()) {
                assertEquals("", ((EditText) activity.findViewById((int) c[0])).getText().toString());
            }
        }
        // Half a second of wall time lets any request started by mistake come back and show a
        // toast; after it, no toast at all and an open form show that no case reached the server.
        long end = System.currentTimeMillis() + 500;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusalFromTheServerShowsItsMessageAndSendCanBeTriedAgain() {
        // The stub refuses article 999, and its own message must appear verbatim as the toast.
        AddCommentActivity activity = Robolectric.buildActivity(AddCommentActivity.class, intent(AddCommentActivity.class, 999)).setup().get();
        send(activity, "علي", "ali@example.com", BODY_30);
        TestApp.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("المقال غير موجود أو أغلق باب التعليق عليه", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Sending again after a refusal must reach the server once more, which the second toast
        // shows.
        shadowOf(activity).clickMenuItem(R.id.action_send_now);
        TestApp.waitFor(() -> ShadowToast.shownToastCount() == 2);
    }
}
