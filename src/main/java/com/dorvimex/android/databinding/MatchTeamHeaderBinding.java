/*
 * Gives typed access to the views of the match_team_header layout: a LinearLayout root holding a
 * flag image and a team name text. Instances come only from bind, either directly or through
 * inflate. bind checks both children and then builds the object, so both public fields are
 * non-null in any returned binding.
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

public final class MatchTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView matchTeamFlag;

  @NonNull
  public final TextView teamName;

  private MatchTeamHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView matchTeamFlag, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.matchTeamFlag = matchTeamFlag;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means inflate returns the inflated root rather than parent, which is the
    // view bind needs. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.match_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTeamHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The flag is checked before the name. If both are absent, the error names match_team_flag,
      // and team_name is never searched.
      id = R.id.match_team_flag;
      ImageView matchTeamFlag = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamFlag == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The root must be a LinearLayout or the cast throws.
      return new MatchTeamHeaderBinding((LinearLayout) rootView, matchTeamFlag, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
