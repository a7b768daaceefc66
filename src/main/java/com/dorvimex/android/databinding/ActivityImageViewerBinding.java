/*
 * Wraps the activity_image_viewer layout, whose whole tree is a single ImageView, so bind needs no
 * child lookups and simply casts the given root.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvimex.android.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, because the layout has no separate child to find.
   */
  @NonNull
  public final ImageView zoomImage;

  private ActivityImageViewerBinding(@NonNull ImageView rootView, @NonNull ImageView zoomImage) {
    this.rootView = rootView;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no ID lookup runs here that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not an ImageView.
    ImageView zoomImage = (ImageView) rootView;

    return new ActivityImageViewerBinding((ImageView) rootView, zoomImage);
  }
}
