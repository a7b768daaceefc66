/*
 * Shows one article, either as HTML built locally and loaded into two WebViews, or as its mobile
 * page loaded directly when the open_app_browser extra is set together with a share_url on the
 * site's own host. onCreate reads the intent extras and prepares both WebViews. It then takes a
 * parcelled Article or queues an ArticleRequest whose callbacks lead to setArticle or to the
 * reload view. mArticle, once set, is read by every menu action (shares, favorite, comments), and
 * the menu may be built before or after the article arrives. For that reason
 * updateFavoriteMenuItem and updateMenuActions run from both sides and check for null. A bottom
 * adaptive banner follows the lifecycle, and links tapped inside the pages either reopen this
 * activity for an article or leave as browsable intents.
 */
package com.dorvimex.android.ui.article;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Article;
import com.dorvimex.android.model.Config;
import com.dorvimex.android.model.LinkState;
import com.dorvimex.android.provider.DorvimexContract;
import com.dorvimex.android.request.ArticleRequest;
import com.dorvimex.android.request.LinkStateRequest;
import com.dorvimex.android.request.NoArticleError;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.ui.comment.AddCommentActivity;
import com.dorvimex.android.ui.comment.CommentsActivity;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;
import com.dorvimex.android.util.ContentUtils;
import com.dorvimex.android.util.JavascriptInterface;
import com.dorvimex.android.util.VideoEnabledWebChromeClient;
import com.dorvimex.android.util.WebViewUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own Volley listener for the article request and as the click listener for the
 * comments and shares action views.
 */
public class ArticleActivity extends ProgressActivity implements Response.Listener<Article>, Response.ErrorListener, View.OnClickListener {

    /**
     * Receives the first HTML part from setArticle, or the mobile page itself in browser mode.
     */
    private WebView mWebView;
    /**
     * Gets content only when ContentUtils.prepareBody returns two parts.
     */
    private WebView mSecondWebView;
    /**
     * Null when the article_id extra is absent, and passed as is to every ArticleRequest built
     * here.
     */
    private String mArticleId;
    /**
     * When true, setArticle skips the local HTML and no progress or reload view is shown, because
     * mWebView already holds the live page.
     */
    private boolean mOpenAppBrowser;
    private Article mArticle;
    private RequestQueue mRequestQueue;
    private View mCommentsView;
    private View mSharesView;
    /**
     * Both menu fields stay null until onCreateOptionsMenu runs, so code reached earlier checks
     * them first.
     */
    private MenuItem mFavoriteMenu;
    private MenuItem mWhatsAppMenu;
    /**
     * Set in onCreate from the installed-package scan and applied to the menu by
     * updateMenuActions.
     */
    private boolean mShowWhatsApp = false;
    /**
     * Defaults to true when the intent lacks show_favorite_button.
     */
    private boolean mShowFavoriteButton;
    /**
     * Filled only by requestLinkState's response. While it is null, updateMenuActions leaves the
     * share count alone.
     */
    private LinkState mLinkState;
    /**
     * Holds the value returned by Article.mobileUrlParse for share_url. onCreate resets it to null
     * when the result is off the site's host.
     */
    private String mArticleMobileUrl;
    private AdViewWrapper mAdView;

    /**
     * The old banner is removed and destroyed first, so repeated calls (on each configuration
     * change) never leave two banners in the wrapper. The adaptive size is computed from the
     * wrapper's current width.
     */
    private void createAd() {
        // This container is both the banner's parent and the width the adaptive size is measured
        // against.
        LinearLayout wrapper = findViewById(R.id.content_container);

        if (mAdView != null) {
            wrapper.removeView(mAdView.getView());
            mAdView.destroy();
        }

        mAdView = AdManager.createView(this, AdManager.getAdaptiveBannerAdSize(this, wrapper));
        // The banner starts hidden and shows once an ad has loaded.
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("ad_debug", "Ad Failed To Load, error code : " + AdManager.errorCodeName(loadAdError.getCode()));
            }
        });

        // The banner is appended after the container's existing children.
        wrapper.addView(mAdView.getView());
    }

    /**
     * Returns null when in-article ads are off in the config. Otherwise it builds a native, "dfp"
     * or plain banner view from the config type string, starts loading it, and returns it hidden.
     * Any other type string falls to the plain AdView branch. The caller inserts the result at
     * index 1 of article_content.
     */
    private View generateAdView(Context context) {
        Config config = DorvimexApp.getConfig();
        boolean inArticleAds = config.getShowInArticleAds();
        String inArticleAdType = config.getInArticleAdType();
        String inArticleAdUnit = config.getInArticleAdUnit();
        String inArticleAdSize = config.getInArticleAdSize();

        if (!inArticleAds) {
            return null;
        }

        // The params are typed as ViewGroup.LayoutParams but built as FrameLayout params, so the
        // cast that sets gravity succeeds.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;

        AdViewWrapper adViewWrapper;

        switch (inArticleAdType) {
            case "native":
                NativeAdView adView = new NativeAdView(context);
                adView.setLayoutParams(params);
                adViewWrapper = new AdViewWrapper(adView);
                break;
            case "dfp":
                AdManagerAdView dfpView = new AdManagerAdView(context);
                dfpView.setLayoutParams(params);
                adViewWrapper = new AdViewWrapper(dfpView);
                break;
            default:
                AdView basicView = new AdView(context);
                basicView.setLayoutParams(params);
                adViewWrapper = new AdViewWrapper(basicView);
        }

        adViewWrapper.setVisibility(View.GONE);
        // The size string from the config is converted by AdManager.parseAdSize, with
        // MEDIUM_RECTANGLE passed as its second argument.
        adViewWrapper.setAdSize(AdManager.parseAdSize(inArticleAdSize, AdSize.MEDIUM_RECTANGLE));
        adViewWrapper.setAdUnitId(inArticleAdUnit);

        // A load makes the view visible. A failure is only logged, so the view stays GONE and
        // takes no layout space.
        adViewWrapper.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewWrapper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.i("DORVIMEX_AD", "ARTICLE AD onAdFailedToLoad, error " + AdManager.errorCodeName(loadAdError.getCode()));
            }
        });

        adViewWrapper.loadAd();

        return adViewWrapper.getView();
    }

    /**
     * Both WebViews get identical setup. The chrome client receives mainLayout and videoLayout so
     * full-screen video can be shown over the content. The JavascriptInterface is exposed to page
     * scripts under the name "Android". Mixed content is refused on API 21 and later, and older
     * APIs keep the WebView default.
     */
    private void prepareWebView(final WebView webView, FrameLayout mainLayout, RelativeLayout videoLayout) {
        WebViewUtils.setFontSize(this, webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.addJavascriptInterface(new com.dorvimex.android.util.JavascriptInterface(this), "Android");
        webView.setWebChromeClient(new VideoEnabledWebChromeClient(mainLayout, videoLayout));

        // Each link the page navigates to passes through here and returns true, so the WebView
        // never follows it itself. Article links reopen this activity and everything else is
        // handed to the system.
        webView.setWebViewClient(new WebViewClient() {
            // Group 1 captures the numeric id in old-style paths, e.g.
            // "dorvimex.com/politique/12345.html" gives "12345". The unescaped dots match any
            // character.
            private final Pattern mArticleUrlPattern = Pattern.compile("dorvimex.com/.+/(\\d+).html");
            // Group 1 captures the id that follows the last hyphen in slug paths, e.g.
            // "dorvimex.com/x/some-title-678.html" gives "678". This pattern is tried only when
            // the old-style one finds nothing.
            private final Pattern mArticleNewVersionUrlPattern = Pattern.compile("dorvimex.com/.+-(\\d+).html");

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Both matchers are built up front, but the slug matcher is consulted only if the
                // first one's find() fails.
                Matcher matcher = mArticleUrlPattern.matcher(url);
                Matcher newVersionMatcher = mArticleNewVersionUrlPattern.matcher(url);

                if (matcher.find()) {
                    ArticleActivity.this.showSingleArticle(matcher.group(1));
                } else if (newVersionMatcher.find()) {
                    ArticleActivity.this.showSingleArticle(newVersionMatcher.group(1));
                } else if (uri.getHost() != null && uri.getHost().contains("dorvimex.com") && uri.getQueryParameter("news") != null) {
                    ArticleActivity.this.showSingleArticle(uri.getQueryParameter("news"));
                } else {
                    // Intent.parseUri handles both intent: URIs and plain web links, which become
                    // ACTION_VIEW intents with the link as data.
                    Intent otherAppIntent = null;
                    try {
                        otherAppIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Links from web content may only reach activities that accept browsable intents
                        otherAppIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector means the target is chosen only
                        // through intent filters, not named by the page.
                        otherAppIntent.setComponent(null);
                        otherAppIntent.setSelector(null);
                        ArticleActivity.this.startActivity(otherAppIntent);
                    } catch (URISyntaxException e) {
                        Toast.makeText(getApplicationContext(), "لا يمكن فتح هذا الرابط", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other failure, such as no activity to handle the intent, opens the
                        // store page only when the intent names a package. Otherwise, or with no
                        // store app to open it, the failure is only logged.
                        if (otherAppIntent != null && otherAppIntent.getPackage() != null) {
                            final String otherAppUrl = "market://details?id=" + otherAppIntent.getPackage();
                            try {
                                ArticleActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(otherAppUrl)));
                            } catch (ActivityNotFoundException noStore) {
                                noStore.printStackTrace();
                            }
                        }
                    }
                }
                return true;
            }
        });

        if (DorvimexApp.isDebug()) {
            // This static switch applies to every WebView in the process, and it is turned on only
            // in debug builds.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Dereferences mAdView, so createAd must have run first. Both call sites call createAd
     * immediately before this.
     */
    private void refreshAd() {
        mAdView.loadAd();
    }

    private boolean isDorvimexUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!scheme.equalsIgnoreCase("https") && !scheme.equalsIgnoreCase("http")) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("dorvimex.com") || host.endsWith(".dorvimex.com");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The banner is rebuilt rather than reused so its adaptive size matches the container
        // width after the change, and then a fresh ad is loaded into it.
        super.onConfigurationChanged(newConfig);

        createAd();
        refreshAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article);

        FrameLayout mainLayout = findViewById(R.id.main_content);
        LinearLayout contentLayout = findViewById(R.id.article_content);
        RelativeLayout videoLayout = findViewById(R.id.videoLayout);

        // Enable action bar up
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Both WebViews are prepared before anything is loaded into them, so the link handling and
        // JavaScript settings apply from the first page.
        ensureContent();

        mRequestQueue = DorvimexApp.getRequestQueue();

        DorvimexApp.configCookieManager();

        mWebView = findViewById(R.id.article_webview);
        mSecondWebView = findViewById(R.id.second_article_webview);
        prepareWebView(mWebView, mainLayout, videoLayout);
        prepareWebView(mSecondWebView, mainLayout, videoLayout);

        // hasExtra distinguishes an absent id (null) from a present one. The same extra later
        // decides whether a network request is made.
        mArticleId = getIntent().hasExtra("article_id") ? getIntent().getStringExtra("article_id") : null;
        mOpenAppBrowser = getIntent().hasExtra("open_app_browser") && getIntent().getBooleanExtra("open_app_browser", false);
        mShowFavoriteButton = getIntent().getBooleanExtra("show_favorite_button", true);

        if (getIntent().hasExtra("share_url")) {
            String shareUrl = getIntent().getStringExtra("share_url");
            // mobileUrlParse may return null, which leaves browser mode unable to load anything
            // below.
            mArticleMobileUrl = Article.mobileUrlParse(shareUrl);
            // A share_url that doesn't point to dorvimex is dropped. That keeps the direct load
            // below limited to dorvimex pages and sends the activity down the non-browser path.
            if (mArticleMobileUrl != null && !isDorvimexUrl(mArticleMobileUrl)) {
                mArticleMobileUrl = null;
                mOpenAppBrowser = false;
            }
        }

        // Direct mode loads the page straight away and skips the in-article ad. Otherwise the ad,
        // if enabled, goes in as the second child of article_content.
        if (mOpenAppBrowser && mArticleMobileUrl != null) {
            mWebView.loadUrl(mArticleMobileUrl);
        } else {
            View adView = generateAdView(this);
            if (adView != null) contentLayout.addView(adView, 1);
        }

        // A parcelled article takes priority over article_id and needs no network request. Its
        // favorite flag is refreshed through updateIsFavorite before display.
        if (getIntent().hasExtra("article")) {
            Article article = getIntent().getParcelableExtra("article");
            article.updateIsFavorite(this);
            setArticle(article);
        } else if (getIntent().hasExtra("article_id")) {

            mRequestQueue.add(new ArticleRequest(mArticleId, ArticleActivity.this, ArticleActivity.this, ArticleActivity.this));

            // In browser mode the page is already loading, so no progress overlay is put over it.
            if (!mOpenAppBrowser) {
                showProgress();
            }
        }

        AnalyticsManager.sendScreenView("Article");

        // The banner is created last, after the content layout has its children.
        createAd();
        refreshAd();

        //  check for whatsapp app and if return true display whatsapp button
        PackageManager pm = getPackageManager();
        // Sets mShowWhatsApp if the com.whatsapp package is among the installed applications. Menu
        // visibility is applied later by updateMenuActions.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("com.whatsapp")) mShowWhatsApp = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_articles_pager, menu);

        // The com_actions action view holds both custom buttons. Comments start hidden until
        // updateMenuActions sees an article with comments enabled, while shares are shown from the
        // start.
        View comActions = MenuItemCompat.getActionView(menu.findItem(R.id.com_actions));
        mCommentsView = comActions.findViewById(R.id.comments_button);
        mSharesView = comActions.findViewById(R.id.shares_button);
        mWhatsAppMenu = menu.findItem(R.id.action_whatsapp_share);
        mFavoriteMenu = menu.findItem(R.id.action_make_favorite);

        // set and update the visibility of favorite item on onCreateOptionsMenu start
        updateFavoriteMenuItem();

        mCommentsView.setVisibility(View.GONE);
        mSharesView.setVisibility(View.VISIBLE);

        mCommentsView.setOnLongClickListener(menuOLongClickListener);
        mSharesView.setOnLongClickListener(menuOLongClickListener);
        mCommentsView.setOnClickListener(this);
        mSharesView.setOnClickListener(this);

        // Covers the case where the article arrived before the menu was created.
        updateMenuActions();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mAdView) {
            mAdView.destroy();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int errorMessage;
        if (error instanceof NoConnectionError) {
            errorMessage = R.string.error_no_connection;
        } else if (error instanceof TimeoutError) {
            errorMessage = R.string.error_server_not_responding;
        } else if (error instanceof NoArticleError) {
            errorMessage = R.string.error_article_not_found;
        } else {
            errorMessage = R.string.error_unable_to_parse;
        }

        if (!mOpenAppBrowser) {
            showReload(getString(errorMessage));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Branches that don't return fall through to super.onOptionsItemSelected. Every branch
        // that needs the article does nothing when mArticle is still null.
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }

            case R.id.action_whatsapp_share: {
                if (mArticle != null) {
                    try {

                        AnalyticsManager.sendEvent("social_action", "whatsapp_share", String.valueOf(mArticle.getId()));

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // getPackageInfo throws NameNotFoundException when the com.whatsapp
                        // package is missing, which skips the send without a message. The shared
                        // text is the title, a space and the article URL.
                        getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, mArticle.getTitle() + " " + mArticle.getUrl());
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    return true;
                }
                break;
            }

            case R.id.action_other_share: {
                if (mArticle != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mArticle.getUrl());
                    sendIntent.setType("text/plain");
                    try {
                        // A chooser is used, and if no activity can take the send, a toast is
                        // shown instead of crashing.
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_link_title)));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, getString(R.string.no_app_intent), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case R.id.change_text_size: {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View InflatedView = layoutInflater.inflate(R.layout.font_size_dialog, null);
                TextView adjustFontText = InflatedView.findViewById(R.id.adjust_font_text_view);
                SeekBar adjustFontSeekBar = InflatedView.findViewById(R.id.adjust_font_seek_bar);

                // The seek bar starts at the stored size, and each change is applied right away to
                // both WebViews through setFontSize.
                adjustFontSeekBar.setProgress(WebViewUtils.getFontSize(this));
                adjustFontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        setFontSize(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                builder.setView(InflatedView);
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
                break;
            }

            case R.id.action_make_favorite: {
                if (mArticle != null) {
                    // Removing deletes the favorites row and clears is_favorite in the articles
                    // table, both matched by article_id. Adding copies the article's fields into a
                    // new favorites row, stamped with the current time in milliseconds under
                    // "saved", and sets is_favorite to 1. show_comment and show_ad are stored as
                    // "1"/"0" strings, while is_favorite is stored as an integer.
                    if (mArticle.isFavorite()) {
                        getContentResolver().delete(DorvimexContract.Favorites.CONTENT_URI,
                                "article_id = " + mArticle.getId(), null);

                        ContentValues values = new ContentValues();
                        values.put("is_favorite", 0);
                        getContentResolver().update(DorvimexContract.Articles.CONTENT_URI, values,
                                "article_id = " + mArticle.getId(), null);

                        mArticle.setIsFavorite(false);
                        mFavoriteMenu.setIcon(R.drawable.ic_action_star_empty);
                        mFavoriteMenu.setTitle(R.string.action_add_favorite);
                        Toast.makeText(this, R.string.favorite_deleted, Toast.LENGTH_SHORT).show();
                        AnalyticsManager.sendEvent("Article", "remove_favorite", String.valueOf(mArticle.getId()));
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("article_id", mArticle.getId());
                        values.put("title", mArticle.getTitle());
                        values.put("author", mArticle.getAuthor());
                        values.put("body", mArticle.getBody());
                        values.put("url", mArticle.getUrl());
                        values.put("mobile_url", mArticle.getMobileUrl());
                        values.put("image", mArticle.getImageUrl());
                        values.put("category_id", mArticle.getCategoryId());
                        values.put("category_name", mArticle.getCategoryName());
                        values.put("comments_count", mArticle.getCommentsCount());
                        values.put("created", mArticle.getTime());
                        values.put("show_comment", mArticle.showComment() ? "1" : "0");
                        values.put("show_ad", mArticle.showAd() ? "1" : "0");
                        values.put("saved", System.currentTimeMillis());
                        getContentResolver().insert(DorvimexContract.Favorites.CONTENT_URI, values);

                        values = new ContentValues();
                        values.put("is_favorite", 1);
                        getContentResolver().update(DorvimexContract.Articles.CONTENT_URI, values,
                                "article_id = " + mArticle.getId(), null);

                        mArticle.setIsFavorite(true);
                        mFavoriteMenu.setIcon(R.drawable.ic_action_star);
                        mFavoriteMenu.setTitle(R.string.action_remove_favorite);
                        Toast.makeText(this, R.string.favorite_added, Toast.LENGTH_SHORT).show();
                        AnalyticsManager.sendEvent("Article", "add_favorite", String.valueOf(mArticle.getId()));
                    }
                    // Both URIs are notified after either branch, so anything observing the
                    // articles or the favorites refreshes.
                    getContentResolver().notifyChange(DorvimexContract.Articles.CONTENT_URI, null);
                    getContentResolver().notifyChange(DorvimexContract.Favorites.CONTENT_URI, null);
                }
                break;
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mAdView) {
            mAdView.pause();
        }
    }

    @Override
    public void onResponse(Article article) {
        // A null article queues one more request for the same id, with the added true argument,
        // and its result comes back to this method as well.
        if (article != null) {
            article.updateIsFavorite(this);
            setArticle(article);
            if (!mOpenAppBrowser) {
                showContent();
            }
        } else {
            mRequestQueue.add(new ArticleRequest(mArticleId, true, ArticleActivity.this, ArticleActivity.this, ArticleActivity.this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mAdView) {
            mAdView.resume();
        }
    }

    @Override
    public void retryLoadingData() {
        if (mOpenAppBrowser && mArticleMobileUrl != null) {
            mWebView.loadUrl(mArticleMobileUrl);
            showContent();
        }
        if (mArticle != null) {
            setArticle(mArticle);
        } else {
            mRequestQueue.add(new ArticleRequest(mArticleId, ArticleActivity.this, ArticleActivity.this, ArticleActivity.this));
            if (!mOpenAppBrowser) showProgress();
        }
    }

    /**
     * With zero comments the user goes straight to the add-comment screen, and otherwise to the
     * list. mArticle is not checked here: the only caller is a click on mCommentsView, which
     * becomes visible only in updateMenuActions after an article is set.
     */
    public void showComments() {
        if (mArticle.getCommentsCount() == 0) {
            Intent intent = new Intent(this, AddCommentActivity.class);
            intent.putExtra("article_id", mArticle.getId());
            intent.putExtra("article_url", mArticle.getUrl());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("article_id", mArticle.getId());
            intent.putExtra("article_url", mArticle.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Shows a tooltip toast for a long press, placed one view width to the left of the view and at
     * its vertical middle. For example, a view at (900, 50) that is 100 wide and 80 tall puts the
     * toast at (800, 90).
     */
    private View.OnLongClickListener menuOLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            String text = "";
            if (view == mCommentsView) {
                // Reads mArticle, which holds because the comments view is visible only once an
                // article is set. The shares text needs no article.
                text = (mArticle.getCommentsCount() == 0) ? getString(R.string.action_add_comment) : getString(R.string.action_read_comments);
            } else if (view == mSharesView) {
                text = getString(R.string.action_fb_share);
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Toast toast = Toast.makeText(ArticleActivity.this, text, Toast.LENGTH_SHORT);
            toast.setGravity(
                    (Gravity.TOP | Gravity.LEFT),
                    location[0] - view.getWidth(),
                    location[1] + view.getHeight() / 2);
            toast.show();
            return true;
        }
    };

    public void onClick(View view) {
        if (view == mCommentsView) {
            showComments();
        } else if (view == mSharesView) {
            shareWithFacebook();
        }
    }

    private void setArticle(Article article) {
        this.mArticle = article;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel("article", mArticle.getId());

        if (!mOpenAppBrowser) {
            String[] body = ContentUtils.prepareBody(this, mArticle.getId(), mArticle.getTitle(),
                    mArticle.getAuthor(), mArticle.getImageUrl(), mArticle.getCategoryId(),
                    mArticle.getTime(), mArticle.getBody(), mArticle.getRelatedArticles());
            mWebView.loadDataWithBaseURL("file:///android_asset/", body[0], "text/html", "UTF-8", "");
            if (body.length == 2) {
                mSecondWebView.loadDataWithBaseURL("file:///android_asset/", body[1], "text/html", "UTF-8", "");
            }
        }

        // update fav icon and whether to show the "add comment" button or not
        updateFavoriteMenuItem();
        updateMenuActions();
    }

    private void setFontSize(int percent) {
        // Applies the same percentage to both WebViews so the two parts of the body stay the same
        // size.
        WebViewUtils.setFontSize(this, mWebView, percent);
        WebViewUtils.setFontSize(this, mSecondWebView, percent);
    }

    // Updates the favorite menu item's icon, title and visibility
    private void updateFavoriteMenuItem() {
        if (mFavoriteMenu != null) {
            // The item is hidden until an article exists, and hidden for good when
            // show_favorite_button was false.
            if (mArticle != null && mShowFavoriteButton) {
                if (mArticle.isFavorite()) {
                    mFavoriteMenu.setIcon(R.drawable.ic_action_star);
                    mFavoriteMenu.setTitle(R.string.action_remove_favorite);
                } else {
                    mFavoriteMenu.setIcon(R.drawable.ic_action_star_empty);
                    mFavoriteMenu.setTitle(R.string.action_add_favorite);
                }
                mFavoriteMenu.setVisible(true);
            } else {
                mFavoriteMenu.setVisible(false);
            }
        }
    }

    private void shareWithFacebook() {
        // Before the article loads, a tap does nothing. Afterwards it logs the event and opens the
        // share dialog with the article URL as link content.
        if (mArticle != null) {
            AnalyticsManager.sendEvent("social_action", "fb_share", String.valueOf(mArticle.getId()));
            ShareDialog.show(this, new ShareLinkContent.Builder().setContentUrl(Uri.parse(mArticle.getUrl())).build());
        }
    }

    /**
     * Called from the banner's onAdLoaded, which reveals the banner that createAd started hidden.
     */
    private void showAd() {
        mAdView.setVisibility(View.VISIBLE);
    }

    private void requestLinkState() {
        // A failed request is ignored, so mLinkState keeps its previous value.
        mRequestQueue.add(new LinkStateRequest(mArticle.getUrl(), new Response.Listener<LinkState>() {
            @Override
            public void onResponse(LinkState response) {
                mLinkState = response;
                updateMenuActions();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * Does nothing until an article exists. Each action view is configured only while it is not
     * yet visible, so later calls don't change its counts. The share count badge appears only for
     * a positive total, and a zero comment count shows the add-comment icon instead of a number.
     */
    private void updateMenuActions() {
        if (mArticle == null) return;
        if (mWhatsAppMenu != null) mWhatsAppMenu.setVisible(mShowWhatsApp);
        if (mSharesView != null && mSharesView.getVisibility() != View.VISIBLE) {
            if (mLinkState != null) {
                if (mLinkState.getTotalCount() > 0) {
                    TextView sharesCount = mSharesView.findViewById(R.id.shares_count);
                    sharesCount.setText(String.valueOf(mLinkState.getTotalCount()));
                    sharesCount.setVisibility(View.VISIBLE);
                }
                mSharesView.setVisibility(View.VISIBLE);
            }
        }

        if (mArticle.showComment()) {
            if (mCommentsView != null && mCommentsView.getVisibility() != View.VISIBLE) {
                ImageView commentsIcon = mCommentsView.findViewById(R.id.comments);
                if (mArticle.getCommentsCount() == 0) {
                    commentsIcon.setImageResource(R.drawable.ic_action_add_comment);
                } else {
                    TextView commentsCount = mCommentsView.findViewById(R.id.comments_count);
                    commentsCount.setText(String.valueOf(mArticle.getCommentsCount()));
                    commentsCount.setVisibility(View.VISIBLE);
                }
                mCommentsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens a new instance of this activity with only article_id set, so the article goes through
     * the network request path. The selection is logged as a related article.
     */
    public void showSingleArticle(String id) {
        AnalyticsManager.firebaseSelectContent(id, "Related", "related_article");
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("article_id", id);
        startActivity(intent);
    }
}
