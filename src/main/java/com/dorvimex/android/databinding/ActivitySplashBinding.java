/*
 * Binds the activity_splash layout, a FrameLayout root holding two ImageViews, so callers get both
 * views as non-null fields. inflate builds the tree, and bind looks up each child by ID and throws
 * if either is absent.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final ImageView splashLogo;

  /**
   * Only bind creates instances, and only after both views were found.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashBg,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here by addView rather than by the inflater. Passing attachToParent as true
   * needs a non-null parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // If splash_bg is missing, splash_logo is never looked up: the break leaves id on splash_bg,
    // and the message names it.
    missingId: {
      id = R.id.splash_bg;
      ImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The cast happens only after both lookups, so a root that is not a FrameLayout gives
      // ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, splashBg, splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
