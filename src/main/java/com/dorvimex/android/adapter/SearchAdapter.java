/*
 * Feeds a list view with article search results fetched 20 per page from the feed server through
 * the shared Volley queue, acting as its own scroll, response and error listener. search() stores
 * the query and asks for page 1, onScroll asks for later pages while idle near the list's end, and
 * refresh() and retry() reload with the stored query. Responses and errors set the status and
 * notify the OnDataStateChange listener; an empty-result error either ends the search or clears
 * the list. getView binds each article into a recycled row.
 */
package com.dorvimex.android.adapter;

import android.content.Context;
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
import com.dorvimex.android.model.Article;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.request.ArticlesRequest;
import com.dorvimex.android.request.NoArticlesError;
import com.dorvimex.android.util.DateUtils;
import com.dorvimex.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements AbsListView.OnScrollListener, Response.Listener<ArrayList<Article>>, Response.ErrorListener {

    private final Object mLock = new Object();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The search text, kept so that paging, refresh and retry repeat the same query.
     */
    private String mQuery;
    private List<Article> mObjects;
    private List<Integer> mCodes;
    /**
     * Stays 0 until search() or refresh() sets it to 1; each successful page raises it by one.
     */
    private int mNextPage;
    private ArticlesRequest mCurrentRequest;

    private RequestQueue mRequestQueue;

    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_LOADING = 1;
    protected static final int STATUS_ERROR = 2;
    protected static final int STATUS_ENDED = 3;

    private int mCurrentStatus = STATUS_IDLE;
    private String mLastErrorMessage;
    private OnDataStateChange mListener;


    public SearchAdapter(Context context, OnDataStateChange listener) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mObjects = new ArrayList<Article>();
        mCodes = new ArrayList<Integer>();
        mListener = listener;
        mRequestQueue = DorvimexApp.getRequestQueue();
    }

    private void loadNextPage() {
        mCurrentStatus = STATUS_LOADING;
        mListener.startLoading();
        // A new search or a refresh replaces a request still in flight, whose late page would be
        // taken for page 1.
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }
        // The search_limit of 20 matches the 20 that onResponse compares against to decide whether
        // more pages exist; pg carries mNextPage.
        String requestUrl = DorvimexApp.getConfig().getFeedBaseUrl() + "json/clean_box_article_list?search_limit=20&search_sort_by=created&pg=" + mNextPage;
        // URL-encoding the query as UTF-8 keeps spaces and non-ASCII text intact in the URL; if
        // the encoding were refused, the raw query is appended instead.
        try {
            requestUrl += "&search_query=" + URLEncoder.encode(mQuery, "utf-8");
        } catch (UnsupportedEncodingException e) {
            requestUrl += "&search_query=" + mQuery;
        }
        mCurrentRequest = new ArticlesRequest(requestUrl, this, this);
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
     * Appends the article only if its id is not listed yet, and redraws either way.
     */
    public void add(Article object) {
        synchronized (mLock) {
            if (!mCodes.contains(object.getId())) {
                mObjects.add(object);
                mCodes.add(object.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the same id check to each article, with one redraw at the end.
     */
    public void addAll(Collection<Article> collection) {
        synchronized (mLock) {
            for (Article article : collection) {
                if (!mCodes.contains(article.getId())) {
                    mObjects.add(article);
                    mCodes.add(article.getId());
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
    public Article getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id here, not the article id.
        return position;
    }

    public String getLastErrorMessage() {
        return mLastErrorMessage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Article item = getItem(position);

        // A new row view is inflated once and caches its child views in a ViewHolder tag, so
        // reused views skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.article_list_item, parent, false);

            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.article_image);
            holder.playIcon = convertView.findViewById(R.id.play_icon);
            holder.title = convertView.findViewById(R.id.article_title);
            holder.time = convertView.findViewById(R.id.article_time);
            holder.category = convertView.findViewById(R.id.article_category);
            holder.commentsCount = convertView.findViewById(R.id.article_comments_count);
            holder.infoSeparator = convertView.findViewById(R.id.info_separator);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // right-to-left mark so the title is laid out RTL
        holder.title.setText("\u200f" + item.getTitle());

        holder.time.setText(DateUtils.getRelativeDateTimeString(mContext, item.getTime()));

        holder.category.setText(item.getCategoryName());

        // plural_comments is used for every count, one included.
        holder.commentsCount.setText(mContext.getString(R.string.plural_comments, item.getCommentsCount()));

        // INVISIBLE keeps the hidden count's space so the row does not shift.
        if (item.getCommentsCount() == 0) {
            holder.commentsCount.setVisibility(View.INVISIBLE);
            holder.infoSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.commentsCount.setVisibility(View.VISIBLE);
            holder.infoSeparator.setVisibility(View.VISIBLE);
        }

        // GONE removes the play icon's space for non-video categories.
        if (Category.categoryIsVideo(item.getCategoryId())) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        // The category colour is made 75% opaque and scaled for the background. It tints a mutated
        // copy of the label's drawable, so other rows keep their own colour, and it is also
        // Glide's placeholder.
        int catColor = Category.getCategoryColor(item.getCategoryId());
        catColor = UIUtils.setColorAlpha(catColor, 0.75f);
        catColor = UIUtils.scaleColorToDefaultBG(catColor);
        GradientDrawable catBg = (GradientDrawable) holder.category.getBackground().mutate();
        catBg.setColor(catColor);

        Glide.with(mContext).load(item.getImageUrl())
                .centerCrop()
                .placeholder(new ColorDrawable(catColor))
                .crossFade()
                .into(holder.image);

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
     * Any error other than an empty later page sets ERROR, so retry() asks for the same page
     * again. The message follows the error class, and classes not listed get the parse message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // An empty page after a full one only means that there are no more results, while an empty
        // first page leaves no earlier query's results on screen.
        if (error instanceof NoArticlesError && mNextPage > 1) {
            mCurrentStatus = STATUS_ENDED;
            mListener.finishLoading();
            return;
        } else if (error instanceof NoArticlesError) {
            clear();
        }
        mCurrentStatus = STATUS_ERROR;

        String errorMessage;
        if (error instanceof NoArticlesError) {
            errorMessage = mContext.getString(R.string.error_no_results);
        } else if (error instanceof NoConnectionError) {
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
    public void onResponse(ArrayList<Article> response) {
        // A page-1 response replaces the previous query's results instead of appending; the ids go
        // too, or repeated articles would be rejected.
        if (mNextPage == 1) {
            mCodes.clear();
            mObjects.clear();
        }

        addAll(response);

        // 20 articles give 0 left and keep the adapter IDLE for another page; 5 give 15 left and
        // mark the search ENDED.
        int articlesLeft = 20 - response.size();
        mCurrentStatus = articlesLeft <= 0 ? STATUS_IDLE : STATUS_ENDED;

        mListener.finishLoading();

        mNextPage++;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads once the last visible row is within three of the end, e.g. first 12 and 6 visible
        // of 20 rows gives 18 >= 17. An empty list never loads here, so search() must start things
        // off.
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
     * Reruns the stored query from page 1 regardless of status.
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
     * Old results stay until page 1 arrives and onResponse clears them, or an empty first page
     * clears them in onErrorResponse.
     */
    public void search(String query) {
        mQuery = query;
        mNextPage = 1;
        loadNextPage();
    }

    /**
     * Child views of one row, cached in the row's tag by getView.
     */
    public static class ViewHolder {
        public ImageView image;
        public ImageView playIcon;
        public TextView title;
        public TextView time;
        public TextView category;
        public TextView commentsCount;
        public View infoSeparator;
    }

}
