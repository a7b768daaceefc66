/*
 * Lists articles in a grid, with the loading, error and retry states driven by
 * ArticlesArrayAdapter callbacks. onCreate reads the news parameter string. onCreateView connects
 * the grid to the adapter, which also serves as its scroll listener, and starts loading with that
 * parameter. Every adapter state callback goes to updateProgress. It chooses between the progress
 * view, a reload screen, the content with a refresh indicator, or an indefinite Snackbar offering
 * retry. The ad helpers create, show, hide and reload a banner held in the content container.
 */
package com.dorvimex.android.ui.article;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.ArticlesArrayAdapter;
import com.dorvimex.android.adapter.OnDataStateChange;
import com.dorvimex.android.model.Article;
import com.dorvimex.android.ui.ProgressFragment;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;

public class ArticlesFragment extends ProgressFragment implements OnDataStateChange {
    private static final String ARG_NEWS_PARAM = "news_param";

    private String mNewsParams;
    private GridView mArticlesGridView;
    private ArticlesArrayAdapter mArticlesAdapter;
    protected Snackbar mSnackBar;

    private AdViewWrapper adView;

    /**
     * Replaces any earlier ad: the old view is removed from the holder and destroyed first, so
     * repeated calls don't stack banners. The new ad stays GONE and is not loaded here; refreshAd
     * does that.
     */
    private void createAd(View rootView) {
        LinearLayout adHolder = rootView.findViewById(R.id.content_container);

        if(adView != null) {
            adHolder.removeView(adView.getView());
            adView.destroy();
        }

        adView = AdManager.createView(getContext());
        adView.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAd();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                hideAd();
                Log.d("ad_debug", "Ad Failed To Load, error : "+ AdManager.errorCodeName(adError.getCode()));

            }
        });

        adHolder.addView(adView.getView());
    }

    /**
     * Called only from the listener set in createAd, so adView is already assigned.
     */
    private void showAd() {
        adView.setVisibility(View.VISIBLE);
    }
    private void hideAd() {
        if(adView != null)
            adView.setVisibility(View.GONE);
    }
    /**
     * Needs createAd to have run first, because adView is null until then.
     */
    private void refreshAd() {
        adView.loadAd();
    }

    /**
     * Fragments need a public no-argument constructor for recreation. Data arrives through
     * newInstance instead.
     */
    public ArticlesFragment() {

    }

    public static ArticlesFragment newInstance(String newsParams) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NEWS_PARAM, newsParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNewsParams = getArguments().getString(ARG_NEWS_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_array_articles, container, false);
        ensureContent(rootView);

        mArticlesGridView = rootView.findViewById(R.id.article_list);
        mArticlesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Article article = mArticlesAdapter.getItem(position);
                showArticle(article);
            }
        });

        mArticlesAdapter = new ArticlesArrayAdapter(getContext(), this);
        mArticlesGridView.setAdapter(mArticlesAdapter);
        mArticlesGridView.setOnScrollListener(mArticlesAdapter);

        // The progress view stays up until the first adapter callback reaches updateProgress.
        showProgress();
        mArticlesAdapter.loadArticles(mNewsParams);

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh hands the reload to the adapter, and the state callbacks then update
        // the screen.
        mArticlesAdapter.reload();
    }

    public void showArticle(Article article) {
        AnalyticsManager.sendEvent( "Articles Fragment", "select_article", String.valueOf(article.getId()));
        AnalyticsManager.firebaseSelectContent(String.valueOf(article.getId()), article.getTitle(), "article");

        Intent intent = new Intent(getContext(), ArticleActivity.class);
        // The whole Article goes along with its id in string form under "article_id", the key
        // ArticleFragment also uses.
        intent.putExtra("article", article);
        intent.putExtra("article_id", String.valueOf(article.getId()));

        startActivity(intent);
    }

    public void showArticle(String articleId, int categoryId) {
        AnalyticsManager.sendEvent("Home Screen", "select_article",articleId);

        Intent intent = new Intent(getActivity(),ArticleActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("category_id" , categoryId);
        // This overload uses request code 15 and also passes the category id.
        startActivityForResult(intent,15);

    }

    @Override
    public void onError(String errorMsg) {
        // Each callback ignores its argument and recomputes the screen from the adapter state,
        // which includes the last error message.
        updateProgress();
    }

    @Override
    public void startLoading() {
        updateProgress();
    }

    @Override
    public void finishLoading() {
        updateProgress();
    }

    @Override
    public void retryLoadingData() {
        mArticlesAdapter.retry();
    }

    protected void hideSnackBar(){
        if(mSnackBar!= null){
            mSnackBar.dismiss();
        }
    }

    /**
     * The adapter state picks the view. An empty list with an error shows the reload screen with
     * the last message, and an empty list without one shows progress. With items, loading hides
     * any Snackbar and shows the refresh indicator. An error with items stops the indicator and
     * shows a retry Snackbar. Otherwise the Snackbar and the indicator are cleared.
     */
    public void updateProgress() {
        if (mArticlesAdapter.getCount() == 0) {
            if (mArticlesAdapter.isError()) {
                showReload(mArticlesAdapter.getLastErrorMessage());
            } else {
                showProgress();
            }
        } else {
            showContent();
            if (mArticlesAdapter.isLoading()) {
                hideSnackBar();
                mSwipeRefreshLayout.setRefreshing(true);
            }else if(mArticlesAdapter.isError()) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Only one Snackbar exists at a time. While one is showing, repeated error
                // callbacks just recolor its text. onDismissed clears the field, so the next error
                // builds a new Snackbar.
                if(mSnackBar == null) {
                    // getView() is non-null only while the fragment's view exists, and this lookup
                    // depends on it.
                    mSnackBar = Snackbar.make(getView().findViewById(R.id.snackbarPosition), mArticlesAdapter.getLastErrorMessage(), Snackbar.LENGTH_INDEFINITE);

                    mSnackBar.setAction(R.string.retry_botton, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mArticlesAdapter.retry();
                        }
                    });
                    mSnackBar.setCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            mSnackBar = null;
                        }
                    });

                     ((TextView) mSnackBar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);

                    mSnackBar.show();
                }else {
                    ((TextView) mSnackBar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                }
            }else{
                hideSnackBar();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
