/*
 * Binds the train_ride_list_item layout under a FrameLayout root. It exposes from and to times, a
 * duration, a train type icon, two LinearLayout containers (mainContent and trainChanges), and a
 * plain View used as a separator. inflate creates the tree and delegates to bind. bind resolves
 * all seven ids in order and throws NullPointerException naming the first one not found.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class TrainRideListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fromTime;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView toTime;

  @NonNull
  public final LinearLayout trainChanges;

  /**
   * Typed as plain View, so whatever view class the layout uses under train_changes_separator
   * binds without a type requirement.
   */
  @NonNull
  public final View trainChangesSeparator;

  @NonNull
  public final ImageView trainTypeIcon;

  private TrainRideListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView duration,
      @NonNull TextView fromTime, @NonNull LinearLayout mainContent, @NonNull TextView toTime,
      @NonNull LinearLayout trainChanges, @NonNull View trainChangesSeparator,
      @NonNull ImageView trainTypeIcon) {
    this.rootView = rootView;
    this.duration = duration;
    this.fromTime = fromTime;
    this.mainContent = mainContent;
    this.toTime = toTime;
    this.trainChanges = trainChanges;
    this.trainChangesSeparator = trainChangesSeparator;
    this.trainTypeIcon = trainTypeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainRideListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns this layout's root, which bind requires.
   * When attachToParent is true, the root is then added to parent, which must be non-null.
   */
  @NonNull
  public static TrainRideListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_ride_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainRideListItemBinding bind(@NonNull View rootView) {
    int id;
    // Containers are checked like leaf views. With from_time present but main_content absent, id
    // is main_content when the block breaks and the last four lookups never run. A view found
    // under one of these ids but of a different class throws ClassCastException on assignment.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.from_time;
      TextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.to_time;
      TextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.train_changes;
      LinearLayout trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      id = R.id.train_changes_separator;
      View trainChangesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trainChangesSeparator == null) {
        break missingId;
      }

      id = R.id.train_type_icon;
      ImageView trainTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainTypeIcon == null) {
        break missingId;
      }

      return new TrainRideListItemBinding((FrameLayout) rootView, duration, fromTime, mainContent,
          toTime, trainChanges, trainChangesSeparator, trainTypeIcon);
    }
    // Resolves the failing id to its resource name, so the error reports a name such as
    // train_changes rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
