/*
 * Binds the views of the train_simple_list_item layout. Both inflate overloads create the row from
 * that layout and pass it to bind, which looks up the two required child layouts by id. The root
 * itself is exposed twice, as getRoot and as simpleContainer. A missing child ends in a
 * NullPointerException that names the missing resource.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class TrainSimpleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RelativeLayout simpleContainer;

  @NonNull
  public final LinearLayout trainChanges;

  private TrainSimpleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainContent, @NonNull RelativeLayout simpleContainer,
      @NonNull LinearLayout trainChanges) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.simpleContainer = simpleContainer;
    this.trainChanges = trainChanges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.train_simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainSimpleListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The container is the root view itself, so bind needs a RelativeLayout root; any other root
      // type fails this cast with a ClassCastException.
      RelativeLayout simpleContainer = (RelativeLayout) rootView;

      id = R.id.train_changes;
      LinearLayout trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      return new TrainSimpleListItemBinding((RelativeLayout) rootView, mainContent,
          simpleContainer, trainChanges);
    }
    // id still holds the value assigned just before the break, so the message names the first
    // lookup that failed, e.g. main_content when both children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
