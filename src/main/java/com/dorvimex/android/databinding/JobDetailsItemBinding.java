/*
 * Binds job_details_item, a LinearLayout row with an icon and two text views, info_key and
 * info_value. Both inflate overloads end in bind, which resolves the three children in order and
 * throws at the first missing one. The binding then gives typed access to the icon, key and value
 * views.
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

public final class JobDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoKey;

  @NonNull
  public final TextView infoValue;

  /**
   * Reachable only through bind, so the three views always come from the same root and are never
   * null.
   */
  private JobDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView infoKey, @NonNull TextView infoValue) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoKey = infoKey;
    this.infoValue = infoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row stays detached and its root layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, then key, then value. A layout missing both info_key and info_value
    // reports only info_key, because the block is left at the first failure.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_key;
      TextView infoKey = ViewBindings.findChildViewById(rootView, id);
      if (infoKey == null) {
        break missingId;
      }

      id = R.id.info_value;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      return new JobDetailsItemBinding((LinearLayout) rootView, infoIcon, infoKey, infoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
