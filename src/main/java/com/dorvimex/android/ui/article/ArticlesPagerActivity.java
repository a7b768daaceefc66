/*
 * Shows the cached articles from the provider's articles table in a swipeable pager. It opens on
 * the article whose id came in the launching intent. It keeps the toolbar actions, the banner ad
 * and a set of cached "current article" fields in step with whichever page is selected. The cursor
 * loader is started only once the options menu exists, because page selection reads the menu's
 * views. onLoadFinished swaps in the cursor, jumps once to the requested article, and on later
 * reloads re-runs page selection when the page under the user turns into an article.
 * updateCurrentArticle fills the mCurrent* fields that the share, comment, favorite and back
 * actions read.
 */
package com.dorvimex.android.ui.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.ArticlesPagerAdapter;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.provider.DorvimexContract;
import com.dorvimex.android.provider.DorvimexDatabase;
import com.dorvimex.android.request.LinkStateRequest;
import com.dorvimex.android.ui.BaseActivity;
import com.dorvimex.android.ui.comment.AddCommentActivity;
import com.dorvimex.android.ui.comment.CommentsActivity;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;
import com.dorvimex.android.util.WebViewUtils;

import java.util.List;

/**
 * Acts as its own loader callback, page listener and click listener; the click and long-click
 * handlers tell the comments and shares buttons apart by comparing the view with the stored
 * fields.
 */
public class ArticlesPagerActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    private ArticlesPagerAdapter mPagerAdapter;
    /**
     * Id of the article to open first, compared case-insensitively with the string in column 1 of
     * each cursor row.
     */
    private String mArticleId;
    private Category mCategory;
    /**
     * The mCurrent* fields below cache the selected page and are written only in
     * updateCurrentArticle or by the favorite toggle; an id of 0 means no article has been cached
     * yet.
     */
    private int mCurrentCommentCount = 0;
    private int mCurrentArticleId = 0;
    private String mCurrentArticleUrl;
    private String mCurrentArticleTitle;
    private boolean mCurrentIsFavorite;
    private boolean mCurrentShowAd;
    private RequestQueue mRequestQueue;
    private MenuItem mFavoriteMenu, mWhatsAppMenu;
    /**
     * Makes the jump to the requested article happen on the first load only, so later reloads keep
     * the user's position.
     */
    private boolean mInitArticleSet = false;
    private View mCommentsView;
    private View mSharesView;
    private TextView mSharesCount;
    private LinkStateRequest mCurrentLinkStateRequest;
    private AdViewWrapper adView;
    /**
     * Set by the ad listener; showAd checks it so an empty banner is never made visible.
     */
    private boolean adLoaded = false;
    /**
     * Stays false until the initial jump has run, so that jump's own onPageSelected call shows no
     * interstitial and sends no swipe events.
     */
    private boolean mCanShowInterstitial = false;
    /**
     * Set in onCreate when the installed-apps scan finds the com.whatsapp package.
     */
    private boolean mShowWhatsApp = false;

    /**
     * Does nothing until an ad has loaded; onAdLoaded calls it again later if the current page
     * allows ads.
     */
    private void showAd() {
        if (adView != null && adLoaded) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAd() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs adView to exist, which is why every caller runs createAd first.
     */
    private void refreshAd() {
        adView.loadAd();
    }

    /**
     * Builds a banner sized for main_layout and adds it as the last child of that layout.
     */
    private void createAd() {
        LinearLayout linearLayout = findViewById(R.id.main_layout);
        if (adView != null) {
            linearLayout.removeView(adView.getView());
            adView.destroy();
        }
        // The adaptive size depends on the layout's current width, which is why the banner is
        // rebuilt on configuration changes. Any old view is removed and destroyed first so that
        // only one banner is in the layout.
        adView = AdManager.createView(this, AdManager.getAdaptiveBannerAdSize(this, linearLayout));
        // Starts hidden; a loaded ad shows on the articles that allow ads, and a failed load keeps
        // it hidden and resets adLoaded.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // If the current page does not allow ads, the banner stays hidden until
                // updateCurrentArticle reaches a page that does.
                adLoaded = true;
                if (mCurrentShowAd) {
                    showAd();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                adLoaded = false;
                hideAd();
                Log.d("ad_debug", "Ad Failed To Load, error code : " + AdManager.errorCodeName(error.getCode()));
            }
        });
        linearLayout.addView(adView.getView());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each configuration change discards the banner and requests a new ad at the new width.
        super.onConfigurationChanged(newConfig);
        createAd();
        refreshAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_articles_pager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Paired with the end-session call in onStop.
        AnalyticsManager.flurryOnStartSession(this);

        mArticleId   = getIntent().getStringExtra("article_id");
        // A missing category extra falls back to the ALL_NEWS category's id.
        mCategory = Category.getById(getIntent().getIntExtra("category_id", Category.ALL_NEWS.getId()));

        mRequestQueue = DorvimexApp.getRequestQueue();

        // Instantiate the adapter and set it to the viewpager.
        mViewPager = findViewById(R.id.articles_view_pager);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        // The adapter starts with no cursor; onLoadFinished supplies one.
        mPagerAdapter = new ArticlesPagerAdapter(this, null, mCategory);

        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mPagerAdapter);

        createAd();
        refreshAd();

        // Preload the interstitial ad.
        AdManager.loadInterstitialRequest(this);

        // Check is whatsapp installed or not
        final PackageManager pm = getPackageManager();
        // Flag 0 asks for the plain list; the loop has no break, so the flag is simply true if any
        // entry matches.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("com.whatsapp")) {
                mShowWhatsApp = true;
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort is given, so row order and column layout come from the
        // provider; onLoadFinished relies on column 1 holding the article id.
        return new CursorLoader(this, DorvimexContract.Articles.CONTENT_URI ,
            null, null, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_articles_pager, menu);

        // The com_actions item's action view holds both the comments and shares buttons, and the
        // fields stored here are used by onPageSelected and updateCurrentArticle.
        View comsShareIcons = MenuItemCompat.getActionView(menu.findItem(R.id.com_actions));
        mCommentsView = comsShareIcons.findViewById(R.id.comments_button);
        mSharesView = comsShareIcons.findViewById(R.id.shares_button);
        mSharesCount = mSharesView.findViewById(R.id.shares_count);

        mWhatsAppMenu = menu.findItem(R.id.action_whatsapp_share);

        mFavoriteMenu =  menu.findItem(R.id.action_make_favorite);

        mCommentsView.setOnLongClickListener(menuOLongClickListener);
        mSharesView.setOnLongClickListener(menuOLongClickListener);

        mCommentsView.setOnClickListener(this);
        mSharesView.setOnClickListener(this);

        // The WhatsApp item is made visible here only when the package was found in onCreate.
        if (mShowWhatsApp) {
            mWhatsAppMenu.setVisible(true);
        }

        // Starting the loader here rather than in onCreate means the menu views exist before
        // onLoadFinished reaches onPageSelected, which uses mCommentsView and mWhatsAppMenu
        // without null checks.
        getSupportLoaderManager().initLoader(15, null, this);

        return true;
    }

    private View.OnLongClickListener menuOLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String title;
            if (v == mCommentsView) {
                // The label follows the same rule as showComments: with zero comments the button
                // adds a comment; otherwise it opens the list.
                title = mCurrentCommentCount == 0 ? getString(R.string.action_add_comment) : getString(R.string.action_read_comments);
            } else if (v == mSharesView) {
                title = getString(R.string.action_fb_share);
            } else {
                title = "";
            }


            int [] screenPos = new int[2];
            v.getLocationOnScreen(screenPos);

            // Show the action's title next to the pressed view.
            Toast toast = Toast.makeText(ArticlesPagerActivity.this, title, Toast.LENGTH_SHORT);
            // Places the toast one view width left of the button and at its vertical middle; for a
            // 96x96 button at screen (900, 50) the offset is (804, 98).
            toast.setGravity(Gravity.TOP|Gravity.LEFT, screenPos[0]-v.getWidth(), screenPos[1]+ v.getHeight()/2);
            toast.show();
            return true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mPagerAdapter.swapCursor(data);
        if (data != null) {
            // Tying the cursor to the articles URI makes provider changes on that URI reload it,
            // which produces the later onLoadFinished calls.
            data.setNotificationUri(getContentResolver(),
                    DorvimexContract.Articles.CONTENT_URI);
        }

        // If no row matches the requested id, no jump is posted and mCanShowInterstitial stays
        // false, so interstitials and swipe events stay off for this activity.
        if (!mInitArticleSet) {
            mInitArticleSet = true;
            for (int i = 0; i < data.getCount(); i++) {
                data.moveToPosition(i);
                if (data.getString(1).equalsIgnoreCase(mArticleId)) {

                    final int finalArticleIndex = i;
                    // The jump is posted to the pager rather than run inside the loader callback.
                    // updateCurrentArticle is called directly because setCurrentItem fires no
                    // onPageSelected when the index is already current, for example index 0.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(finalArticleIndex, false);
                            updateCurrentArticle(finalArticleIndex);
                            mCanShowInterstitial = true;
                        }
                    });
                    break;
                }
            }
        } else if (mViewPager.getCurrentItem() < mPagerAdapter.getRealCount()
                && mPagerAdapter.getArticleId(mViewPager.getCurrentItem()) != mCurrentArticleId) {
            // The progress page the user is on has become an article, with no page change.
            onPageSelected(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mPagerAdapter.swapCursor(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("DORVIMEX_APP", "on Page Selected " + position);
        // Before the first load there is nothing to select or cache.
        if (mPagerAdapter.getCursor() == null)
            return;

        if (mCanShowInterstitial) {
            // After the initial jump, every page selection asks for an interstitial.
            AdManager.showInterstitialAd(this);
        }

        // If the user reaches the near end, load more items.
        if (mPagerAdapter.getCount() != 0 && position >= (mPagerAdapter.getCount() - 4)) {
            if (mPagerAdapter.isIdle()) {
                mPagerAdapter.loadNextPage();
            }
        }

        // If the current position has a pending work or not loaded, hide the toolbar.
        if (mPagerAdapter.isLoadingItem(position) || position >= mPagerAdapter.getRealCount()) {
            mCommentsView.setVisibility(View.INVISIBLE);
            mSharesView.setVisibility(View.INVISIBLE);
            mWhatsAppMenu.setVisible(false);
            return;
        }

        // GONE rather than INVISIBLE, so articles without comments take no space for the button.
        mCommentsView.setVisibility(mPagerAdapter.getShowComment(position) ? View.VISIBLE : View.GONE);
        mSharesView.setVisibility(View.VISIBLE);
        mWhatsAppMenu.setVisible(mShowWhatsApp);

        AnalyticsManager.sendScreenView("Pager Article");

        // report to flurry. Report only if an interstitial was shown. Meaning that the user swiped for new article.
        if (mCanShowInterstitial) {
            AnalyticsManager.sendFlurryEvent("swipe_to_article");
        }

        // update the UI with new article
        updateCurrentArticle(position);

        // report to google analytics and firebase if swiped to a new article.
        if (mCanShowInterstitial) {
            AnalyticsManager.sendEvent("Pager Screen", "swipe_to_article", String.valueOf(mCurrentArticleId));
            AnalyticsManager.firebaseSelectContent(String.valueOf(mCurrentArticleId), mCurrentArticleTitle, "swipe_to_article");
        }
    }

    /**
     * Reads every per-position value from the adapter in one place, so the actions always act on
     * the same article the toolbar shows.
     */
    private void updateCurrentArticle(int position) {
        if (mPagerAdapter.getCursor() == null)
            return;
        // Cache current article information.
        mCurrentArticleId    = mPagerAdapter.getArticleId(position);
        mCurrentArticleTitle = mPagerAdapter.getArticleTitle(position);
        mCurrentCommentCount = mPagerAdapter.getCommentsCount(position);
        mCurrentArticleUrl   = mPagerAdapter.getArticleUrl(position);
        mCurrentIsFavorite   = mPagerAdapter.isFavorite(position);
        // Kept so onAdLoaded can decide later, when an ad arrives after this page was selected.
        mCurrentShowAd       = mPagerAdapter.getShowAd(position);

        if (adView != null) {
            // if the current position is ad position, show the ad. Otherwise, hide the ad.
            if (mPagerAdapter.getShowAd(position)) {
                showAd();
            } else {
                hideAd();
            }
        }

        if (mPagerAdapter.getShowComment(position)) {
            if (mCommentsView != null) {
                ImageView btn = mCommentsView.findViewById(R.id.comments);
                TextView text = mCommentsView.findViewById(R.id.comments_count);

                // With zero comments the icon becomes "add comment" and the count text is hidden.
                if (mCurrentCommentCount == 0) {
                    btn.setImageResource(R.drawable.ic_action_add_comment);
                    text.setVisibility(View.INVISIBLE);
                } else {
                    btn.setImageResource(R.drawable.ic_action_show_comments);
                    text.setText(String.valueOf(mCurrentCommentCount));
                    text.setVisibility(View.VISIBLE);
                }
                mCommentsView.setVisibility(View.VISIBLE);
            }
        }

        // The icon comes from the adapter's value for this position, which the favorite toggle
        // changes through requery.
        if (mPagerAdapter.isFavorite(position)) {
            mFavoriteMenu.setIcon(R.drawable.ic_action_star);
        } else {
            mFavoriteMenu.setIcon(R.drawable.ic_action_star_empty);
        }

        if (mCurrentLinkStateRequest != null) {
            mCurrentLinkStateRequest.cancel();
        }

        if (mSharesCount != null) {
            mSharesCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Returns the last cached article id to the caller; it is 0 if no article was ever cached.
        data.putExtra("article_id", mCurrentArticleId);
        setResult(Activity.RESULT_OK,data);
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up navigation returns the same result as the back button.
            Intent data = new Intent();
            data.putExtra("article_id", mCurrentArticleId);
            setResult(Activity.RESULT_OK,data);
            finish();
            return true;
        }

            if (id == R.id.action_whatsapp_share) {
                try {
                    AnalyticsManager.sendEvent("social_action", "whatsapp_share", String.valueOf(mCurrentArticleId));
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mCurrentArticleTitle + " " + mCurrentArticleUrl);
                    PackageManager pm = getPackageManager();
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which skips setPackage and startActivity. The item is still consumed.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    // Whatsapp is not installed. Just pass.
                }
                return true;
            }
        if (item.getItemId() == R.id.action_other_share){
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Only the URL is sent here, unlike the WhatsApp share, which also sends the title.
            sendIntent.putExtra(Intent.EXTRA_TEXT, mCurrentArticleUrl);
            sendIntent.setType("text/plain");
            try {
                startActivity(Intent.createChooser(sendIntent,getString(R.string.share_link_title)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.no_app_intent), Toast.LENGTH_SHORT).show();
            }
        }

        // The dialog has no confirm button: each seek bar change is saved and applied to the pages
        // at once, starting from the saved size.
        if (item.getItemId() == R.id.change_text_size) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            LinearLayout fontDialog = (LinearLayout) inflater.inflate(R.layout.font_size_dialog, null);
            TextView adjustFontView = fontDialog.findViewById(R.id.adjust_font_text_view);
            SeekBar seekBar = fontDialog.findViewById(R.id.adjust_font_seek_bar);
            seekBar.setProgress(WebViewUtils.getFontSize(this));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar s) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {

                }

                @Override
                public void onProgressChanged(SeekBar seek, int progress, boolean fromTouch) {
                    WebViewUtils.saveFontSize(ArticlesPagerActivity.this, progress);
                    mPagerAdapter.setFontSize(progress);
                }
            });

            alert.setView(fontDialog);
            AlertDialog dialog = alert.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        if (item.getItemId() == R.id.action_make_favorite) {
            // An id of 0 means no article is cached yet, so there is nothing to toggle.
            if (mCurrentArticleId == 0)
                return super.onOptionsItemSelected(item);

            DorvimexDatabase databaseHelper = new DorvimexDatabase(this);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // The cached flag picks the direction. Both branches change the favorites table
            // through the raw database and the is_favorite column through the content resolver,
            // then requery the adapter so the pages show the new state.
            if (mCurrentIsFavorite) {
                // Now make it non-favorite.
                db.execSQL("DELETE FROM favorites WHERE article_id = " + mCurrentArticleId);

                ContentValues val = new ContentValues();
                val.put("is_favorite", 0);
                getContentResolver().update(DorvimexContract.Articles.CONTENT_URI
                        , val
                        , "article_id = " + mCurrentArticleId
                        , null);

                mCurrentIsFavorite = false;
                mPagerAdapter.requery();
                mFavoriteMenu.setIcon(R.drawable.ic_action_star_empty);
                mFavoriteMenu.setTitle(R.string.action_add_favorite);
                Toast.makeText(this, R.string.favorite_deleted, Toast.LENGTH_SHORT).show();
                AnalyticsManager.sendEvent("Pager Screen", "remove_favorite", String.valueOf(mCurrentArticleId));
            } else {
                // Add the article to favorites table.
                String query = "INSERT INTO favorites (article_id, title, body, author, created, saved, image, url, mobile_url, " +
                        "category_id, category_name, comments_count, show_comment) " +
                        "SELECT article_id, title, body, author, created, " + System.currentTimeMillis() +
                        ", image, url, mobile_url, category_id, category_name, comments_count, show_comment " +
                        "FROM articles WHERE article_id = " + mCurrentArticleId;
                db.execSQL(query);

                ContentValues val = new ContentValues();
                val.put("is_favorite", 1);
                getContentResolver().update(DorvimexContract.Articles.CONTENT_URI, val
                        , "article_id = " + mCurrentArticleId, null);

                mCurrentIsFavorite = true;
                mPagerAdapter.requery();

                mFavoriteMenu.setIcon(R.drawable.ic_action_star);
                mFavoriteMenu.setTitle(R.string.action_remove_favorite);
                Toast.makeText(this, R.string.favorite_added, Toast.LENGTH_SHORT).show();
                AnalyticsManager.sendEvent("Pager Screen", "add_favorite", String.valueOf(mCurrentArticleId));
            }

            // The helper and database are opened per toggle and closed here, after both branches.
            db.close();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            // Banner pause and resume follow the activity's own lifecycle.
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsManager.flurryOnEndSession(this);
    }

    /**
     * Picks the target the same way the comment icon does: zero comments opens the add-comment
     * screen, more than zero opens the list. Both get the cached article id and URL.
     */
    public void showComments() {
        if (mCurrentCommentCount == 0) {
            Intent intent = new Intent(this, AddCommentActivity.class);
            intent.putExtra("article_id", mCurrentArticleId);
            intent.putExtra("article_url", mCurrentArticleUrl);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("article_id", mCurrentArticleId);
            intent.putExtra("article_url", mCurrentArticleUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCommentsView) {
            showComments();
        } else if (v == mSharesView) {
            shareWithFacebook();
        }
    }

    private void shareWithFacebook() {
        // The URL is null until an article has been cached, so the button does nothing before
        // then.
        if (mCurrentArticleUrl == null)
            return;
        AnalyticsManager.sendEvent("social_action", "fb_share", String.valueOf(mCurrentArticleId));
        ShareDialog.show(this, new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mCurrentArticleUrl))
                .build());
    }
}
