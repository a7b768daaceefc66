/*
 * Displays one article in two WebViews, with an optional in-article ad inserted into the article
 * layout. newInstance packs the article fields into the argument Bundle, and onCreate unpacks
 * them, parsing the related-articles JSON with Gson. onCreateView builds the ad, configures both
 * WebViews identically, and loads the one or two HTML parts returned by ContentUtils.prepareBody.
 * Links tapped in either WebView are intercepted: article links open ArticleActivity through
 * showSingleArticle, and other links are launched as intents, with a store page as the fallback
 * when launching fails and the intent names a package. onPause, onResume and setFontSize forward
 * to the WebViews only once both exist.
 */
package com.dorvimex.android.ui.article;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Config;
import com.dorvimex.android.model.GSONRelatedArticle;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;
import com.dorvimex.android.util.ContentUtils;
import com.dorvimex.android.util.JavascriptInterface;
import com.dorvimex.android.util.VideoEnabledWebChromeClient;
import com.dorvimex.android.util.WebViewUtils;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleFragment extends Fragment {
    private static final String ARG_ARTICLE_TITLE = "article_title";
    private static final String ARG_ARTICLE_AUTHOR = "article_author";
    private static final String ARG_ARTICLE_CATEGORY_ID = "article_category_id";
    private static final String ARG_ARTICLE_TIME = "article_time";
    private static final String ARG_ARTICLE_HTML = "article_html";
    private static final String ARG_ARTICLE_ID = "article_id";
    private static final String ARG_ARTICLE_IMAGE_URL = "article_image_url";
    private static final String ARG_ARTICLE_RELATED = "article_related";

    private static final String ARG_POSITION = "position";

    private int mPosition;

    private int mArticleId;
    private String mArticleTitle;
    private String mArticleAuthor;
    private int mArticleCategoryId;
    private long mArticleTime;
    private String mArticleHtml;
    private String mArticleImageUrl;
    private ArrayList<GSONRelatedArticle> mArticleRelated;

    private WebView mWebView;
    private WebView mSecondWebView;

    /**
     * Builds the in-article ad from the app Config and starts loading it. It returns null when the
     * config disables in-article ads, so callers must null-check the result. The type string picks
     * the view: "native" gives a NativeAdView and "dfp" an AdManagerAdView. Any other value,
     * including an unknown one, gives a plain AdView.
     */
    private View generateAdView(Context context) {
        Config config = DorvimexApp.getConfig();

        boolean showAd = config.getShowInArticleAds();
        String adType = config.getInArticleAdType();
        String adUnit = config.getInArticleAdUnit();
        String adSize = config.getInArticleAdSize();
        if (!showAd) {
            return null;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;

        final AdViewWrapper adView;
        switch (adType) {
            case "native": {
                NativeAdView view = new NativeAdView(context);
                view.setLayoutParams(params);
                adView = new AdViewWrapper(view);
                break;
            }
            case "dfp": {
                AdManagerAdView view = new AdManagerAdView(context);
                view.setLayoutParams(params);
                adView = new AdViewWrapper(view);
                break;
            }
            default: {
                AdView view = new AdView(context);
                view.setLayoutParams(params);
                adView = new AdViewWrapper(view);
                break;
            }
        }

        // Kept hidden until onAdLoaded, so a failed load leaves no empty gap in the article.
        adView.setVisibility(View.GONE);
        // MEDIUM_RECTANGLE (300x250) is passed to parseAdSize as the fallback size.
        adView.setAdSize(AdManager.parseAdSize(adSize, AdSize.MEDIUM_RECTANGLE));
        adView.setAdUnitId(adUnit);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // On failure the view stays GONE, and only the readable name of the error code is
                // logged.
                Log.i("DORVIMEX_AD", "ARTICLE AD onAdFailedToLoad,"
                        + " error " + AdManager.errorCodeName(adError.getCode()));
            }
        });

        // Loading starts before the view is attached; onCreateView inserts the returned view
        // afterwards.
        adView.loadAd();
        return adView.getView();
    }


    /** Returns a new instance of this fragment for the given article. */

    public static ArticleFragment newInstance(int position,
                                              int articleId, String articleTitle, String articleAuthor, int articleCategoryId, long articleTime,
                                              String articleHtml, String articleImageUrl, String articleRelated) {

        // The values go into the argument Bundle rather than fields, so the framework can recreate
        // the fragment with the same data. articleRelated is kept as a JSON string here and parsed
        // only in onCreate.
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);

        args.putInt(ARG_ARTICLE_ID, articleId);
        args.putString(ARG_ARTICLE_TITLE, articleTitle);
        args.putString(ARG_ARTICLE_AUTHOR, articleAuthor);
        args.putInt(ARG_ARTICLE_CATEGORY_ID, articleCategoryId);
        args.putLong(ARG_ARTICLE_TIME, articleTime);
        args.putString(ARG_ARTICLE_HTML, articleHtml);
        args.putString(ARG_ARTICLE_IMAGE_URL, articleImageUrl);
        args.putString(ARG_ARTICLE_RELATED, articleRelated);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Applies the same settings and link handling to a WebView; onCreateView calls it once for
     * each of the two. mainContent and videoLayout go to the chrome client, which uses them for
     * full-screen video.
     */
    private void prepareWebView(WebView webView, final FrameLayout mainContent, final RelativeLayout videoLayout) {
        WebViewUtils.setFontSize(getActivity(), webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21. With NEVER_ALLOW, an HTTPS page cannot load
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach this JavascriptInterface object through the global name "Android".
        webView.addJavascriptInterface(new JavascriptInterface(getActivity()), "Android");
        webView.setWebChromeClient(new VideoEnabledWebChromeClient(mainContent, videoLayout));
        webView.setWebViewClient(new WebViewClient() {

            // Matches URLs whose last path segment is the numeric id. For example,
            // "dorvimex.com/news/12345.html" yields group(1) "12345".
            private final Pattern mArticleUrlPattern = Pattern.compile("dorvimex.com/.+/(\\d+).html");
            // Matches URLs whose id follows the last hyphen of the file name. The greedy .+ means
            // "dorvimex.com/a/some-title-6789.html" yields "6789".
            private final Pattern mArticleNewVersionUrlPattern = Pattern.compile("dorvimex.com/.+-(\\d+).html");

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String articleUrl) {
                Uri uri = Uri.parse(articleUrl);
                Matcher matcher = mArticleUrlPattern.matcher(articleUrl);
                Matcher newVersionMatcher = mArticleNewVersionUrlPattern.matcher(articleUrl);
                // The checks run in a fixed order: the path-segment pattern, then the hyphen
                // pattern, then a "news" query parameter on a dorvimex.com host. find() searches
                // anywhere in the string, so a match need not start at the beginning of the URL.
                if (matcher.find()) {
                    showSingleArticle(matcher.group(1));
                } else if (newVersionMatcher.find()) {
                    showSingleArticle(newVersionMatcher.group(1));
                } else if (uri.getHost() != null && uri.getHost().contains("dorvimex.com") && uri.getQueryParameter("news") != null) {

                    showSingleArticle(uri.getQueryParameter("news"));
                } else {
                    // Every other URL is parsed as an intent URI, and a plain http(s) link becomes
                    // an ACTION_VIEW intent. URISyntaxException arises only for a malformed
                    // intent: URI and just shows a short toast.
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(articleUrl, Intent.URI_INTENT_SCHEME);
                        // Adding CATEGORY_BROWSABLE and clearing the component and selector limit
                        // the launch to activities that accept browsable links. A class named
                        // inside the URI is not targeted.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        //not an intent uri
                        showToast("لا يمكن فتح هذا الرابط");
                    } catch (Exception e) {
                        //try to open play store
                        e.printStackTrace();
                        if (intent != null) {
                            if (intent.getPackage() != null) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
                                } catch (ActivityNotFoundException noStore) {
                                    noStore.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Returning true in every branch keeps the WebView from ever navigating itself, so
                // the article page stays loaded.
                return true;
            }
        });

        if (DorvimexApp.isDebug()) {
            // This is a static, process-wide switch, enabled only in debug builds; the second call
            // for the other WebView merely repeats it.
            WebView.setWebContentsDebuggingEnabled(true);
        }

    }


    /**
     * Returns the id read in onCreate. It is 0 before then or when the arguments lack it.
     */
    public int getArticleId() {
        return mArticleId;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its default of 0 or null, and mArticleRelated stays
        // null.
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_POSITION);
            mArticleId = getArguments().getInt(ARG_ARTICLE_ID);
            mArticleTitle = getArguments().getString(ARG_ARTICLE_TITLE);
            mArticleAuthor = getArguments().getString(ARG_ARTICLE_AUTHOR);
            mArticleCategoryId = getArguments().getInt(ARG_ARTICLE_CATEGORY_ID);
            mArticleTime = getArguments().getLong(ARG_ARTICLE_TIME);
            mArticleHtml = getArguments().getString(ARG_ARTICLE_HTML);
            mArticleImageUrl = getArguments().getString(ARG_ARTICLE_IMAGE_URL);
            if (getArguments().getString(ARG_ARTICLE_RELATED) != null) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // GSONRelatedArticle elements.
                Type listType = new TypeToken<ArrayList<GSONRelatedArticle>>(){}.getType();
                mArticleRelated = gson.fromJson(getArguments().getString(ARG_ARTICLE_RELATED), listType);
            }
            else {
                // A missing related string gives an empty list, so prepareBody gets a list
                // whenever arguments were set.
                mArticleRelated = new ArrayList<>();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article, container, false);

        final FrameLayout mainContent = rootView.findViewById(R.id.main_content);
        final LinearLayout articleContent = rootView.findViewById(R.id.article_content);
        final RelativeLayout videoLayout = rootView.findViewById(R.id.videoLayout);

        DorvimexApp.configCookieManager();

        mWebView = rootView.findViewById(R.id.article_webview);
        mSecondWebView = rootView.findViewById(R.id.second_article_webview);

        View adView = generateAdView(inflater.getContext());
        if(adView != null) {
            // Index 1 places the ad directly after the first child of article_content.
            articleContent.addView(adView, 1);
        }

        prepareWebView(mWebView, mainContent, videoLayout);
        prepareWebView(mSecondWebView, mainContent, videoLayout);

        // prepareBody returns one or two HTML strings. A second part, when present, goes to the
        // second WebView.
        String parts[] = ContentUtils.prepareBody(getContext(), mArticleId, mArticleTitle, mArticleAuthor, mArticleImageUrl, mArticleCategoryId, mArticleTime, mArticleHtml, mArticleRelated);

        // The asset base URL lets relative references in the HTML resolve to files bundled under
        // assets.
        mWebView.loadDataWithBaseURL("file:///android_asset/", parts[0], "text/html", "UTF-8", "");
        // With a single part, the second WebView gets no content.
        if(parts.length == 2)
            mSecondWebView.loadDataWithBaseURL("file:///android_asset/", parts[1], "text/html", "UTF-8", "");

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Both views are null until onCreateView runs, so nothing is forwarded before then.
        if(mWebView != null && mSecondWebView != null) {
            mWebView.onPause();
            mSecondWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtils.setFontSize(getActivity(), mWebView);
        WebViewUtils.setFontSize(getActivity(), mSecondWebView);
        if(mWebView != null && mSecondWebView != null) {
            mWebView.onResume();
            mSecondWebView.onResume();
        }
    }

    /**
     * Applies an explicit size to both WebViews. It does nothing while detached or before the
     * views exist.
     */
    public void setFontSize(int fontSize) {
        if(getActivity() != null && mWebView != null && mSecondWebView != null) {
            WebViewUtils.setFontSize(getActivity(), mWebView, fontSize);
            WebViewUtils.setFontSize(getActivity(), mSecondWebView, fontSize);
        }

    }

    /**
     * Every in-article link that resolved to an id ends here. A related-content event is logged
     * first, and then ArticleActivity opens with the id as the String extra "article_id".
     */
    public void showSingleArticle(String articleId) {
        AnalyticsManager.firebaseSelectContent(articleId, "Related", "related_article");

        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }
    /**
     * getActivity() is null while the fragment is detached, so the toast is skipped then.
     */
    public void showToast(String msg) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
