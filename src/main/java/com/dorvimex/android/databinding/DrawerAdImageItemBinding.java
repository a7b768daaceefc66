/*
 * Binds a drawer_ad_image_item layout: a LinearLayout root containing one Volley NetworkImageView.
 * Inflation goes through the inflate overloads to bind, which requires that single child and
 * otherwise throws a NullPointerException naming its ID.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.dorvimex.android.R;

public final class DrawerAdImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView competitionHeaderImage;

  private DrawerAdImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView competitionHeaderImage) {
    this.rootView = rootView;
    this.competitionHeaderImage = competitionHeaderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerAdImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerAdImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root. The addView below then attaches it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_ad_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerAdImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, id can only hold competition_header_image when the block breaks, so
    // that is the one name the exception can report.
    missingId: {
      id = R.id.competition_header_image;
      NetworkImageView competitionHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (competitionHeaderImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DrawerAdImageItemBinding((LinearLayout) rootView, competitionHeaderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
