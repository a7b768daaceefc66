/*
 * Wraps one match_event_item view tree: a RelativeLayout root holding an icon, plus a name, a
 * sub-name and a time text view for each of a left and a right side. Callers get an instance from
 * inflate, which builds the tree from the layout resource, or from bind on a tree they already
 * have. Both paths end in bind, which looks up all seven children and only then calls the private
 * constructor. So the public final fields are set once and are non-null in any returned instance,
 * and getRoot gives the view to place in a container.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class MatchEventItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView matchEventIcon;

  @NonNull
  public final TextView matchEventLeftName;

  @NonNull
  public final TextView matchEventLeftSubName;

  @NonNull
  public final TextView matchEventLeftTime;

  @NonNull
  public final TextView matchEventRightName;

  @NonNull
  public final TextView matchEventRightSubName;

  @NonNull
  public final TextView matchEventRightTime;

  private MatchEventItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView matchEventIcon,
      @NonNull TextView matchEventLeftName, @NonNull TextView matchEventLeftSubName,
      @NonNull TextView matchEventLeftTime, @NonNull TextView matchEventRightName,
      @NonNull TextView matchEventRightSubName, @NonNull TextView matchEventRightTime) {
    this.rootView = rootView;
    this.matchEventIcon = matchEventIcon;
    this.matchEventLeftName = matchEventLeftName;
    this.matchEventLeftSubName = matchEventLeftSubName;
    this.matchEventLeftTime = matchEventLeftTime;
    this.matchEventRightName = matchEventRightName;
    this.matchEventRightSubName = matchEventRightSubName;
    this.matchEventRightTime = matchEventRightTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the inflater is told not to attach so that it returns the inflated root itself. With
    // true it would return parent, and bind would search and cast the wrong view. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.match_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchEventItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step overwrites id before its search, so after a break id names the first child not
      // found. For example, if match_event_left_sub_name is absent, the four lookups after it
      // never run, and the message ends with that entry's resource name.
      id = R.id.match_event_icon;
      ImageView matchEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchEventIcon == null) {
        break missingId;
      }

      id = R.id.match_event_left_name;
      TextView matchEventLeftName = ViewBindings.findChildViewById(rootView, id);
      if (matchEventLeftName == null) {
        break missingId;
      }

      id = R.id.match_event_left_sub_name;
      TextView matchEventLeftSubName = ViewBindings.findChildViewById(rootView, id);
      if (matchEventLeftSubName == null) {
        break missingId;
      }

      id = R.id.match_event_left_time;
      TextView matchEventLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (matchEventLeftTime == null) {
        break missingId;
      }

      id = R.id.match_event_right_name;
      TextView matchEventRightName = ViewBindings.findChildViewById(rootView, id);
      if (matchEventRightName == null) {
        break missingId;
      }

      id = R.id.match_event_right_sub_name;
      TextView matchEventRightSubName = ViewBindings.findChildViewById(rootView, id);
      if (matchEventRightSubName == null) {
        break missingId;
      }

      id = R.id.match_event_right_time;
      TextView matchEventRightTime = ViewBindings.findChildViewById(rootView, id);
      if (matchEventRightTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root must be a RelativeLayout
      // or this cast throws.
      return new MatchEventItemBinding((RelativeLayout) rootView, matchEventIcon,
          matchEventLeftName, matchEventLeftSubName, matchEventLeftTime, matchEventRightName,
          matchEventRightSubName, matchEventRightTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
