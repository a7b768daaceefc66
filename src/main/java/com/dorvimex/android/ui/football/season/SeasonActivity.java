/*
 * Shows one football season in tabs. onCreate reads the season id, name and two article parameter
 * strings from the launching intent, then loadSeason queues a JSON request on the app-wide Volley
 * queue. onResponse parses the reply into a Season. If matches, group rankings or top scorers are
 * non-empty, it installs a PagerAdapter whose tab list is fixed at construction from the same
 * checks plus which parameter strings are non-null. An empty season or a failed request shows a
 * reload message instead. A banner ad lives in the content container and follows the activity's
 * pause, resume, configuration and destroy callbacks.
 */
package com.dorvimex.android.ui.football.season;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.football.Season;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.ui.article.ArticlesFragment;
import com.dorvimex.android.ui.football.FootballNotificationDialog;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SeasonActivity extends ProgressActivity
        implements Response.Listener<JSONObject>, Response.ErrorListener {

    private Toolbar toolbar;
    private ViewPager mViewPager;
    private TabLayout tabLayout;

    private RequestQueue mRequestQueue;
    /**
     * Holds the latest request from loadSeason so onDestroy can cancel it; each load overwrites
     * it.
     */
    private JsonObjectRequest mCurrentRequest;

    private PagerAdapter mPagerAdapter;
    
    private AdViewWrapper adView;

    private String mSeasonId;
    private String mSeasonName;
    /**
     * News tab parameters from the intent; when null, PagerAdapter leaves out the news tab.
     */
    private String mSeasonNewsParams;
    /**
     * Video tab parameters from the intent; when null, PagerAdapter leaves out the videos tab.
     */
    private String mSeasonVideoNewsParams;
    
    /**
     * Replaced by each successful response and handed to the adapter and its fragments.
     */
    private Season mSeason;

    /**
     * Replaces and destroys any existing ad view rather than adding a second one, because this also
     * runs on every configuration change. The new view starts hidden (GONE) until an ad loads.
     */
    private void createAd() {
        LinearLayout adContainer = findViewById(R.id.content_container);
        if (adView != null) {
            adContainer.removeView(adView.getView());
            adView.destroy();
        }
        adView = AdManager.createView(this);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAd();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.d("ad_debug", "Ad Failed To Load, error code : " + error.getCode());
            }
        });
        adContainer.addView(adView.getView());
    }

    /**
     * Requests an ad only once createAd has made a view; onCreate and onConfigurationChanged both
     * call createAd first.
     */
    private void refreshAd() {
        if (adView != null) {
            adView.loadAd();
        }
    }

    /**
     * Called from the listener that createAd attaches to the current view, so adView is set
     * whenever this runs.
     */
    private void showAd() {
        adView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Shows the progress state first, then queues the request; this activity is both success and
     * error listener, so the result arrives in onResponse or onErrorResponse.
     */
    public void loadSeason() {
        showProgress();

        // Request a JSON Object response for the season
        JsonObjectRequest request = new JsonObjectRequest("https://iphone.sports.example/hesport/json/season?id="
                + mSeasonId, null, this, this);

        mCurrentRequest = request;

        // Start Request
        mRequestQueue.add(request);
    }

    /**
     * When a configuration change is delivered here instead of recreating the activity, the ad
     * view is rebuilt and a fresh ad requested.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        createAd();
        refreshAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season);

        // Add the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        ensureContent();

        // Enable Back Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Get Intents Data
        mSeasonId = getIntent().getStringExtra("season_id");

        mSeasonName = getIntent().getStringExtra("season_name");

        mSeasonNewsParams = getIntent().getStringExtra("season_news_params");

        mSeasonVideoNewsParams = getIntent().getStringExtra("season_video_news_params");

        // The title comes straight from the intent extra, before any season data loads.
        setTitle(mSeasonName);

        mViewPager = findViewById(R.id.view_pager);

        tabLayout = findViewById(R.id.tabs);
        // The tabs are linked before any adapter exists; they fill in once onResponse sets the
        // adapter.
        tabLayout.setupWithViewPager(mViewPager);

        // Create the Volley Request queue
        mRequestQueue = DorvimexApp.getRequestQueue();

        AnalyticsManager.sendScreenView("Football Season");

        // createAd looks up the content container, so it must run after setContentView.
        createAd();
        refreshAd();
        // Load the season
        loadSeason();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_football_season, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late response from reaching onResponse, which touches views, after
        // the activity is gone.
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("HESPORT_APP", "on Error season");

        // Any error other than no connection or timeout, such as an error status from the server,
        // falls back to this message.
        int errorMessage = R.string.error_unable_to_parse;

        if (error instanceof NoConnectionError) {
            errorMessage = R.string.error_no_connection;
        } else if (error instanceof TimeoutError) {
            errorMessage = R.string.error_server_not_responding;
        }
        showReload(getString(errorMessage));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_refresh) {
            loadSeason();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.d("HESPORT_APP", "on Response season");

        try {
            // The Season constructor can throw JSONException or ParseException; both end in the
            // same unable-to-parse reload message below.
            mSeason = new Season(response);

            // News and video tabs do not count as content. A season with only article parameters
            // and no matches, rankings or scorers shows no_result instead of tabs.
            boolean hasContent = false;
            
            if (mSeason.getMatches() != null && mSeason.getMatches().size() > 0) {
                hasContent = true;
            }

            if (mSeason.getGroupRankings() != null && mSeason.getGroupRankings().size() > 0) {
                hasContent = true;
            }

            if (mSeason.getTopScorers() != null && mSeason.getTopScorers().size() > 0) {
                hasContent = true;
            }
            
            if (hasContent) {
                PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), mSeason, mSeasonNewsParams, mSeasonVideoNewsParams);
                // The adapter of an earlier load stops listening, so a tab is reported once.
                if (mViewPager.getAdapter() instanceof PagerAdapter) {
                    mViewPager.removeOnPageChangeListener((PagerAdapter) mViewPager.getAdapter());
                }
                // Setting a new adapter replaces all pages from an earlier load; the added
                // listener lets onPageSelected send tab analytics.
                mViewPager.setAdapter(adapter);
                mViewPager.addOnPageChangeListener(adapter);

                tabLayout.setVisibility(View.VISIBLE);

                showContent();

                // The dialog is keyed per season by appending the season id.
                FootballNotificationDialog.showDialog(this, "football_season_" + mSeasonId);
            } else {
                showReload(getString(R.string.no_result));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showReload(getString(R.string.error_unable_to_parse));
        } catch (ParseException e) {
            e.printStackTrace();
            showReload(getString(R.string.error_unable_to_parse));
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
    public void retryLoadingData() {
        loadSeason();
    }

    /**
     * Builds the tab list once, in a fixed order: news, videos, matches, group_rankings,
     * top_scorers, each only if present. For example, news parameters set, video parameters null,
     * 10 matches, no rankings and 3 scorers give the pages news, matches, top_scorers. getCount is
     * then 3, and position 1 yields SeasonMatchesFragment.
     */
    protected static class PagerAdapter extends FragmentStatePagerAdapter
        implements ViewPager.OnPageChangeListener {
        private Season mSeason;

        /**
         * Ordered page keys indexed by getItem, getPageTitle and onPageSelected; any key added
         * here needs a branch in both getItem and getPageTitle.
         */
        private ArrayList<String> mPages;

        private String mNewsParams;
        private String mVideoNewsParams;

        public PagerAdapter(FragmentManager fm, Season season, String newsParams, String videoNewsParams) {
            super(fm);
            mSeason = season;

            mNewsParams = newsParams;
            mVideoNewsParams = videoNewsParams;

            mPages = new ArrayList<String>();
            if (mNewsParams != null) {
                mPages.add("news");
            }

            if (mVideoNewsParams != null) {
                mPages.add("videos");
            }

            if (mSeason.getMatches() != null && mSeason.getMatches().size() > 0) {
                mPages.add("matches");
            }

            if (mSeason.getGroupRankings() != null && mSeason.getGroupRankings().size() > 0) {
                mPages.add("group_rankings");
            }

            if (mSeason.getTopScorers() != null && mSeason.getTopScorers().size() > 0) {
                mPages.add("top_scorers");
            }
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Each call builds a new fragment through that fragment's factory; the state adapter
            // may destroy and recreate pages as the user swipes.
            if (mPages.get(i).equals("matches")) {
                return SeasonMatchesFragment.newInstance(mSeason);
            } else if (mPages.get(i).equals("group_rankings")) {
                return SeasonTablesFragment.newInstance(mSeason);
            } else if (mPages.get(i).equals("top_scorers")) {
                return SeasonTopScorersFragment.newInstance(mSeason);
            } else if (mPages.get(i).equals("news")) {
                return ArticlesFragment.newInstance(mNewsParams);
            } else if (mPages.get(i).equals("videos")) {
                return ArticlesFragment.newInstance(mVideoNewsParams);
            }
            // Not reached for keys added in the constructor, since every one has a branch above.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mPages.get(position).equals("matches")) {
                return "المباريات";
            } else if (mPages.get(position).equals("group_rankings")) {
                return "الترتيب";
            } else if (mPages.get(position).equals("top_scorers")) {
                return "الهدافين";
            } else if (mPages.get(position).equals("news")) {
                return "الأخبار";
            } else if (mPages.get(position).equals("videos")) {
                return "فيديو";
            }
            return null;
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reports the page key, not the displayed title, as the event label.
            AnalyticsManager.sendEvent("Football Season", "select_tab", mPages.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
