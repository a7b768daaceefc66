/*
 * Binds the activity_search layout, rooted in a FrameLayout, to typed references. inflate builds
 * the tree and passes the root to bind, which finds eight required children by ID and stores them
 * in final public fields; these include a GridView, a SwipeRefreshLayout and a CoordinatorLayout.
 * getRoot returns the FrameLayout for use as the content view. Construction either yields all
 * eight views or fails with an exception naming the first missing ID.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView articleList;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout reloadContainer;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Reachable only through bind, which has confirmed that every view exists. The fields are
   * assigned once and never change.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull GridView articleList,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout progressContainer,
      @NonNull FrameLayout reloadContainer, @NonNull TextView reloadMessage,
      @NonNull Button retryButton, @NonNull CoordinatorLayout snackbarPosition,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.contentContainer = contentContainer;
    this.progressContainer = progressContainer;
    this.reloadContainer = reloadContainer;
    this.reloadMessage = reloadMessage;
    this.retryButton = retryButton;
    this.snackbarPosition = snackbarPosition;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no layout parameters are taken from a
   * container.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; addView does it here when attachToParent is true.
   * That case needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still set
    // to the ID whose lookup returned null.
    missingId: {
      id = R.id.article_list;
      GridView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.reload_container;
      FrameLayout reloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloadContainer == null) {
        break missingId;
      }

      id = R.id.reload_message;
      TextView reloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (reloadMessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike the snake_case IDs around it, and the field name
      // copies it unchanged. Renaming the ID in the layout means changing this reference as well.
      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all eight views are found, so a wrong root type
      // shows up as ClassCastException, not as a missing-view message.
      return new ActivitySearchBinding((FrameLayout) rootView, articleList, contentContainer,
          progressContainer, reloadContainer, reloadMessage, retryButton, snackbarPosition,
          swipeRefreshLayout);
    }
    // Resolves the failed integer ID to its resource name so the message is readable. This path
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
