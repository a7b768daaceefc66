/*
 * Wraps a drawer_ad_item layout whose LinearLayout root has no child views bound, so the binding
 * carries only the root.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvimex.android.R;

public final class DrawerAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerAdItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the item root. A true attachToParent is handled
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerAdItemBinding bind(@NonNull View rootView) {
    // With no ID lookups, this null check is bind's only validation; otherwise the view is just
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new DrawerAdItemBinding((LinearLayout) rootView);
  }
}
