package com.dorvimex.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.dorvimex.android.R;
import com.dorvimex.android.model.Article;

/**
 * The saved articles, in the feed's rows with their delete button shown.
 */
public class FavoritesAdapter extends ArticlesAdapter {
    public FavoritesAdapter(Context context, Cursor cursor) {
        super(context, cursor, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        view.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
        return view;
    }

    public Article getArticle(int position) {
        return new Article((Cursor) getItem(position));
    }
}
