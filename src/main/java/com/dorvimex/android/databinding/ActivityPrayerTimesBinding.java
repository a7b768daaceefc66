/*
 * Binds the activity_prayer_times layout to typed, non-null references. inflate builds the view
 * tree from that layout and hands its root to bind, which finds twelve child views by ID and
 * stores them, with the root, in final fields. Callers use getRoot() as the content view and read
 * the public fields directly. A missing child stops construction with an exception naming the
 * first absent ID, so an instance always holds all twelve views.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class ActivityPrayerTimesBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot, whose return
   * type is narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView asrTime;

  @NonNull
  public final TextView chourouqTime;

  @NonNull
  public final Spinner citiesSpinner;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView dhorTime;

  @NonNull
  public final TextView ishaTime;

  @NonNull
  public final TextView maghribTime;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout reloadContainer;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView subhTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each final field is set once here.
   */
  private ActivityPrayerTimesBinding(@NonNull ScrollView rootView, @NonNull TextView asrTime,
      @NonNull TextView chourouqTime, @NonNull Spinner citiesSpinner,
      @NonNull LinearLayout contentContainer, @NonNull TextView dhorTime,
      @NonNull TextView ishaTime, @NonNull TextView maghribTime,
      @NonNull FrameLayout progressContainer, @NonNull FrameLayout reloadContainer,
      @NonNull TextView reloadMessage, @NonNull Button retryButton, @NonNull TextView subhTime) {
    this.rootView = rootView;
    this.asrTime = asrTime;
    this.chourouqTime = chourouqTime;
    this.citiesSpinner = citiesSpinner;
    this.contentContainer = contentContainer;
    this.dhorTime = dhorTime;
    this.ishaTime = ishaTime;
    this.maghribTime = maghribTime;
    this.progressContainer = progressContainer;
    this.reloadContainer = reloadContainer;
    this.reloadMessage = reloadMessage;
    this.retryButton = retryButton;
    this.subhTime = subhTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the view gets no layout
   * parameters from any container.
   */
  @NonNull
  public static ActivityPrayerTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout parameters
   * and attaching happens through addView below. Passing true with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityPrayerTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prayer_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayerTimesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its ID into id before testing it, so a break out of this labeled block
    // leaves id holding the ID that was not found. Only the path where every lookup succeeds
    // returns from inside the block.
    missingId: {
      // IDs are tested in field order from asr_time to subh_time. If both cities_spinner and
      // subh_time are missing, cities_spinner is the one reported and subh_time is never looked
      // up.
      id = R.id.asr_time;
      TextView asrTime = ViewBindings.findChildViewById(rootView, id);
      if (asrTime == null) {
        break missingId;
      }

      id = R.id.chourouq_time;
      TextView chourouqTime = ViewBindings.findChildViewById(rootView, id);
      if (chourouqTime == null) {
        break missingId;
      }

      id = R.id.cities_spinner;
      Spinner citiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (citiesSpinner == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dhor_time;
      TextView dhorTime = ViewBindings.findChildViewById(rootView, id);
      if (dhorTime == null) {
        break missingId;
      }

      id = R.id.isha_time;
      TextView ishaTime = ViewBindings.findChildViewById(rootView, id);
      if (ishaTime == null) {
        break missingId;
      }

      id = R.id.maghrib_time;
      TextView maghribTime = ViewBindings.findChildViewById(rootView, id);
      if (maghribTime == null) {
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

      id = R.id.subh_time;
      TextView subhTime = ViewBindings.findChildViewById(rootView, id);
      if (subhTime == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, so a root that is not a ScrollView
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityPrayerTimesBinding((ScrollView) rootView, asrTime, chourouqTime,
          citiesSpinner, contentContainer, dhorTime, ishaTime, maghribTime, progressContainer,
          reloadContainer, reloadMessage, retryButton, subhTime);
    }
    // getResourceName turns the integer ID into a name of the form package:type/entry, so the
    // message shows something ending in id/retry_button instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
