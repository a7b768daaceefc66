/*
 * Gives typed access to the activity_jobs layout: a job grid, progress and reload containers, a
 * retry button with its message, a CoordinatorLayout with ID snackbarPosition, and a
 * SwipeRefreshLayout. Construction runs inflate, then bind, then the private constructor. bind is
 * the only path that checks the views exist, and it either fills all eight fields or throws. The
 * binding keeps references only, so reading a field shows whatever state that view is in at the
 * time.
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

public final class ActivityJobsBinding implements ViewBinding {
  /**
   * Not public; exposed only through getRoot, which fulfils the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final GridView jobList;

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

  private ActivityJobsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull GridView jobList,
      @NonNull FrameLayout progressContainer, @NonNull FrameLayout reloadContainer,
      @NonNull TextView reloadMessage, @NonNull Button retryButton,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.jobList = jobList;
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

  @NonNull
  public static ActivityJobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the root itself; attaching here instead would make inflate
    // return parent, and bind would then receive parent.
    View root = inflater.inflate(R.layout.activity_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobsBinding bind(@NonNull View rootView) {
    int id;
    // A label on a plain block, not a loop: break leaves the block and skips the return, so all
    // eight checks share one error path.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.job_list;
      GridView jobList = ViewBindings.findChildViewById(rootView, id);
      if (jobList == null) {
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

      // The cast happens after all lookups, so a root of the wrong type shows up as
      // ClassCastException rather than as the missing-view error.
      return new ActivityJobsBinding((FrameLayout) rootView, contentContainer, jobList,
          progressContainer, reloadContainer, reloadMessage, retryButton, snackbarPosition,
          swipeRefreshLayout);
    }
    // Example: a layout lacking swipe_refresh_layout passes seven checks, leaves id at
    // R.id.swipe_refresh_layout, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
