/*
 * Binds article rows from a cursor to list item views and fetches more pages as the list nears its
 * end. A status field moves to LOADING on each page request. It then becomes IDLE if the page
 * returned rows, ENDED if it returned none, or ERROR on failure. onScroll starts a new load only
 * while IDLE. The page number lives in the app-wide FeedSync, not in the adapter. loadCategory and
 * reload reset it to 1, and onSuccess advances it. The data-state listener is told when loading
 * starts and finishes and when it fails.
 */
package com.dorvimex.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.request.ArticlesCursorRequest;
import com.dorvimex.android.util.DateUtils;
import com.dorvimex.android.util.HttpUtil;
import com.dorvimex.android.util.UIUtils;

import okhttp3.Response;

public class ArticlesAdapter extends CursorAdapter implements AbsListView.OnScrollListener, HttpUtil.HttpCallback<Integer> {
    protected static final int STATUS_ENDED = 3;
    protected static final int STATUS_ERROR = 2;
    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_LOADING = 1;
    private Category mCurrentCategory;
    private int mCurrentStatus;
    /**
     * The message from the last failure. onScroll shows it again while the status stays ERROR.
     */
    private String mLastErrorMessage;
    private Context mContext;
    private OnDataStateChange mListener;
    private RequestQueue mRequestQueue;

    public static class ViewHolder {
        public TextView category;
        public TextView commentsCount;
        public ImageView image;
        public View infoSeparator;
        public ImageView playIcon;
        public TextView time;
        public TextView title;
    }

    /**
     * Column positions read from the cursor. The cursor given to the adapter must have its columns
     * in this order.
     */
    private interface ArticlesQuery {
        int CATEGORY_ID = 4;
        int CATEGORY_NAME = 5;
        int COMMENTS_COUNT = 7;
        int CREATED = 8;
        int ID = 1;
        int IMAGE = 3;
        int TITLE = 2;
        int URL = 6;
        int _ID = 0;
    }

    public ArticlesAdapter(Context context, Cursor cursor, OnDataStateChange listener) {
        // The false flag turns off automatic requery.
        super(context, cursor, false);
        this.mCurrentStatus = STATUS_IDLE;
        this.mContext = context;
        this.mListener = listener;
        this.mRequestQueue = DorvimexApp.getRequestQueue();
    }

    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The comment count is read as text. Integer.parseInt throws if the value is null or not a
        // number.
        int commentsCount = Integer.parseInt(cursor.getString(ArticlesQuery.COMMENTS_COUNT));
        // Right-to-left mark so titles are laid out right to left
        holder.title.setText("\u200f" + cursor.getString(ArticlesQuery.TITLE));
        holder.time.setText(DateUtils.getRelativeDateTimeString(context, cursor.getLong(ArticlesQuery.CREATED)));
        holder.category.setText(cursor.getString(ArticlesQuery.CATEGORY_NAME));
        // Counts above 1 use the plural string, and 0 or 1 use the single string. For 0 the text
        // is set but hidden below.
        if (commentsCount > 1) {
            holder.commentsCount.setText(this.mContext.getString(R.string.plural_comments, commentsCount));
        } else {
            holder.commentsCount.setText(this.mContext.getString(R.string.single_comment, commentsCount));
        }
        // INVISIBLE keeps the space of the count and separator, so rows keep the same layout.
        if (commentsCount == 0) {
            holder.commentsCount.setVisibility(View.INVISIBLE);
            holder.infoSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.commentsCount.setVisibility(View.VISIBLE);
            holder.infoSeparator.setVisibility(View.VISIBLE);
        }
        if (Category.categoryIsVideo(cursor.getInt(ArticlesQuery.CATEGORY_ID))) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // The category color, at 85% alpha and then scaled against the default background. It
        // colors both the category label and the image placeholder, so the two match while the
        // image loads.
        int mainColor = UIUtils.scaleColorToDefaultBG(UIUtils.setColorAlpha(Category.getCategoryColor(cursor.getInt(ArticlesQuery.CATEGORY_ID)), 0.85f));
        ((GradientDrawable) holder.category.getBackground()).setColor(mainColor);
        Glide.with(context).load(cursor.getString(ArticlesQuery.IMAGE)).centerCrop().placeholder(new ColorDrawable(mainColor)).crossFade().into(holder.image);
    }

    public int getArticleId(int position) {
        Cursor c = (Cursor) getItem(position);
        // Returns 0 when there is no row at that position.
        return c != null ? c.getInt(ArticlesQuery.ID) : 0;
    }

    public Category getCurrentCategory() {
        return this.mCurrentCategory;
    }

    public String getLastErrorMessage() {
        return this.mLastErrorMessage;
    }

    public int getNextPage() {
        return DorvimexApp.getFeedSync().nextPage;
    }

    public boolean isEnded() {
        return this.mCurrentStatus == STATUS_ENDED;
    }

    public boolean isError() {
        return this.mCurrentStatus == STATUS_ERROR;
    }

    public boolean isIdle() {
        return this.mCurrentStatus == STATUS_IDLE;
    }

    public boolean isLoading() {
        return this.mCurrentStatus == STATUS_LOADING;
    }

    public void loadCategory(Category category) {
        loadCategory(category, null);
    }

    public void loadCategory(Category category, String cacheKey) {
        DorvimexApp.getFeedSync().nextPage = 1;
        this.mCurrentCategory = category;
        loadNextPage(cacheKey);
    }

    public void loadNextPage() {
        loadNextPage(null);
    }

    /**
     * The query is the category params, then "&pg=" and the page, then an optional cache key. For
     * example, params "c=5" at page 2 with key "k" give "c=5&pg=2&cache_key=k" with firstPage
     * false.
     */
    public void loadNextPage(String cacheKey) {
        boolean firstPage = true;
        this.mCurrentStatus = STATUS_LOADING;
        if (this.mListener != null) {
            this.mListener.startLoading();
        }
        StringBuilder params = new StringBuilder().append(this.mCurrentCategory.getParams()).append("&pg=").append(String.valueOf(DorvimexApp.getFeedSync().nextPage));
        String query = params.append(cacheKey != null ? "&cache_key=" + cacheKey : "").toString();
        if (DorvimexApp.getFeedSync().nextPage != 1) {
            firstPage = false;
        }
        // The request reports back to onSuccess or onFailure on this adapter.
        ArticlesCursorRequest.newInstance(this.mContext, query, firstPage, this);
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.article_list_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.image = view.findViewById(R.id.article_image);
        holder.playIcon = view.findViewById(R.id.play_icon);
        holder.title = view.findViewById(R.id.article_title);
        holder.time = view.findViewById(R.id.article_time);
        holder.category = view.findViewById(R.id.article_category);
        holder.commentsCount = view.findViewById(R.id.article_comments_count);
        holder.infoSeparator = view.findViewById(R.id.info_separator);
        view.setTag(holder);
        return view;
    }

    public void onFailure(Response response, Exception exception) {
        this.mCurrentStatus = STATUS_ERROR;
        // The message depends on connectivity at failure time: the no-connection text when
        // offline, the parse-error text otherwise.
        this.mLastErrorMessage = !HttpUtil.isNetworkAvailable(this.mContext) ? this.mContext.getString(R.string.error_no_connection) : this.mContext.getString(R.string.error_unable_to_parse);
        this.mListener.onError(this.mLastErrorMessage);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when the last visible item is within 3 of the end. For 20 items, first 12 and 5
        // visible, 17 >= 17, so a load starts. An empty list is skipped.
        if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
            // Does nothing while LOADING or ENDED, which prevents duplicate requests and requests
            // past the last page.
            if (this.mCurrentStatus == STATUS_IDLE) {
                loadNextPage();
            } else if (this.mCurrentStatus == STATUS_ERROR) {
                this.mListener.onError(this.mLastErrorMessage);
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The page advances on every success. A result of 0 or less marks the feed as ended.
     */
    public void onSuccess(Integer result) {
        DorvimexApp.getFeedSync().nextPage = DorvimexApp.getFeedSync().nextPage + 1;
        if (result.intValue() > 0) {
            this.mCurrentStatus = STATUS_IDLE;
        } else {
            this.mCurrentStatus = STATUS_ENDED;
        }
        if (this.mListener != null) {
            this.mListener.finishLoading();
        }
    }

    /**
     * Keeps the current category and starts again from page 1.
     */
    public void reload() {
        DorvimexApp.getFeedSync().nextPage = 1;
        loadNextPage();
    }

    /**
     * Works only from ERROR. onFailure does not advance the page, so this requests the same page
     * again.
     */
    public void retry() {
        if (this.mCurrentStatus == STATUS_ERROR) {
            loadNextPage();
        }
    }

    public void setCurrentCategory(Category currentCategory) {
        this.mCurrentCategory = currentCategory;
    }
}
