/*
 * Feeds a list view with article rows read from a Cursor and, when list ads are enabled in the app
 * config, places an ad row at every multiple of mAdEveryItems after position zero. Paging runs
 * through a page counter shared on DorvimexApp.getFeedSync(): loadCategory and reload reset it to
 * 1, loadNextPage requests that page with this adapter as the callback, and onSuccess or onFailure
 * move mCurrentStatus, which onScroll reads to decide whether to fetch more or repeat the last
 * error. Rows come from whatever cursor is passed to the constructor, swapCursor or changeCursor,
 * and getRealPosition maps list positions back to cursor rows. The OnDataStateChange listener is
 * told when loading starts, finishes or fails.
 */
package com.dorvimex.android.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.model.Config;
import com.dorvimex.android.request.ArticlesCursorRequest;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.DateUtils;
import com.dorvimex.android.util.HttpUtil;
import com.dorvimex.android.util.UIUtils;

import okhttp3.Response;

public class ArticlesAdsAdapter extends BaseAdapter implements HttpUtil.HttpCallback<Integer>, AbsListView.OnScrollListener {

    private Context mContext;
    /**
     * True only while a usable cursor is held; getView throws and getCount returns 0 when it is
     * false.
     */
    private boolean mDataValid;
    private Cursor mCursor;
    private DataSetObserver mDataSetObserver;
    private ChangeObserver mChangeObserver;
    private Category mCurrentCategory;
    /**
     * One of the four STATUS_ constants below; only STATUS_IDLE lets onScroll start a new page
     * load.
     */
    private int mCurrentStatus = STATUS_IDLE;
    private AdViewWrapper mAdView;
    private boolean mShowAds = false;
    /**
     * Spacing of ad rows: with 6, positions 6, 12, 18 and so on are ads, so six articles precede
     * the first ad and five follow each later one.
     */
    private int mAdEveryItems = 6;
    /**
     * Chooses the ad view class in getView: "dfp" and "native" have their own cases, and any other
     * value gives a plain banner.
     */
    private String mListAdType = "banner";
    private String mListAdUnit;
    private String mListAdSize;
    private OnDataStateChange mListener;
    /**
     * Kept so onScroll and callers can report the same failure again while the status stays
     * STATUS_ERROR.
     */
    private String mLastErrorMessage;

    public Category getCurrentCategory() {
        return mCurrentCategory;
    }

    public void setCurrentCategory(Category currentCategory) {
        mCurrentCategory = currentCategory;
    }

    public String getLastErrorMessage() {
        return mLastErrorMessage;
    }

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_ENDED = 3;

    /**
     * Index of the "_id" column in the current cursor, or -1 when there is none; getItemId reads
     * it.
     */
    private int mRowIDColumn;

    private boolean mAutoRequery;

    /**
     * Forwards content changes of the registered cursor to onContentChanged; the Handler binds
     * delivery to the looper of the thread that builds the adapter.
     */
    private class ChangeObserver extends ContentObserver {
        ChangeObserver() {
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Triggers paging when the last visible row is within three of the end: with 23 items, 15
     * first visible and 5 visible, 20 >= 20 so the next page loads if the status is idle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount == 0) {
            // still not inflated
            return;
        }
        // load more if only 3 items before current viewed item
        if ((firstVisibleItem + visibleItemCount >= (totalItemCount - 3))) {
            if (mCurrentStatus == STATUS_IDLE) {
                loadNextPage();
            } else if (mCurrentStatus == STATUS_ERROR && mListener != null) {
                mListener.onError(mLastErrorMessage);
            }
        }
    }

    /**
     * Mirrors the cursor's own validity into mDataValid and refreshes the list on either change.
     */
    private class MyDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mCurrentStatus == STATUS_LOADING;
    }

    public boolean isIdle() {
        return mCurrentStatus == STATUS_IDLE;
    }

    public boolean isEnded() {
        return mCurrentStatus == STATUS_ENDED;
    }

    public boolean isError() {
        return mCurrentStatus == STATUS_ERROR;
    }

    /**
     * A null cursor is allowed and leaves the adapter empty until swapCursor or changeCursor
     * supplies one; a non-null cursor without an "_id" column makes getColumnIndexOrThrow throw.
     */
    public ArticlesAdsAdapter(Context context, Cursor c, OnDataStateChange listener) {
        Config config = DorvimexApp.getConfig();
        mShowAds = config.getShowListAds();
        mListAdType = config.getListAdType();
        mListAdUnit = config.getListAdUnit();
        mListAdSize = config.getListAdSize();

        Log.d("DORVIMEX_APP", "Show Ads : " + mShowAds + ", list ad type : " + mListAdType);

        boolean cursorPresent = c != null;
        mCursor = c;
        mDataValid = cursorPresent;
        mContext = context;
        mRowIDColumn = cursorPresent ? mCursor.getColumnIndexOrThrow("_id") : -1;
        mChangeObserver = new ChangeObserver();
        mDataSetObserver = new MyDataSetObserver();
        if (mCursor != null) {
            mCursor.registerContentObserver(mChangeObserver);
            mCursor.registerDataSetObserver(mDataSetObserver);
        }

        mListener = listener;
    }

    public void loadCategory(Category category) {
        loadCategory(category, null);
    }

    /**
     * The cache key, when given, is only appended to the request of this first page; later pages
     * from onScroll pass none.
     */
    public void loadCategory(Category category, String cacheKey) {
        // reset category page number
        DorvimexApp.getFeedSync().nextPage = 1;
        // assign the category
        mCurrentCategory = category;
        // load the first page
        loadNextPage(cacheKey);
    }

    /**
     * Keeps the current category, so one must already have been set through loadCategory or
     * setCurrentCategory.
     */
    public void reload() {
        // reset category page number
        DorvimexApp.getFeedSync().nextPage = 1;
        // load the first page
        loadNextPage();
    }

    public void retry() {
        // only try again if error
        if (mCurrentStatus == STATUS_ERROR) {
            loadNextPage();
        }
    }

    public void loadNextPage() {
        loadNextPage(null);
    }

    /**
     * Marks the status as loading before the request so onScroll cannot start a second one
     * meanwhile. mCurrentCategory must be non-null, and the boolean passed to the request is true
     * only when the first page is asked for.
     */
    public void loadNextPage(String cacheKey) {
        mCurrentStatus = STATUS_LOADING;
        if (mListener != null) {
            mListener.startLoading();
        }
        ArticlesCursorRequest.newInstance(mContext, mCurrentCategory.getParams()
            + "&pg=" + String.valueOf(DorvimexApp.getFeedSync().nextPage)
            + (cacheKey != null ? "&cache_key=" + cacheKey : ""), DorvimexApp.getFeedSync().nextPage == 1, this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView as is works because getViewTypeCount reports two types, so the list
        // hands back only a view of the same type.
        if (getItemViewType(position) == 0) {
            if(!mDataValid) {
                throw new IllegalStateException("this should only be called when the cursor is valid");
            }
            int realPos = getRealPosition(position);
            if (!mCursor.moveToPosition(realPos)) {
                throw new IllegalStateException("couldn't move cursor to position " + realPos);
            }

            View v;
            if (convertView == null) {
                v = newView(mContext, mCursor, parent);
            } else {
                v = convertView;
            }
            bindView(v, mContext, mCursor);
            return v;
        } else {
            // ad item
            View convertAdsView = convertView;
            if (convertAdsView == null) {
                // This is where we create the Ad
                FrameLayout feedAdView = new FrameLayout(mContext);
                convertAdsView = feedAdView;
                // Blocks focus on the ad's children so they do not take focus within the list.
                feedAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                // Important: FrameLayout params LayoutParams should be
                // AbsListView.LayoutParams.class, instead of FrameLayout.LayoutParams.class
                feedAdView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                switch (mListAdType) {
                    case "dfp":
                        AdManagerAdView adManagerAdView = new AdManagerAdView(mContext);
                        adManagerAdView.setLayoutParams(params);
                        mAdView = new AdViewWrapper(adManagerAdView);
                        break;
                    case "native":
                        NativeAdView nativeAdView = new NativeAdView(mContext);
                        nativeAdView.setLayoutParams(params);
                        mAdView = new AdViewWrapper(nativeAdView);
                        break;
                    default:
                        AdView bannerAdView = new AdView(mContext);
                        bannerAdView.setLayoutParams(params);
                        mAdView = new AdViewWrapper(bannerAdView);
                        break;
                }
                Log.i("DORVIMEX_AD", "LIST AS : type = " + mListAdType + ", unit id = " + mListAdUnit + ", size = " + mListAdSize);

                // Kept hidden until onAdLoaded makes it visible, so a row whose ad never loads
                // shows no ad view.
                mAdView.setVisibility(View.GONE);
                feedAdView.addView(mAdView.getView());
                // Set the ad sizes.
                AdSize adSize = AdManager.parseAdSize(mListAdSize, AdSize.MEDIUM_RECTANGLE);
                mAdView.setAdSize(adSize);
                mAdView.setAdUnitId(mListAdUnit);

                // Each newly created ad view replaces mAdView, so it only refers to the latest
                // one; a loaded ad shows the view in its own row. Recycled ad views are returned as
                // they are and never load a new ad.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Child 0 is the ad view added above, the only child of this frame.
                        feedAdView.getChildAt(0).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("DORVIMEX_AD", "LIST AD onAdFailedToLoad, error " + AdManager.errorCodeName(loadAdError.getCode()));
                    }
                });

                // Load an ad into the ad view.
                mAdView.loadAd();
            }
            return convertAdsView;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reads columns by the fixed ArticlesQuery indexes and fills the ViewHolder attached in
     * newView. The comments count is stored as a string and parsed, so a non-numeric value throws
     * NumberFormatException.
     */
    protected void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        int commentsCount = Integer.parseInt(cursor.getString(ArticlesQuery.COMMENTS_COUNT));

        // The U+200F right-to-left mark in front makes the title lay out as right-to-left text.
        holder.title.setText("\u200F" + cursor.getString(ArticlesQuery.TITLE));
        holder.time.setText(DateUtils.getRelativeDateTimeString(context, cursor.getLong(ArticlesQuery.CREATED)));
        holder.category.setText(cursor.getString(ArticlesQuery.CATEGORY_NAME));

        // Counts of 0 and 1 both use the single form, but a count of 0 is hidden just below.
        if (commentsCount > 1) {
            holder.commentsCount.setText(mContext.getString(R.string.plural_comments, commentsCount));
        } else {
            holder.commentsCount.setText(mContext.getString(R.string.single_comment, commentsCount));
        }

        if (commentsCount == 0) {
            holder.commentsCount.setVisibility(View.INVISIBLE);
            holder.infoSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.commentsCount.setVisibility(View.VISIBLE);
            holder.infoSeparator.setVisibility(View.VISIBLE);
        }
        // if not video, hide play button
        if (Category.categoryIsVideo(cursor.getInt(ArticlesQuery.CATEGORY_ID))) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // set category background color
        int backgroundColor = UIUtils.setColorAlpha(Category.getCategoryColor(cursor.getInt(ArticlesQuery.CATEGORY_ID)), 0.85f);
        backgroundColor = UIUtils.scaleColorToDefaultBG(backgroundColor);
        // The cast needs the category view's background in article_list_item to be a
        // GradientDrawable; otherwise it throws ClassCastException.
        GradientDrawable categoryBackground = (GradientDrawable) holder.category.getBackground();
        categoryBackground.setColor(backgroundColor);
        // load the image
        Glide.with(context)
            .load(cursor.getString(ArticlesQuery.IMAGE))
            .centerCrop()
            .placeholder(new ColorDrawable(backgroundColor))
            .crossFade()
            .into(holder.image);
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public int getCount() {
        if (mDataValid && mCursor != null) {
            if (mShowAds) {
                // The first mAdEveryItems rows come before the first ad, then one ad before each
                // mAdEveryItems - 1 rows, as getItemViewType places them. Example with 6: 20 rows
                // give (20 - 2) / 5 = 3 ads, 23 positions; 35 rows give 6 ads, 41 positions.
                return mCursor.getCount() + Math.max(0, mCursor.getCount() - 2) / (mAdEveryItems - 1);
            }
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Subtracts the number of ad slots at or before the position; the integer division already
     * truncates. With 6: position 7 maps to row 6, position 13 to row 11, position 5 to row 5.
     */
    private int getRealPosition(int position) {
        if (mShowAds) {
            position = position - Math.round(position / mAdEveryItems);
        }
        return position;
    }

    /**
     * Returns the adapter's shared cursor moved to the row, so the caller must read it before
     * anything else moves it; ad rows give null.
     */
    public Cursor getItem(int position) {
        if (getItemViewType(position) == 0) {
            if (mDataValid && mCursor != null) {
                mCursor.moveToPosition(getRealPosition(position));
                return mCursor;
            } else {
                return null;
            }
        } else {
            // any ad type return null
            return null;
        }
    }

    public long getItemId(int position) {
        if (mDataValid && mCursor != null) {
            if (mCursor.moveToPosition(getRealPosition(position))) {
                return mCursor.getLong(mRowIDColumn);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Reads the ID column, not "_id", and gives 0 for ad rows or when no valid cursor is held.
     */
    public int getArticleId(int position) {
        Cursor cursor = getItem(position);
        if (cursor != null) {
            return cursor.getInt(ArticlesQuery.ID);
        }
        return 0;
    }

    /**
     * Uses the same rule as isEnabled, so ad rows are the only rows that cannot be clicked.
     */
    public int getItemViewType(int position) {
        if (mShowAds && position != 0 && position % mAdEveryItems == 0) {
            return 1; // ad item
        }
        return 0; // normal article item
    }

    @Override
    public boolean isEnabled(int position) {
        return !mShowAds || position == 0 || position % mAdEveryItems != 0;
    }

    /**
     * Moves both observers from the old cursor to the new one and returns the old cursor unclosed;
     * passing the current cursor does nothing and returns null. A null cursor clears the row id
     * column and invalidates the list.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            if (mChangeObserver != null) oldCursor.unregisterContentObserver(mChangeObserver);
            if (mDataSetObserver != null) oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            if (mChangeObserver != null) newCursor.registerContentObserver(mChangeObserver);
            if (mDataSetObserver != null) newCursor.registerDataSetObserver(mDataSetObserver);
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            notifyDataSetChanged();
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
            notifyDataSetInvalidated();
        }
        return oldCursor;
    }

    /**
     * Inflates one article row and caches its child views in a ViewHolder stored as the tag, which
     * bindView reads back on every bind and reuse.
     */
    protected View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.article_list_item, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.image = v.findViewById(R.id.article_image);
        holder.playIcon = v.findViewById(R.id.play_icon);
        holder.title = v.findViewById(R.id.article_title);
        holder.time = v.findViewById(R.id.article_time);
        holder.category = v.findViewById(R.id.article_category);
        holder.commentsCount = v.findViewById(R.id.article_comments_count);
        holder.infoSeparator = v.findViewById(R.id.info_separator);
        v.setTag(holder);
        return v;
    }

    /**
     * Unlike swapCursor, closes the replaced cursor, so callers must not keep using it.
     */
    public void changeCursor(Cursor cursor) {
        final Cursor oldCursor = swapCursor(cursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    /**
     * Requeries only when mAutoRequery is set and the cursor is still open; the requery result
     * becomes the new validity flag.
     */
    protected void onContentChanged() {
        if (mAutoRequery && mCursor != null && !mCursor.isClosed()) {
            mDataValid = mCursor.requery();
        }
    }

    @Override
    public void onSuccess(Integer result) {
        DorvimexApp.getFeedSync().nextPage++;
        if (result == 20) { // we have more items to load
            mCurrentStatus = STATUS_IDLE;
        } else {
            mCurrentStatus = STATUS_ENDED; // we have reached the end
        }
        if (mListener != null) {
            mListener.finishLoading();
        }
    }

    @Override
    public void onFailure(Response response, Exception exception) {
        mCurrentStatus = STATUS_ERROR;
        String err;
        if (!HttpUtil.isNetworkAvailable(mContext)) {
            err = mContext.getString(R.string.error_no_connection);
        } else {
            err = mContext.getString(R.string.error_unable_to_parse);
        }
        mLastErrorMessage = err;
        if (mListener != null) {
            mListener.onError(err);
        }
    }

    /**
     * Column positions the cursor must follow; bindView and getArticleId read by these indexes, so
     * a change to the cursor's column order must be made here too.
     */
    private interface ArticlesQuery {
        int _ID = 0;
        int ID = 1;
        int TITLE = 2;
        int IMAGE = 3;
        int CATEGORY_ID = 4;
        int CATEGORY_NAME = 5;
        int URL = 6;
        int COMMENTS_COUNT = 7;
        int CREATED = 8;
    }

    /**
     * Holds the child views of one article row so bindView avoids repeated findViewById calls.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView category;
        public TextView commentsCount;
        public ImageView image;
        public ImageView playIcon;
        public View infoSeparator;
    }

    /**
     * The page number the next loadNextPage call will request, read from the shared feed sync
     * state.
     */
    public int getNextPage() {
        return DorvimexApp.getFeedSync().nextPage;
    }
}
