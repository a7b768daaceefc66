/*
 * Gives typed access to the activity_favorites layout. inflate turns the layout into views and
 * passes the root to bind, which looks up the article grid and two LinearLayout containers by ID
 * and stores them with the root. If any of the three is missing, bind throws instead of returning
 * a partial object, so every public field is non-null once construction succeeds.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView articleList;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout emptyContainer;

  private ActivityFavoritesBinding(@NonNull FrameLayout rootView, @NonNull GridView articleList,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout emptyContainer) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and only added to parent afterwards, so root is the layout's
    // top view whether or not attaching is requested.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception below, with
    // id still set to the lookup that failed; for example, empty_container if the first two were
    // found.
    missingId: {
      id = R.id.article_list;
      GridView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // Both containers here are LinearLayouts under a FrameLayout root, so code placing views in
      // them must use LinearLayout params.
      return new ActivityFavoritesBinding((FrameLayout) rootView, articleList, contentContainer,
          emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
