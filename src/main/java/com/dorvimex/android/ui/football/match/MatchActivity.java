/*
 * Shows one football match by fetching its JSON, keyed by the id from the intent, through the
 * app's shared Volley queue and building a Match from it. It then fills the header (season and
 * round, teams, flags, score or status) and sets up a tab pager whose pages depend on what the
 * match holds. The activity is its own success and error listener, so each finished request lands
 * in onResponse or onErrorResponse, which switch the ProgressActivity views between content and a
 * reload prompt. A banner ad view is built in onCreate, asked for a new ad whenever a match is
 * shown, and receives the pause, resume and destroy calls.
 */
package com.dorvimex.android.ui.football.match;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.football.MatchAdapter;
import com.dorvimex.android.model.football.Match;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchActivity extends ProgressActivity implements Response.Listener<JSONObject>, Response.ErrorListener {

    private final Handler mHandler = new Handler();

    /**
     * When run, it re-issues the match request through loadMatch.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            loadMatch();
        }
    };

    private RequestQueue mRequestQueue;

    private AdViewWrapper adView;

    /**
     * Holds the newest request sent by loadMatch so that onDestroy can cancel it, which keeps a
     * response from arriving after the activity is gone; only the latest one is kept.
     */
    JsonObjectRequest mCurrentRequest;

    private Timer mTimer;

    /**
     * Stays null until the first successful response; loadMatch checks it to decide whether to
     * show the progress view.
     */
    private Match mMatch;

    private Toolbar toolbar;

    private TextView mMatchTime;
    private TextView mMatchLiveTime;

    private TextView mSeasonRoundName;

    /**
     * Container for both regular scores, shown for played and live matches.
     */
    private View mMatchScore;

    private ImageView mTeamAFlag;
    private TextView mTeamAName;
    private TextView mTeamAScore;
    /**
     * Container for the penalty-shot row, made visible only when penalty scores exist.
     */
    private View mMatchPenaltyScoreView;
    private TextView mTeamAPenaltyScore;


    private ImageView mTeamBFlag;
    private TextView mTeamBName;
    private TextView mTeamBScore;
    private TextView mTeamBPenaltyScore;


    private ViewPager mViewPager;
    private TabLayout tabLayout;

    /**
     * Read once from the "match_id" intent extra and appended to every request made by loadMatch.
     */
    private String mMatchId;

    private MatchAdapter.MatchHolder mMatchHolder;

    /**
     * Removes and destroys any earlier ad view before adding a new one, so repeated calls replace
     * the ad instead of stacking views in the container. The new view starts GONE and shows once
     * an ad has loaded.
     */
    private void createAd() {
        LinearLayout container =  findViewById(R.id.content_container);
        if(adView!=null) {
            container.removeView(adView.getView());
            adView.destroy();
        }

        adView = AdManager.createView(this);
        adView.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load is only logged, and the view stays GONE.
                Log.d("ad_debug","Ad Failed To Load, error code : "+loadAdError.getCode());
            }
            @Override
            public void onAdLoaded() {
                showAd();
            }
        });
        // Added at the end of the content container.
        container.addView(adView.getView());
    }

    /**
     * Does nothing until createAd has run; otherwise the current view requests a new ad, and a
     * successful load makes it visible through the listener set in createAd.
     */
    private void refreshAd() {
        if(adView!=null)
            if (mMatch != null && mMatch.getSeasonId() != null) {
                adView.loadAd();
            } else {
                adView.loadAd();
            }
    }

    private void showAd() {
        adView.setVisibility(View.VISIBLE);
    }

    protected void loadMatch() {
        // The progress view appears only on the first load; later refreshes keep the current match
        // on screen while the request runs.
        if (mMatch == null) {
            showProgress();
        }
        // The activity is passed as both the response and the error listener, so the result
        // returns through onResponse or onErrorResponse.
        mCurrentRequest = new JsonObjectRequest("https://api.news.example/sport/json/match?id=" + mMatchId, null, this, this);
        mRequestQueue.add(mCurrentRequest);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops the old ad view and builds a new one for the new configuration, then asks it to
        // load.
        createAd();
        refreshAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match);
        ensureContent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mViewPager = findViewById(R.id.view_pager);

        tabLayout = findViewById(R.id.tabs);
        // The tabs get their titles from the pager adapter's getPageTitle once showMatch sets an
        // adapter.
        tabLayout.setupWithViewPager(mViewPager);

        mSeasonRoundName = findViewById(R.id.match_season_round_name);

        mTeamAFlag = findViewById(R.id.match_team_a_flag);
        mTeamBFlag = findViewById(R.id.match_team_b_flag);

        mTeamAName = findViewById(R.id.match_team_a_name);
        mTeamAScore = findViewById(R.id.match_team_a_score);
        mTeamAPenaltyScore = findViewById(R.id.match_team_a_penalty_score);

        mTeamBName = findViewById(R.id.match_team_b_name);
        mTeamBScore = findViewById(R.id.match_team_b_score);
        mTeamBPenaltyScore = findViewById(R.id.match_team_b_penalty_score);

        mMatchScore = findViewById(R.id.match_score);
        mMatchPenaltyScoreView = findViewById(R.id.match_penalty_score);
        mMatchTime = findViewById(R.id.match_time);

        mMatchLiveTime = findViewById(R.id.match_live_time);

        // Pulses the live-minute background between two opaque colours forever: each pass lasts
        // 500 ms and REVERSE fades back instead of jumping. ArgbEvaluator blends each colour
        // channel separately, whereas the default int evaluator would blend the packed integer and
        // pass through unrelated colours.
        ValueAnimator colorFade = ObjectAnimator.ofInt(mMatchLiveTime, "backgroundColor", 0xff308637, 0xff46C652);
        colorFade.setDuration(500);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatCount(ObjectAnimator.INFINITE);
        colorFade.setRepeatMode(ObjectAnimator.REVERSE);
        colorFade.start();

        mMatchId = this.getIntent().getStringExtra("match_id");

        // Opens match from Notifications
        if (this.getIntent().hasExtra("event_id")) {
            // Only reached when the event_id extra exists, so the default of 0 is not used here.
            AnalyticsManager.sendEvent("Football", "Notification Open", "match : " + mMatchId + ", event : " + this.getIntent().getIntExtra("event_id", 0));
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Removes the notification that opened this screen, identified by the "match" tag
                // and the event id.
                notificationManager.cancel("match", this.getIntent().getIntExtra("event_id", 0));
            }
        }

        // The queue must be assigned before loadMatch runs, because loadMatch adds to it.
        mRequestQueue = DorvimexApp.getRequestQueue();
        loadMatch();

        AnalyticsManager.sendScreenView("Match Details");
        createAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_football_season, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the pending request stops Volley from calling back into a destroyed activity.
        if(mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }

        if(adView!=null)
            adView.destroy();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a missing connection and a timeout get their own messages; every other failure,
        // including server error responses, shows the parse-error message.
        if (error instanceof NoConnectionError) {
            showReload(getString(R.string.error_no_connection));
        } else if (error instanceof TimeoutError) {
            showReload(getString(R.string.error_server_not_responding));
        } else {
            showReload(getString(R.string.error_unable_to_parse));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_refresh) {
            loadMatch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(adView!=null)
            adView.pause();
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // isNull is true both when the key is absent and when it holds JSON null, so either
            // case shows the no-match message.
            if (!response.isNull("match")) {
                // The Match constructor can throw JSONException or ParseException, and both lead
                // to the parse-error reload prompt.
                mMatch = new Match(response.getJSONObject("match"));

                // The views are filled before showContent makes them visible.
                showMatch();
                showContent();
            } else {
                showReload(getString(R.string.no_match_found));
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

        if(adView!=null)
            adView.resume();
    }

    @Override
    public void retryLoadingData() {
        loadMatch();
    }

    protected void showMatch() {

        // Runs on every successful load, so each refresh also requests a new ad.
        refreshAd();

        // The group name is appended only when the match has group rankings, giving "Season /
        // Round / Group" and otherwise "Season / Round".
        if (mMatch.getGroupRankings() != null) {
            mSeasonRoundName.setText(mMatch.getSeasonName() + " / " + mMatch.getRoundName() + " / " + mMatch.getGroupRankings().getName());
        } else {
            mSeasonRoundName.setText(mMatch.getSeasonName() + " / " + mMatch.getRoundName());
        }

        mTeamAName.setText(mMatch.getTeamA().getName());
        mTeamBName.setText(mMatch.getTeamB().getName());

        Glide.with(this)
                .load(mMatch.getTeamA().getImageUrl())
                .placeholder(R.drawable.team_image_placeholder)
                .into(mTeamAFlag);

        Glide.with(this)
                .load(mMatch.getTeamB().getImageUrl())
                .placeholder(R.drawable.team_image_placeholder)
                .into(mTeamBFlag);

        // Hides all three status views and resets the time colour, so a redraw after a refresh
        // keeps no label or red colour from the previous status; each branch below shows only what
        // its status needs.
        mMatchLiveTime.setVisibility(View.GONE);
        mMatchTime.setVisibility(View.GONE);
        mMatchScore.setVisibility(View.GONE);

        mMatchTime.setTextColor(Color.BLACK);

        if (mMatch.getStatus() == Match.Status.FIXTURE) {
            mMatchTime.setVisibility(View.VISIBLE);
            mMatchTime.setText(mMatch.getMatchTime());
        } else if (mMatch.getStatus() == Match.Status.PLAYED) {
            mMatchScore.setVisibility(View.VISIBLE);
            mTeamAScore.setText(mMatch.getAScore());
            mTeamBScore.setText(mMatch.getBScore());

            // The winner's score is drawn in the highlight colour and the other in black; when
            // neither team is the winner, both keep their current colours.
            if (mMatch.isTeamAWinner()) {
                mTeamAScore.setTextColor(Color.parseColor("#3FB149"));
                mTeamBScore.setTextColor(Color.BLACK);
            } else if (mMatch.isTeamBWinner()) {
                mTeamAScore.setTextColor(Color.BLACK);
                mTeamBScore.setTextColor(Color.parseColor("#3FB149"));
            }

            // The penalty row is shown when team A's penalty score is non-null, and team B's is
            // filled in alongside it.
            if (mMatch.getAPenaltyShotScore() != null) {
                mMatchPenaltyScoreView.setVisibility(View.VISIBLE);
                mTeamAPenaltyScore.setText(mMatch.getAPenaltyShotScore());
                mTeamBPenaltyScore.setText(mMatch.getBPenaltyShotScore());
            }

        } else if (mMatch.getStatus() == Match.Status.PLAYING) {
            mMatchScore.setVisibility(View.VISIBLE);
            mTeamAScore.setText(mMatch.getAScore());
            mTeamBScore.setText(mMatch.getBScore());

            mMatchLiveTime.setVisibility(View.VISIBLE);
            mMatchLiveTime.setText(mMatch.getLiveTime());

            if (mMatch.getAPenaltyShotScore() != null) {
                mMatchPenaltyScoreView.setVisibility(View.VISIBLE);
                mTeamAPenaltyScore.setText(mMatch.getAPenaltyShotScore());
                mTeamBPenaltyScore.setText(mMatch.getBPenaltyShotScore());
            }
        } else if (mMatch.getStatus() == Match.Status.POSTPONED) {
            // Postponed, cancelled and suspended matches show a fixed red label in place of the
            // kick-off time.
            mMatchTime.setTextColor(Color.RED);
            mMatchTime.setVisibility(View.VISIBLE);
            mMatchTime.setText("أجلت");
        } else if (mMatch.getStatus() == Match.Status.CANCELLED) {
            mMatchTime.setTextColor(Color.RED);
            mMatchTime.setVisibility(View.VISIBLE);
            mMatchTime.setText("ألغيت");
        } else if (mMatch.getStatus() == Match.Status.SUSPENDED) {
            mMatchTime.setTextColor(Color.RED);
            mMatchTime.setVisibility(View.VISIBLE);
            mMatchTime.setText("معلقة");
        } else {
            mMatchTime.setVisibility(View.VISIBLE);
            mMatchTime.setText("- : -");
        }

        // A new adapter is set on each call, so the tabs are rebuilt from the latest Match.
        mViewPager.setAdapter(new InfosPagerAdapter(getSupportFragmentManager(), mMatch));
    }

    protected static class Info {
        protected String mName;
    }

    /**
     * Builds the match's tab pages; which tabs exist is decided once, in the constructor, from the
     * Match data.
     */
    protected static class InfosPagerAdapter extends FragmentStatePagerAdapter {

        private Match mMatch;

        /**
         * Tab keys in display order; getItem and getPageTitle map a position through this list, so
         * both must handle every key added here.
         */
        private ArrayList<String> mPages;

        public InfosPagerAdapter(FragmentManager fm, Match match) {
            super(fm);

            this.mMatch = match;

            mPages = new ArrayList<>();
            // "events" is always the first tab, and the others follow in a fixed order only when
            // their data exists. For example, a match with no lineups and no rankings but with one
            // satellite gives ["events", "channels"], so getCount returns 2 and position 1 gives
            // MatchChannelsFragment.
            mPages.add("events");

            if (this.mMatch.getTeamALineup().size() > 0 || this.mMatch.getTeamBLineup().size() > 0) {
                mPages.add("lineups");
            }

            if (this.mMatch.getGroupRankings() != null) {
                mPages.add("group_rankings");
            }

            if (this.mMatch.getSatellites().size() > 0) {
                mPages.add("channels");
            }
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Returns null for a key not matched below.
            if (mPages.get(position).equals("events")) {
                return MatchEventsFragment.newInstance(mMatch);
            } else if (mPages.get(position).equals("lineups")) {
                return MatchLineupFragment.newInstance(mMatch);
            } else if (mPages.get(position).equals("group_rankings")) {
                return MatchGroupRankingsFragment.newInstance(mMatch);
            } else if (mPages.get(position).equals("channels")) {
                return MatchChannelsFragment.newInstance(mMatch);
            }

            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mPages.get(position).equals("events")) {
                return "ملخص";
            } else if (mPages.get(position).equals("lineups")) {
                return "تشكيلة";
            } else if (mPages.get(position).equals("group_rankings")) {
                return "الترتيب";
            } else if (mPages.get(position).equals("channels")) {
                return "القنوات";
            }

            return null;
        }
    }
}
