/*
 * Binds the activity_train_times layout, a LinearLayout root, to twenty-one typed view fields.
 * These include a toolbar inside an app bar, two station AutoCompleteTextViews with clear buttons,
 * a date button, a search button, a ListView of rides and an empty-state frame. The layout carries
 * two parallel sets of progress, reload and content views, one prefixed with bar and one not, each
 * with its own message and retry button. inflate builds the tree and passes the root to bind,
 * which finds every child by ID or fails naming the first missing one, so an instance always holds
 * every view.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvimex.android.R;

public final class ActivityTrainTimesBinding implements ViewBinding {
  /**
   * Same object as activityTrain, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself rather than to a child, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout activityTrain;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The bar-prefixed views are distinct objects from the unprefixed progressContainer,
   * reloadContainer, reloadMessage, retryButton and contentContainer. Here the content container
   * is a LinearLayout, while the unprefixed contentContainer is a FrameLayout.
   */
  @NonNull
  public final LinearLayout barContentContainer;

  @NonNull
  public final FrameLayout barProgressContainer;

  @NonNull
  public final FrameLayout barReloadContainer;

  @NonNull
  public final TextView barReloadMessage;

  @NonNull
  public final Button barRetryButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout contentEmpty;

  @NonNull
  public final Button dateBtn;

  @NonNull
  public final ImageButton fromStationClear;

  @NonNull
  public final AutoCompleteTextView fromStationTextView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout reloadContainer;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ListView ridesList;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton toStationClear;

  @NonNull
  public final AutoCompleteTextView toStationTextView;

  /**
   * Private and reached only from bind. The root arrives twice, as rootView and as activityTrain,
   * and every argument is stored in a final field.
   */
  private ActivityTrainTimesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTrain, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout barContentContainer, @NonNull FrameLayout barProgressContainer,
      @NonNull FrameLayout barReloadContainer, @NonNull TextView barReloadMessage,
      @NonNull Button barRetryButton, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout contentEmpty, @NonNull Button dateBtn,
      @NonNull ImageButton fromStationClear,
      @NonNull AutoCompleteTextView fromStationTextView, @NonNull Toolbar myToolbar,
      @NonNull FrameLayout progressContainer, @NonNull FrameLayout reloadContainer,
      @NonNull TextView reloadMessage, @NonNull Button retryButton, @NonNull ListView ridesList,
      @NonNull ImageButton searchButton, @NonNull ImageButton toStationClear,
      @NonNull AutoCompleteTextView toStationTextView) {
    this.rootView = rootView;
    this.activityTrain = activityTrain;
    this.appBarLayout = appBarLayout;
    this.barContentContainer = barContentContainer;
    this.barProgressContainer = barProgressContainer;
    this.barReloadContainer = barReloadContainer;
    this.barReloadMessage = barReloadMessage;
    this.barRetryButton = barRetryButton;
    this.contentContainer = contentContainer;
    this.contentEmpty = contentEmpty;
    this.dateBtn = dateBtn;
    this.fromStationClear = fromStationClear;
    this.fromStationTextView = fromStationTextView;
    this.myToolbar = myToolbar;
    this.progressContainer = progressContainer;
    this.reloadContainer = reloadContainer;
    this.reloadMessage = reloadMessage;
    this.retryButton = retryButton;
    this.ridesList = ridesList;
    this.searchButton = searchButton;
    this.toStationClear = toStationClear;
    this.toStationTextView = toStationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityTrainTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only provides layout parameters and the
   * explicit addView attaches when requested. With attachToParent true, a null parent causes a
   * NullPointerException there.
   */
  @NonNull
  public static ActivityTrainTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_train_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainTimesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // activityTrain is the root view, so it is taken by casting rootView instead of by an ID
      // lookup. This cast runs first, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      LinearLayout activityTrain = (LinearLayout) rootView;
      // From here each ID is stored in id before its lookup, so a break exits with id naming the
      // first child not found. If my_toolbar and rides_list are both missing, my_toolbar is
      // reported because it is checked first.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bar_content_container;
      LinearLayout barContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContentContainer == null) {
        break missingId;
      }

      id = R.id.bar_progress_container;
      FrameLayout barProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (barProgressContainer == null) {
        break missingId;
      }

      id = R.id.bar_reload_container;
      FrameLayout barReloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (barReloadContainer == null) {
        break missingId;
      }

      id = R.id.bar_reload_message;
      TextView barReloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (barReloadMessage == null) {
        break missingId;
      }

      id = R.id.bar_retry_button;
      Button barRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (barRetryButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_empty;
      FrameLayout contentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentEmpty == null) {
        break missingId;
      }

      id = R.id.date_btn;
      Button dateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateBtn == null) {
        break missingId;
      }

      id = R.id.from_station_clear;
      ImageButton fromStationClear = ViewBindings.findChildViewById(rootView, id);
      if (fromStationClear == null) {
        break missingId;
      }

      id = R.id.from_station_text_view;
      AutoCompleteTextView fromStationTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromStationTextView == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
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

      id = R.id.rides_list;
      ListView ridesList = ViewBindings.findChildViewById(rootView, id);
      if (ridesList == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.to_station_clear;
      ImageButton toStationClear = ViewBindings.findChildViewById(rootView, id);
      if (toStationClear == null) {
        break missingId;
      }

      id = R.id.to_station_text_view;
      AutoCompleteTextView toStationTextView = ViewBindings.findChildViewById(rootView, id);
      if (toStationTextView == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the root and as activityTrain, so both fields
      // point to one view.
      return new ActivityTrainTimesBinding((LinearLayout) rootView, activityTrain, appBarLayout,
          barContentContainer, barProgressContainer, barReloadContainer, barReloadMessage,
          barRetryButton, contentContainer, contentEmpty, dateBtn, fromStationClear,
          fromStationTextView, myToolbar, progressContainer, reloadContainer, reloadMessage,
          retryButton, ridesList, searchButton, toStationClear, toStationTextView);
    }
    // Turns the recorded integer ID into its resource name for the exception text. This runs only
    // when a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Construction fails outright here, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
