package com.dorvimex.android.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;

/**
 * The articles of a feed's parameters (such as "search_cid=18"), from
 * {feed_base_url}feed?{params}&pg=N, 20 to a page, with SearchAdapter's paging and status scheme.
 */
public class ArticlesArrayAdapter extends ArrayAdapter<Article> implements AbsListView.OnScrollListener, Response.Listener<ArrayList<Article>>, Response.ErrorListener {
    private static final int PAGE_SIZE = 20;

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_ENDED = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    private String mParams;
    /**
     * Advanced only on a successful response, so retry requests the failed page again.
     */
    private int mNextPage;
    private ArticlesRequest mCurrentRequest;
    private RequestQueue mRequestQueue;
    private int mCurrentStatus = STATUS_IDLE;
    private String mLastErrorMessage;
    private OnDataStateChange mListener;

    public ArticlesArrayAdapter(Context context, OnDataStateChange listener) {
        super(context, R.layout.article_list_item);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        mRequestQueue = DorvimexApp.getRequestQueue();
    }

    /**
     * Loads the first page of the articles of these parameters.
     */
    public void loadArticles(String params) {
        mParams = params;
        reload();
    }

    /**
     * Loads the first page again; its response replaces the rows.
     */
    public void reload() {
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }
        mNextPage = 1;
        loadNextPage();
    }

    public void retry() {
        if (isError()) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Set before queuing so that onScroll cannot send a second request for this page.
        mCurrentStatus = STATUS_LOADING;
        mListener.startLoading();
        mCurrentRequest = new ArticlesRequest(DorvimexApp.getConfig().getFeedBaseUrl() + "feed?" + mParams + "&pg=" + mNextPage, this, this);
        mRequestQueue.add(mCurrentRequest);
    }

    public boolean isError() {
        return mCurrentStatus == STATUS_ERROR;
    }

    public boolean isLoading() {
        return mCurrentStatus == STATUS_LOADING;
    }

    public String getLastErrorMessage() {
        return mLastErrorMessage;
    }

    @Override
    public void onResponse(ArrayList<Article> response) {
        if (mNextPage == 1) {
            clear();
        }
        addAll(response);
        // A short page is the last one.
        mCurrentStatus = response.size() < PAGE_SIZE ? STATUS_ENDED : STATUS_IDLE;
        mNextPage++;
        mListener.finishLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An empty page after a full one only means that there are no more articles.
        if (error instanceof NoArticlesError && mNextPage > 1) {
            mCurrentStatus = STATUS_ENDED;
            mListener.finishLoading();
            return;
        }
        mCurrentStatus = STATUS_ERROR;
        if (error instanceof NoArticlesError) {
            mLastErrorMessage = mContext.getString(R.string.error_no_results);
        } else if (error instanceof NoConnectionError) {
            mLastErrorMessage = mContext.getString(R.string.error_no_connection);
        } else if (error instanceof TimeoutError) {
            mLastErrorMessage = mContext.getString(R.string.error_server_not_responding);
        } else {
            mLastErrorMessage = mContext.getString(R.string.error_unable_to_parse);
        }
        mListener.onError(mLastErrorMessage);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last visible row is within 3 of the end.
        if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 3
                && mCurrentStatus == STATUS_IDLE) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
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
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Article item = getItem(position);
        // right-to-left mark so the title is laid out RTL
        holder.title.setText("\u200f" + item.getTitle());
        holder.time.setText(DateUtils.getRelativeDateTimeString(mContext, item.getTime()));
        holder.category.setText(item.getCategoryName());
        int commentsCount = item.getCommentsCount();
        holder.commentsCount.setText(mContext.getString(commentsCount > 1 ? R.string.plural_comments : R.string.single_comment, commentsCount));
        // INVISIBLE rather than GONE keeps the row layout unchanged when there are no comments.
        holder.commentsCount.setVisibility(commentsCount == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.infoSeparator.setVisibility(commentsCount == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.playIcon.setVisibility(Category.categoryIsVideo(item.getCategoryId()) ? View.VISIBLE : View.GONE);

        // The same softened category colour fills the badge and the image placeholder.
        int catColor = Category.getCategoryColor(item.getCategoryId());
        catColor = UIUtils.scaleColorToDefaultBG(UIUtils.setColorAlpha(catColor, 0.75f));
        ((GradientDrawable) holder.category.getBackground()).setColor(catColor);
        Glide.with(mContext).load(item.getImageUrl())
                .centerCrop()
                .placeholder(new ColorDrawable(catColor))
                .crossFade()
                .into(holder.image);
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        ImageView playIcon;
        TextView title;
        TextView time;
        TextView category;
        TextView commentsCount;
        View infoSeparator;
    }
}
