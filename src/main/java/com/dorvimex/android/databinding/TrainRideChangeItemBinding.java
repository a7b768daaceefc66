/*
 * Binds the train_ride_change_item layout under a LinearLayout root: an in time with its train
 * type icon, an out time with its icon, a change duration, and a station name. Callers use inflate
 * to create and bind in one step, or pass a view already inflated from this layout to bind. bind
 * checks six ids in order, and the first missing id ends it with a NullPointerException.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

/**
 * The final fields keep the views of the tree passed to bind; a freshly inflated copy of the
 * layout needs its own bind call.
 */
public final class TrainRideChangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeDuration;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final ImageView inTrainTypeIcon;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final ImageView outTrainTypeIcon;

  @NonNull
  public final TextView stationName;

  private TrainRideChangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeDuration, @NonNull TextView inTime,
      @NonNull ImageView inTrainTypeIcon, @NonNull TextView outTime,
      @NonNull ImageView outTrainTypeIcon, @NonNull TextView stationName) {
    this.rootView = rootView;
    this.changeDuration = changeDuration;
    this.inTime = inTime;
    this.inTrainTypeIcon = inTrainTypeIcon;
    this.outTime = outTime;
    this.outTrainTypeIcon = outTrainTypeIcon;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static TrainRideChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainRideChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_ride_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainRideChangeItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is change_duration, in_time, in_train_type_icon, out_time, out_train_type_icon,
    // station_name. A null at any step leaves id on that step's id and breaks out, so the later
    // steps are skipped.
    missingId: {
      id = R.id.change_duration;
      TextView changeDuration = ViewBindings.findChildViewById(rootView, id);
      if (changeDuration == null) {
        break missingId;
      }

      id = R.id.in_time;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.in_train_type_icon;
      ImageView inTrainTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (inTrainTypeIcon == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.out_train_type_icon;
      ImageView outTrainTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (outTrainTypeIcon == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      // The root is cast only after all six children were found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new TrainRideChangeItemBinding((LinearLayout) rootView, changeDuration, inTime,
          inTrainTypeIcon, outTime, outTrainTypeIcon, stationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
