package com.dorvimex.android.adapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.request.ArticlesCursorRequest;
import com.dorvimex.android.util.HttpUtil;

import okhttp3.Response;

/**
 * The pages of the cached feed. While more pages may come, a last page shows progress, and the
 * next page of the feed is asked for as the feed adapters do, on the shared FeedSync page.
 */
public class ArticlesPagerAdapter extends FavoritesPagerAdapter implements HttpUtil.HttpCallback<Integer> {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_ENDED = 3;

    private final FragmentActivity mActivity;
    private final Category mCategory;
    private int mStatus = STATUS_IDLE;

    public ArticlesPagerAdapter(FragmentActivity activity, Cursor cursor, Category category) {
        super(activity, cursor);
        mActivity = activity;
        mCategory = category;
    }

    @Override
    public int getCount() {
        return getRealCount() + (getRealCount() > 0 && mStatus != STATUS_ENDED ? 1 : 0);
    }

    public boolean isLoadingItem(int position) {
        return position == getRealCount() && getCount() > getRealCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (isLoadingItem(position)) {
            return new Fragment(R.layout.fragment_loading);
        }
        return super.getItem(position);
    }

    /**
     * The progress page is replaced once the articles after it have come.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return object.getClass() == Fragment.class ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public boolean isIdle() {
        return mStatus == STATUS_IDLE;
    }

    public void loadNextPage() {
        mStatus = STATUS_LOADING;
        int page = DorvimexApp.getFeedSync().nextPage;
        ArticlesCursorRequest.newInstance(mActivity, mCategory.getParams() + "&pg=" + page, page == 1, this);
    }

    @Override
    public void onSuccess(Integer result) {
        DorvimexApp.getFeedSync().nextPage++;
        mStatus = result == 20 ? STATUS_IDLE : STATUS_ENDED;
        notifyDataSetChanged();
    }

    @Override
    public void onFailure(Response response, Exception exception) {
        mStatus = STATUS_ERROR;
    }

    public boolean isFavorite(int position) {
        return moveTo(position) && integer("is_favorite") == 1;
    }

    /**
     * Reads the rows again after a change to them.
     */
    public void requery() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.requery();
        }
        notifyDataSetChanged();
    }
}
