/*
 * Runs a search screen whose results come from SearchAdapter, which this activity both feeds
 * queries to and listens to through OnDataStateChange. A submitted query goes to the adapter. The
 * adapter's startLoading, finishLoading and onError callbacks all lead to updateProgress, which
 * picks among ProgressActivity's progress, reload and content containers and drives the refresh
 * indicator and an error snackbar. Pull to refresh and both retry buttons go back to the adapter.
 * onRefresh only asks the adapter to refresh once a first query has been stored in mQuery.
 */
package com.dorvimex.android.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.dorvimex.android.R;
import com.dorvimex.android.adapter.OnDataStateChange;
import com.dorvimex.android.adapter.SearchAdapter;
import com.dorvimex.android.databinding.ActivitySearchBinding;
import com.dorvimex.android.model.Article;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.util.AnalyticsManager;
import com.google.android.material.snackbar.Snackbar;

/**
 * The search screen: a query field in the action bar and the matching articles, newest first,
 * paged on scroll. A tap on a result opens it in ArticleActivity.
 */
public class SearchActivity extends ProgressActivity implements OnDataStateChange, SearchView.OnQueryTextListener {
    private ActivitySearchBinding mBinding;
    private SearchAdapter mSearchAdapter;
    private SearchView mSearchView;
    /**
     * The last trimmed, non-empty query submitted; it stays null until the first search, and
     * onRefresh uses that to tell whether there is anything to reload.
     */
    private String mQuery;
    /**
     * The error snackbar now on screen, or null; updateProgress keeps at most one and clears this
     * field once the adapter reports no error.
     */
    private Snackbar mSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must follow setContentView, since it looks up the containers and the refresh layout in
        // the view the binding just inflated.
        ensureContent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSearchAdapter = new SearchAdapter(this, this);
        mBinding.articleList.setAdapter(mSearchAdapter);
        // The adapter also receives the list's scroll events.
        mBinding.articleList.setOnScrollListener(mSearchAdapter);
        mBinding.articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showArticle(mSearchAdapter.getItem(position));
            }
        });
        // The empty list is shown at start rather than the progress container, since nothing loads
        // before a query is submitted.
        showContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Shown expanded instead of as an icon, so the query field is there to type in as soon as
        // the menu appears.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(R.string.search_hint));
        mSearchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Blank or whitespace-only queries are ignored; e.g. "  goal " is searched as "goal". True
        // is returned either way, so the SearchView does not run its default submit action.
        if (query.trim().length() > 0) {
            mQuery = query.trim();
            mSearchView.clearFocus();
            mSearchAdapter.search(mQuery);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView; results change only on submit.
        return false;
    }

    /**
     * Opens the article as ArticlesFragment does, with the article itself as extra.
     */
    private void showArticle(Article article) {
        AnalyticsManager.sendEvent("Search", "select_article", String.valueOf(article.getId()));

        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("article_id", String.valueOf(article.getId()));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Nothing to refresh before the first search.
        if (mQuery == null) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSearchAdapter.refresh();
        }
    }

    @Override
    public void retryLoadingData() {
        mSearchAdapter.retry();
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
    public void onError(String message) {
        updateProgress();
    }

    /**
     * The same states as ArticlesFragment: progress or reload message while there are no results,
     * otherwise the results with the refresh indicator or a snackbar with retry.
     */
    private void updateProgress() {
        // While there are no results, the screen is either the reload message after an error or
        // the progress container; the refresh indicator and snackbar are left as they are.
        if (mSearchAdapter.getCount() == 0) {
            if (mSearchAdapter.isError()) {
                showReload(mSearchAdapter.getLastErrorMessage());
            } else {
                showProgress();
            }
            return;
        }
        showContent();
        // With results shown, the indicator follows the adapter's loading state, so it appears
        // during a load and goes away when the load ends.
        mSwipeRefreshLayout.setRefreshing(mSearchAdapter.isLoading());
        if (mSearchAdapter.isError()) {
            // A snackbar is made only when none is showing, so later callbacks during the same
            // error keep the first one and its first message.
            if (mSnackBar == null) {
                mSnackBar = Snackbar.make(mBinding.snackbarPosition, mSearchAdapter.getLastErrorMessage(), Snackbar.LENGTH_INDEFINITE);
                mSnackBar.setAction(R.string.retry_botton, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSearchAdapter.retry();
                    }
                });
                mSnackBar.show();
            }
        } else if (mSnackBar != null) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
    }
}
