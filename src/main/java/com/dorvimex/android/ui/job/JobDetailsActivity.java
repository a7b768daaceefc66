/*
 * Shows one job's details. onCreate reads the "id" extra, wires the list's click handling and
 * calls requestJob, which shows progress and queues a Volley JSON request whose success and
 * failure both come back to this activity. onResponse builds a Job from the "job" object, wraps it
 * in a JobDetailsAdapter and shows the content, while unparseable data and network errors end in
 * showReload, whose retry path calls requestJob again. A pull-to-refresh sends the same request
 * without the progress screen, and every outcome clears the refresh indicator. Tapping a phone,
 * link or email row hands its value to another app through an intent.
 */
package com.dorvimex.android.ui.job;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.JobDetailsAdapter;
import com.dorvimex.android.model.Job;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.util.AnalyticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailsActivity extends ProgressActivity implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Job id taken from the launching intent; it is appended unchanged to the request URL in both
     * requestJob and onRefresh.
     */
    private String mJobId;
    private ListView mDetailsList;

    /**
     * Null until the first successful response; before then the list has no adapter and so no rows
     * to click, which keeps the click handler from reading it early.
     */
    private JobDetailsAdapter mJobDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);
        /**
         * Prevent the default application name from being displayed in the ActionBar.
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Paired with flurryOnEndSession in onStop.
        AnalyticsManager.flurryOnStartSession(this);
        ensureContent();

        mDetailsList = findViewById(R.id.details_list);
        mDetailsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
            {
                JobDetailsAdapter.Item item = mJobDetailsAdapter.getItem(position);
                // Rows are dispatched on their type string; a row of any other type does nothing
                // when clicked.
                if (item.getType().equals("phone")) {
                    try
                    {
                        AnalyticsManager.sendEvent("job_action", "click_phone", null);
                        AnalyticsManager.sendFlurryEvent("job_click_phone");

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call.
                        intent.setData(Uri.parse("tel:"+ item.getValue()));
                        startActivity(intent);
                    }
                    catch (Exception ex)
                    {
                        // If no app can handle the intent, startActivity throws and the user gets
                        // a toast instead of a crash.
                        Toast.makeText(JobDetailsActivity.this, R.string.no_app_intent, Toast.LENGTH_SHORT).show();
                    }
                }
                else if (item.getType().equals("link")) {
                    try
                    {
                        AnalyticsManager.sendEvent("job_action", "click_file", null);
                        AnalyticsManager.sendFlurryEvent("job_click_file");

                        // The value is parsed as a full URI, so whichever app claims its scheme
                        // opens it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getValue()));
                        startActivity(intent);
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(JobDetailsActivity.this, R.string.no_app_intent, Toast.LENGTH_SHORT).show();
                    }
                }
                else if (item.getType().equals("email"))
                {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to mail apps, and EXTRA_EMAIL
                    // expects an array, hence the one-element recipient list.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { item.getValue() });
                    try
                    {
                        AnalyticsManager.sendEvent("job_action", "click_email", null);
                        AnalyticsManager.sendFlurryEvent("job_click_email");

                        startActivity( Intent.createChooser(emailIntent, "Envoyer un e-mail...") );
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Toast.makeText(JobDetailsActivity.this, R.string.no_app_intent, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        AnalyticsManager.sendScreenView("Job Details");

        // Read before requestJob below, which needs it to build the URL.
        mJobId = getIntent().getStringExtra("id");

        requestJob();
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Volley error subclasses are mapped to messages: NoConnectionError gives the
        // no-connection text, TimeoutError the server-not-responding text, and any other failure,
        // such as an error status from the server, falls back to the parse-error text.
        String message = null;
        if (error instanceof NoConnectionError)
        {
            message = getString(R.string.error_no_connection);
        }
        else if (error instanceof TimeoutError)
        {
            message = getString(R.string.error_server_not_responding);
        }
        else
        {
            message = getString(R.string.error_unable_to_parse);
        }
        // Cleared here too, since a failed pull-to-refresh also lands in this method.
        mSwipeRefreshLayout.setRefreshing(false);
        showReload(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh()
    {
        // Same request as requestJob but without showProgress, so the current details stay on
        // screen while the swipe indicator runs.
        JsonObjectRequest request = new JsonObjectRequest(DorvimexApp.getConfig().getApiBaseUrl() + "data/job/feed/item?id=" + mJobId, null, this, this);
        DorvimexApp.getRequestQueue().add(request);
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Job job = null;
        try
        {
            // A missing or JSON-null "job" key is treated the same as unparseable data.
            if (!response.isNull("job"))
            {
                job = new Job(response.getJSONObject("job"));
                // A new adapter is built on every response, so a refresh replaces the rows rather
                // than adding to them.
                mJobDetailsAdapter = new JobDetailsAdapter(this, job);
                mDetailsList.setAdapter(mJobDetailsAdapter);

                showContent();
            }
            else
            {
                showReload(getString(R.string.error_unable_to_parse));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            showReload(getString(R.string.error_unable_to_parse));
        }

        // Runs on every path, after success or failure, so the indicator started by a refresh
        // never stays spinning.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AnalyticsManager.flurryOnEndSession(this);
    }

    public void requestJob()
    {
        // Progress is shown first; the request completes asynchronously into onResponse or
        // onErrorResponse.
        showProgress();

        JsonObjectRequest request = new JsonObjectRequest(DorvimexApp.getConfig().getApiBaseUrl() + "data/job/feed/item?id=" + mJobId, null, this, this);
        DorvimexApp.getRequestQueue().add(request);
    }

    @Override
    public void retryLoadingData()
    {
        // Retries by repeating the full request, progress screen included.
        requestJob();
    }
}
