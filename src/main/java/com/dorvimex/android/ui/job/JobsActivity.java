/*
 * Lists jobs in a grid backed by a JobsAdapter that loads its own data and reports back through
 * the OnDataStateChange callbacks startLoading, finishLoading and onError. Each of these ends in
 * updateProgress, which picks what to show from the adapter's count, loading flag and error flag.
 * Pull-to-refresh, the refresh menu action and retry all go to the adapter, and tapping a cell
 * opens JobDetailsActivity for that job.
 */
package com.dorvimex.android.ui.job;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.JobsAdapter;
import com.dorvimex.android.adapter.OnDataStateChange;
import com.dorvimex.android.model.Job;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.util.AnalyticsManager;

public class JobsActivity extends ProgressActivity implements OnDataStateChange {

    private GridView mJobsGridView;

    private JobsAdapter mJobsAdapter;

    /**
     * Holds the most recently shown error snackbar so that a later successful update can dismiss
     * it.
     */
    protected Snackbar mSnackbar;

    private void showJob(Job job)
    {
        Intent intent = new Intent(this, JobDetailsActivity.class);
        // The id is sent as a String because JobDetailsActivity reads it with getStringExtra,
        // which would not return a numeric extra.
        intent.putExtra("id", String.valueOf(job.getId()));
        startActivity(intent);
    }

    @Override
    public void finishLoading()
    {
        updateProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ensureContent();

        AnalyticsManager.flurryOnStartSession(this);

        // Progress is shown before the adapter exists; updateProgress takes over once the adapter
        // starts reporting.
        showProgress();

        mJobsGridView = findViewById(R.id.job_list);
        mJobsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
            {
                showJob(mJobsAdapter.getItem(position));
            }
        });

        mJobsAdapter = new JobsAdapter(this, this);
        mJobsGridView.setAdapter(mJobsAdapter);
        // The adapter also receives the grid's scroll events.
        mJobsGridView.setOnScrollListener(mJobsAdapter);

        AnalyticsManager.sendScreenView("Job");

        mJobsAdapter.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jobs, menu);
        return true;
    }

    @Override
    public void onError(String message)
    {
        updateProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        else if (item.getItemId() == R.id.action_refresh)
        {
            // After starting a refresh this falls through to super, so the return value comes from
            // the base class.
            mJobsAdapter.refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh()
    {
        mJobsAdapter.refresh();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AnalyticsManager.flurryOnEndSession(this);
    }

    @Override
    public void retryLoadingData()
    {
        mJobsAdapter.retry();
    }

    @Override
    public void startLoading()
    {
        updateProgress();
    }

    /**
     * With an empty adapter an error gives the full reload screen, otherwise the progress screen.
     * With rows present the content stays visible and only the swipe indicator and snackbar
     * change; for example a failed refresh over ten loaded jobs keeps all ten and shows the error
     * snackbar with a retry action.
     */
    public void updateProgress()
    {
        if (mJobsAdapter.getCount() == 0)
        {
            if (mJobsAdapter.isError())
            {
                showReload(mJobsAdapter.getLastErrorMessage());
            }
            else
            {
                showProgress();
            }
        }
        else
        {
            showContent();
            if (mJobsAdapter.isLoading())
            {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            else
            {
                if (mJobsAdapter.isError())
                {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // LENGTH_INDEFINITE keeps the error visible until a later update without error
                    // dismisses it.
                    mSnackbar = Snackbar.make(
                                    findViewById(R.id.snackbarPosition),
                                    mJobsAdapter.getLastErrorMessage(),
                                    Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry_botton, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mJobsAdapter.retry();
                                    }
                                });

                    // snackbar_text is the Material Snackbar's message view; its color is set to
                    // white directly.
                    TextView messageTextView = mSnackbar.getView().findViewById(R.id.snackbar_text);
                    messageTextView.setTextColor(Color.WHITE);

                    mSnackbar.show();
                }
                else
                {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Null until the first error snackbar has been shown, hence the check.
                    if (mSnackbar != null)
                    {
                        mSnackbar.dismiss();
                    }
                }
            }
        }
    }
}
