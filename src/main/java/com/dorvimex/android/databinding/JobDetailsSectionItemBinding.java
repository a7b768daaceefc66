/*
 * Binds job_details_section_item, a LinearLayout with a single required TextView, info_key. It has
 * the same shape as JobDetailsFileItemBinding but inflates its own layout resource.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class JobDetailsSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoKey;

  private JobDetailsSectionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView infoKey) {
    this.rootView = rootView;
    this.infoKey = infoKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating, instead of letting the inflater attach, keeps root as the row
    // itself. With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.job_details_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_key;
      TextView infoKey = ViewBindings.findChildViewById(rootView, id);
      if (infoKey == null) {
        break missingId;
      }

      return new JobDetailsSectionItemBinding((LinearLayout) rootView, infoKey);
    }
    // Only reached after the break. id is R.id.info_key, the sole lookup, and its resource name
    // fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
