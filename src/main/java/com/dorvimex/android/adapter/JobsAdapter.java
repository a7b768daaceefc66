/*
 * Feeds a list view with job postings fetched page by page from the job feed API through the app's
 * shared Volley queue, and acts as its own scroll, response and error listener. refresh() asks for
 * page 1. onScroll asks for the next page when the list nears its end and the adapter is idle.
 * onResponse or onErrorResponse then sets the status and tells the OnDataStateChange listener.
 * mObjects and mCodes are kept in step so each job id appears once, and getView binds each job
 * into a recycled row that holds a ViewHolder.
 */
package com.dorvimex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Job;
import com.dorvimex.android.request.JobsRequest;
import com.dorvimex.android.util.DateUtils;
import com.dorvimex.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * mCurrentStatus goes from IDLE to LOADING in loadNextPage, then to IDLE or ENDED on a response
 * and to ERROR on a failure. Only IDLE lets scrolling load a page, and only ERROR lets retry()
 * load one.
 */
public class JobsAdapter extends BaseAdapter implements AbsListView.OnScrollListener, Response.Listener<ArrayList<Job>>, Response.ErrorListener {

    /**
     * Guards add, addAll and clear; onResponse's page-1 clearing of the same lists runs outside
     * it.
     */
    private final Object mLock = new Object();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Job> mObjects;
    /**
     * Holds the ids of mObjects in the same order and is used only to reject duplicates; contains
     * is a linear scan, so each add costs time in proportion to the list size.
     */
    private List<Integer> mCodes;
    /**
     * The page the next request asks for; it stays 0 until refresh() sets it to 1, and each
     * successful page raises it by one.
     */
    private int mNextPage;
    /**
     * The last request sent, kept so that a new load can cancel it.
     */
    private JobsRequest mCurrentRequest;

    private RequestQueue mRequestQueue;

    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_LOADING = 1;
    protected static final int STATUS_ERROR = 2;
    protected static final int STATUS_ENDED = 3;

    private int mCurrentStatus = STATUS_IDLE;
    private String mLastErrorMessage;
    private OnDataStateChange mListener;


    public JobsAdapter(Context context, OnDataStateChange listener) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mObjects = new ArrayList<Job>();
        mCodes = new ArrayList<Integer>();
        mListener = listener;
        mRequestQueue = DorvimexApp.getRequestQueue();
    }

    /**
     * Sets LOADING and calls startLoading before queueing, so the listener hears of the load
     * before its finishLoading or onError; the URL carries mNextPage, e.g. page=3 after two pages
     * have arrived.
     */
    private void loadNextPage() {
        mCurrentStatus = STATUS_LOADING;
        mListener.startLoading();
        // A refresh replaces a request still in flight, whose late page would be taken for page 1.
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }
        String requestUrl = DorvimexApp.getConfig().getApiBaseUrl() + "data/job/feed?page=" + mNextPage;
        mCurrentRequest = new JobsRequest(requestUrl, this, this);
        mRequestQueue.add(mCurrentRequest);
    }

    private void reset() {
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
            mCurrentRequest = null;
        }
        mCodes.clear();
        mObjects.clear();
        mNextPage = 1;
        notifyDataSetChanged();
    }

    /**
     * Appends the job only if its id is not listed yet; a repeated id is dropped silently, and the
     * view is told to redraw either way.
     */
    public void add(Job object) {
        synchronized (mLock) {
            if (!mCodes.contains(object.getId())) {
                mObjects.add(object);
                mCodes.add(object.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the same id check to each job and redraws once at the end, even for an empty
     * collection.
     */
    public void addAll(Collection<Job> collection) {
        synchronized (mLock) {
            for (Job job : collection) {
                if (!mCodes.contains(job.getId())) {
                    mObjects.add(job);
                    mCodes.add(job.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mLock) {
            mObjects.clear();
            mCodes.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Job getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The job's own id serves as the row id, not its position.
        return getItem(position).getId();
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<Job> getItems() {
        return mObjects;
    }

    /**
     * Keeps the latest failure's message; a later successful page does not clear it.
     */
    public String getLastErrorMessage() {
        return mLastErrorMessage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Job item = getItem(position);

        // A new row view is inflated once and its child views are cached in a ViewHolder tag, so
        // reused views skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.job_list_item, parent, false);

            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.article_image);
            holder.title = convertView.findViewById(R.id.article_title);
            holder.time = convertView.findViewById(R.id.job_publish_at);
            holder.type = convertView.findViewById(R.id.job_type);
            holder.status = convertView.findViewById(R.id.job_status);
            holder.postsCount = convertView.findViewById(R.id.job_posts_count);
            holder.organisation = convertView.findViewById(R.id.job_organisation);
            holder.infoSeparator = convertView.findViewById(R.id.info_separator);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // right-to-left mark so the title is laid out RTL
        holder.title.setText("\u200f" + item.getTitle());

        holder.time.setText(DateUtils.getRelativeDateTimeString(mContext, item.getPublishedAt()));

        // TODO display translated job type
        holder.type.setText(item.getType());

        holder.organisation.setText(item.getOrganisationName());

        // Counts from 2 through 10 use plural_job_posts; any other count, e.g. 1 or 11, uses
        // single_job_posts, with the count as the format argument.
        if (item.getPostsCount() >= 2 && item.getPostsCount() <= 10) {
            holder.postsCount.setText(mContext.getString(R.string.plural_job_posts, item.getPostsCount()));
        } else {
            holder.postsCount.setText(mContext.getString(R.string.single_job_posts, item.getPostsCount()));
        }

        // INVISIBLE hides the count and its separator for zero posts but keeps their space, so the
        // row layout does not shift.
        if (item.getPostsCount() == 0) {
            holder.infoSeparator.setVisibility(View.INVISIBLE);
            holder.postsCount.setVisibility(View.INVISIBLE);
        } else {
            holder.infoSeparator.setVisibility(View.VISIBLE);
            holder.postsCount.setVisibility(View.VISIBLE);
        }

        // The type colour is made 75% opaque and scaled by UIUtils against the default background.
        // It then tints the type label and also serves as the image placeholder.
        int typeColor = Job.getTypeColor(item.getType());
        typeColor = UIUtils.setColorAlpha(typeColor, 0.75f);
        typeColor = UIUtils.scaleColorToDefaultBG(typeColor);
        // mutate() gives this row's label its own drawable state; drawables from one resource
        // share state, so setColor would otherwise recolour other rows' labels.
        GradientDrawable typeBg = (GradientDrawable) holder.type.getBackground().mutate();
        typeBg.setColor(typeColor);

        Glide.with(mContext).load(item.getOrganisationLogo())
                .centerCrop()
                .placeholder(new ColorDrawable(typeColor))
                .crossFade()
                .into(holder.image);

        // Each known status sets its own colour and fixed label, and an active job with a positive
        // deadline shows the time to that deadline instead. Any other status keeps this initial
        // colour and an empty label.
        String statusColor = "#F44336";
        String statusText = "";
        if (item.getStatus().equals("active")) {
            if (item.getDeadline() > 0) {
                statusColor = "#4CAF50";
                statusText = DateUtils.getDeadlineRelativeDateTimeString(mContext, item.getDeadline());
            } else {
                statusColor = "#4CAF50";
                statusText = "مفتوح";
            }
        } else if (item.getStatus().equals("ended")) {
            statusColor = "#9E9E9E";
            statusText = "انتهى";
        } else if (item.getStatus().equals("canceled")) {
            statusColor = "#F44336";
            statusText = "ألغيت";
        } else if (item.getStatus().equals("postponed")) {
            statusColor = "#FF9800";
            statusText = "تأجل";
        }
        int statusColorNumber = Color.parseColor(statusColor);
        statusColorNumber = UIUtils.setColorAlpha(statusColorNumber, 0.75f);
        statusColorNumber = UIUtils.scaleColorToDefaultBG(statusColorNumber);
        GradientDrawable statusBg = (GradientDrawable) holder.status.getBackground().mutate();
        statusBg.setColor(statusColorNumber);
        holder.status.setText(statusText);

        return convertView;
    }

    public boolean isEnded() {
        return mCurrentStatus == STATUS_ENDED;
    }

    public boolean isError() {
        return mCurrentStatus == STATUS_ERROR;
    }

    public boolean isIdle() {
        return mCurrentStatus == STATUS_IDLE;
    }

    public boolean isLoading() {
        return mCurrentStatus == STATUS_LOADING;
    }

    /**
     * mNextPage is left unchanged here, so retry() asks for the same page again. No connection and
     * timeout get their own messages, and every other failure gets the parse message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        mCurrentStatus = STATUS_ERROR;

        String errorMessage;
        if (error instanceof NoConnectionError) {
            errorMessage = mContext.getString(R.string.error_no_connection);
        } else if (error instanceof TimeoutError) {
            errorMessage = mContext.getString(R.string.error_server_not_responding);
        } else {
            errorMessage = mContext.getString(R.string.error_unable_to_parse);
        }
        mLastErrorMessage = errorMessage;

        mListener.onError(errorMessage);
    }

    @Override
    public void onResponse(ArrayList<Job> response) {
        // A page-1 response replaces the list instead of appending to it; the ids are cleared too,
        // or refreshed jobs would be rejected as duplicates.
        if (mNextPage == 1) {
            mCodes.clear();
            mObjects.clear();
        }

        addAll(response);

        // A full page leaves the adapter idle for another load, and a short one ends the feed: 20
        // jobs give 0 left and IDLE, 7 jobs give 13 left and ENDED, and an empty page also ends
        // it.
        int jobsLeft = 20 - response.size();
        mCurrentStatus = jobsLeft <= 0 ? STATUS_IDLE : STATUS_ENDED;

        mListener.finishLoading();

        mNextPage++;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads once the last visible row is within three of the end: with 20 rows, first 10 and 7
        // visible, 17 >= 17 triggers it. An empty list never loads here, so the first page has to
        // come from refresh().
        if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
            if (isIdle()) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // ignore scroll states
    }

    /**
     * Starts over regardless of status; the old rows stay on screen until page 1 arrives and
     * onResponse clears them.
     */
    public void refresh() {
		mNextPage = 1;
        loadNextPage();
    }

    public void retry() {
        if (isError()) {
            loadNextPage();
        }
    }

    /**
     * Child views of one row, cached in the row's tag by getView.
     */
    public static class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;
        public TextView type;
        public TextView status;
        public TextView postsCount;
        public TextView organisation;
        public View infoSeparator;
    }

}
