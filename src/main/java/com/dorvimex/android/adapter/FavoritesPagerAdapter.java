package com.dorvimex.android.adapter;

import android.database.Cursor;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorvimex.android.ui.article.ArticleFragment;

/**
 * The pages of a cursor over the articles or favorites table, one ArticleFragment a row.
 */
public class FavoritesPagerAdapter extends FragmentStatePagerAdapter {
    protected Cursor mCursor;
    private final SparseArray<ArticleFragment> mFragments = new SparseArray<>();

    public FavoritesPagerAdapter(FragmentActivity activity, Cursor cursor) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mCursor = cursor;
    }

    public Cursor swapCursor(Cursor cursor) {
        Cursor old = mCursor;
        mCursor = cursor;
        notifyDataSetChanged();
        return old;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public int getRealCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        mCursor.moveToPosition(position);
        return ArticleFragment.newInstance(position, integer("article_id"), string("title"), string("author"),
                integer("category_id"), mCursor.getLong(mCursor.getColumnIndexOrThrow("created")), string("body"),
                string("image"), string("related"));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof ArticleFragment) mFragments.put(position, (ArticleFragment) item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Applies the text size to the pages alive now; later pages read the saved size.
     */
    public void setFontSize(int fontSize) {
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.valueAt(i).setFontSize(fontSize);
        }
    }

    private String string(String column) {
        return mCursor.getString(mCursor.getColumnIndexOrThrow(column));
    }

    protected int integer(String column) {
        return mCursor.getInt(mCursor.getColumnIndexOrThrow(column));
    }

    protected boolean moveTo(int position) {
        return mCursor != null && mCursor.moveToPosition(position);
    }

    public int getArticleId(int position) {
        return moveTo(position) ? integer("article_id") : 0;
    }

    public String getArticleTitle(int position) {
        return moveTo(position) ? string("title") : null;
    }

    public int getCommentsCount(int position) {
        return moveTo(position) ? integer("comments_count") : 0;
    }

    public String getArticleUrl(int position) {
        return moveTo(position) ? string("url") : null;
    }

    public boolean getShowComment(int position) {
        return moveTo(position) && "1".equals(string("show_comment"));
    }

    public boolean getShowAd(int position) {
        return moveTo(position) && "1".equals(string("show_ad"));
    }
}
