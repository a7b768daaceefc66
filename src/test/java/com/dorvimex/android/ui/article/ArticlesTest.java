/*
 * Opens the article screens against the stub data: by id, as not-found, from a push in app-browser
 * mode, and in the two pagers. It also checks link handling, favourites shared across screens and
 * the kept text size. openArticle() waits until the progress view is gone, which happens for
 * content and for the reload screen alike. page() reads the HTML last given to a WebView.
 * loadFeed() fills the feed from MainActivity before any pager test opens a pager.
 */
package com.dorvimex.android.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dorvimex.android.MainActivity;
import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.adapter.ArticlesAdsAdapter;
import com.dorvimex.android.ui.comment.CommentsActivity;
import com.dorvimex.android.util.WebViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    private static Intent intent(Class<?> screen, String articleId) {
        // The article id goes in as a String extra.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("article_id", articleId);
    }

    private static ArticleActivity openArticle(String id) {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent(ArticleActivity.class, id)).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        return activity;
    }

    private static String page(View root, int webViewId) {
        // Returns the data of the last loadDataWithBaseURL call on that WebView; if none was made,
        // the shadow returns null and this throws.
        return shadowOf((WebView) root.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Taps a link to an app that is not installed, on a device with no store app either: the page
     * keeps it and the screen stays. The page's views take no plain-HTTP content into an HTTPS page.
     */
    private static void tapLinkToAnAbsentApp(Activity screen) {
        // With checkActivities on, starting an intent that no activity resolves throws. A true
        // return below therefore shows the client handled the absent app itself without a failed
        // launch.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView webView = screen.findViewById(R.id.article_webview);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "intent://x#Intent;scheme=absent;package=com.absent.app;end"));
    }

    /** Caches the first feed page, as the main screen does before the pager opens. */
    private static void loadFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first feed page has 20 articles in the stub data, and the pager tests count on that
        // number.
        ArticlesAdsAdapter feed = (ArticlesAdsAdapter) ((android.widget.ListView) main.findViewById(R.id.article_list)).getAdapter();
        TestApp.waitFor(() -> feed.getCount() == 20 && !feed.isLoading());
    }

    @Test
    public void articleOpensByIdWithItsBodyAndRelatedLinks() {
        ArticleActivity activity = openArticle("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        String html = page(activity.getWindow().getDecorView(), R.id.article_webview);
        // Each of these strings comes from article 2's stub data: its title, author and body text.
        assertTrue(html.contains("خبر 2") && html.contains("كاتب") && html.contains("تتمة 2"));
        assertTrue(html.contains("https://www.dorvimex.com/?news=1"));

        activity.onClick(activity.findViewById(R.id.comments_button));
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen takes the id as an int extra, while the article screens take it as a
        // String.
        assertEquals(2, comments.getIntExtra("article_id", 0));
        activity.onClick(activity.findViewById(R.id.shares_button));
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_other_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and its text is the article's link.
        assertEquals("https://www.dorvimex.com/2.html", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingArticleShowsNotFoundWithRetry() {
        // Id 999 is absent from the stub data.
        ArticleActivity activity = openArticle("999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_container).getVisibility());
        assertEquals(activity.getString(R.string.error_article_not_found), ((TextView) activity.findViewById(R.id.reload_message)).getText().toString());
        activity.findViewById(R.id.retry_button).performClick();
        // The retry ends in the same not-found state.
        TestApp.waitFor(() -> activity.findViewById(R.id.reload_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void appBrowserPushWithAnOutsideLinkShowsTheArticle() {
        Intent push = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://elsewhere.example/page")).putExtra("cache_key", "2").putExtra("open_app_browser", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        assertTrue(page(activity.getWindow().getDecorView(), R.id.article_webview).contains("خبر 2"));
    }

    @Test
    public void linkToOneOfThisSitesArticlesOpensItInTheApp() {
        ArticleActivity activity = openArticle("1");
        WebView webView = activity.findViewById(R.id.article_webview);
        // A site link ending in /123.html opens the article screen in the app with article_id
        // "123".
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.dorvimex.com/politique/123.html");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123", next.getStringExtra("article_id"));
        tapLinkToAnAbsentApp(activity);
    }

    @Test
    public void pagerSwipesThroughTheFeedAndLoadsTheNextPageNearItsEnd() {
        loadFeed();
        // In this feed the pager position is the article id minus one: id 3 opens at position 2.
        ArticlesPagerActivity pager = Robolectric.buildActivity(ArticlesPagerActivity.class, intent(ArticlesPagerActivity.class, "3")).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.articles_view_pager);
        TestApp.waitFor(() -> viewPager.getCurrentItem() == 2);
        tapLinkToAnAbsentApp(pager);
        viewPager.setCurrentItem(3);
        TestApp.waitFor(() -> viewPager.getCurrentItem() == 3);
        // Position 17 is near the end of the 20 loaded items, which loads the next page and grows
        // the adapter to 35.
        viewPager.setCurrentItem(17);
        TestApp.waitFor(() -> viewPager.getAdapter().getCount() == 35);
        pager.onBackPressed();
        // Back returns the article at the current position: position 17 gives id 18.
        assertEquals(18, shadowOf(pager).getResultIntent().getIntExtra("article_id", 0));
    }

    @Test
    public void favouritesFromTheArticleAndThePagerAreListedAndDeleted() {
        loadFeed();
        // None of the screens below starts a request queue of its own.
        long threads = TestApp.volleyThreads();
        ArticleActivity article = openArticle("2");
        article.onOptionsItemSelected(new RoboMenuItem(R.id.action_make_favorite));
        // Article 5 sits at position 4, following the id-minus-one rule.
        ArticlesPagerActivity pager = Robolectric.buildActivity(ArticlesPagerActivity.class, intent(ArticlesPagerActivity.class, "5")).setup().get();
        TestApp.waitFor(() -> ((ViewPager) pager.findViewById(R.id.articles_view_pager)).getCurrentItem() == 4);
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_make_favorite));

        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        GridView grid = favorites.findViewById(R.id.article_list);
        // The two favourites are article 2 from the article screen and article 5 from the pager.
        TestApp.waitFor(() -> grid.getAdapter().getCount() == 2);

        favorites.showArticle(2, "خبر 2");
        Intent open = shadowOf(favorites).getNextStartedActivity();
        FavoritesPagerActivity favoritesPager = Robolectric.buildActivity(FavoritesPagerActivity.class, open).setup().get();
        // The favourites pager opens at position 1 for article 2.
        TestApp.waitFor(() -> ((ViewPager) favoritesPager.findViewById(R.id.articles_view_pager)).getCurrentItem() == 1);
        // A favourite that is gone by the time its pager opens leaves nothing to share.
        FavoritesPagerActivity gone = Robolectric.buildActivity(FavoritesPagerActivity.class, intent(FavoritesPagerActivity.class, "9")).setup().get();
        gone.onClick(gone.findViewById(R.id.shares_button));
        assertNull(shadowOf(gone).getNextStartedActivity());

        // The rows must be laid out before the first row's delete button can be clicked.
        TestApp.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.delete_button).performClick();
        TestApp.waitFor(() -> grid.getAdapter().getCount() == 1);

        favorites.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_all));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> favorites.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        assertEquals(threads, TestApp.volleyThreads());
    }

    @Test
    public void textSizeChangesAndIsKept() {
        ArticleActivity activity = openArticle("1");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.change_text_size));
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.adjust_font_seek_bar);
        // Progress 150 sets a text zoom of 150 on both WebViews at once. The next article screen
        // reads the same value back, showing the size was kept.
        seekBar.setProgress(150);
        assertEquals(150, ((WebView) activity.findViewById(R.id.article_webview)).getSettings().getTextZoom());
        assertEquals(150, ((WebView) activity.findViewById(R.id.second_article_webview)).getSettings().getTextZoom());
        ArticleActivity next = openArticle("2");
        assertEquals(150, WebViewUtils.getFontSize(next));
        assertEquals(150, ((WebView) next.findViewById(R.id.article_webview)).getSettings().getTextZoom());
    }
}
