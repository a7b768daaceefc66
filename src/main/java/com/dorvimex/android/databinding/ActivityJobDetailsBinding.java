/*
 * Gives typed access to the activity_job_details layout: a details list, progress and reload
 * containers with a message and retry button, and a SwipeRefreshLayout. inflate builds the tree
 * and defers to bind. bind resolves seven required children one at a time and either returns a
 * binding with all fields set or throws, naming the first ID it could not find. Unlike
 * ActivityCommentsBinding and ActivityJobsBinding, this layout has no snackbarPosition child, so
 * bind never asks for one.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class ActivityJobDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ListView detailsList;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout reloadContainer;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityJobDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ListView detailsList,
      @NonNull FrameLayout progressContainer, @NonNull FrameLayout reloadContainer,
      @NonNull TextView reloadMessage, @NonNull Button retryButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.detailsList = detailsList;
    this.progressContainer = progressContainer;
    this.reloadContainer = reloadContainer;
    this.reloadMessage = reloadMessage;
    this.retryButton = retryButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the very view that was passed to bind, narrowed to FrameLayout by the covariant return
   * type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_job_details, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if details_list is absent, content_container is found first, id becomes
    // R.id.details_list, the null result breaks out, and the exception names details_list.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.details_list;
      ListView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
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

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a wrong root type surfaces
      // as ClassCastException, not as the missing-view error.
      return new ActivityJobDetailsBinding((FrameLayout) rootView, contentContainer, detailsList,
          progressContainer, reloadContainer, reloadMessage, retryButton, swipeRefreshLayout);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
