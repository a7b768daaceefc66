/*
 * Binds the fragment_season_matches layout, whose FrameLayout root holds a
 * StickyListHeadersListView rather than a plain ListView. inflate creates the tree and defers to
 * bind, which resolves list_view to that type and keeps it in listView.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FragmentSeasonMatchesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StickyListHeadersListView listView;

  private FragmentSeasonMatchesBinding(@NonNull FrameLayout rootView,
      @NonNull StickyListHeadersListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_season_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonMatchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      // The generic lookup is typed only by this assignment. If the layout places a different
      // widget under list_view, the mismatch surfaces here as a ClassCastException rather than as
      // the missing-view error below.
      StickyListHeadersListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentSeasonMatchesBinding((FrameLayout) rootView, listView);
    }
    // Reached only when the lookup broke out of the block. getResourceName turns the numeric id
    // into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
