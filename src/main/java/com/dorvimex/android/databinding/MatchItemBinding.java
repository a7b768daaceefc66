/*
 * Binds the views of one match_item tree to typed fields. The RelativeLayout root holds a live
 * time, a match time, and a flag, a name, a score and a penalty score for each of two teams, along
 * with three LinearLayout containers. The inflate overloads create the tree and pass it to bind.
 * bind searches for all thirteen children in a fixed order and builds the object only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing id. Callers
 * then read the final fields to fill in a row, and they use getRoot to place it.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class MatchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchLiveTime;

  /**
   * Container for the two penalty score texts. Like every other child it is required, so a
   * match_item tree without it cannot be bound at all, even for a row that shows no penalties.
   */
  @NonNull
  public final LinearLayout matchPenaltyScore;

  @NonNull
  public final LinearLayout matchScore;

  @NonNull
  public final ImageView matchTeamAFlag;

  @NonNull
  public final TextView matchTeamAName;

  @NonNull
  public final TextView matchTeamAPenaltyScore;

  @NonNull
  public final TextView matchTeamAScore;

  @NonNull
  public final ImageView matchTeamBFlag;

  @NonNull
  public final TextView matchTeamBName;

  @NonNull
  public final TextView matchTeamBPenaltyScore;

  @NonNull
  public final TextView matchTeamBScore;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final LinearLayout matchTimeInfo;

  private MatchItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView matchLiveTime,
      @NonNull LinearLayout matchPenaltyScore, @NonNull LinearLayout matchScore,
      @NonNull ImageView matchTeamAFlag, @NonNull TextView matchTeamAName,
      @NonNull TextView matchTeamAPenaltyScore, @NonNull TextView matchTeamAScore,
      @NonNull ImageView matchTeamBFlag, @NonNull TextView matchTeamBName,
      @NonNull TextView matchTeamBPenaltyScore, @NonNull TextView matchTeamBScore,
      @NonNull TextView matchTime, @NonNull LinearLayout matchTimeInfo) {
    this.rootView = rootView;
    this.matchLiveTime = matchLiveTime;
    this.matchPenaltyScore = matchPenaltyScore;
    this.matchScore = matchScore;
    this.matchTeamAFlag = matchTeamAFlag;
    this.matchTeamAName = matchTeamAName;
    this.matchTeamAPenaltyScore = matchTeamAPenaltyScore;
    this.matchTeamAScore = matchTeamAScore;
    this.matchTeamBFlag = matchTeamBFlag;
    this.matchTeamBName = matchTeamBName;
    this.matchTeamBPenaltyScore = matchTeamBPenaltyScore;
    this.matchTeamBScore = matchTeamBScore;
    this.matchTime = matchTime;
    this.matchTimeInfo = matchTimeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value as the layout root; true would return parent, which bind
    // would then search and cast. The parent is still used for layout params, and it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each search, so a break leaves the first absent child's id in it. If
      // match_penalty_score is missing, for example, the eleven later lookups are skipped, and the
      // message names match_penalty_score even if others are also absent.
      id = R.id.match_live_time;
      TextView matchLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (matchLiveTime == null) {
        break missingId;
      }

      id = R.id.match_penalty_score;
      // The generic findChildViewById result is cast here to the declared type. A
      // match_penalty_score view that is not a LinearLayout throws ClassCastException, not the
      // missing-view error.
      LinearLayout matchPenaltyScore = ViewBindings.findChildViewById(rootView, id);
      if (matchPenaltyScore == null) {
        break missingId;
      }

      id = R.id.match_score;
      LinearLayout matchScore = ViewBindings.findChildViewById(rootView, id);
      if (matchScore == null) {
        break missingId;
      }

      id = R.id.match_team_a_flag;
      ImageView matchTeamAFlag = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamAFlag == null) {
        break missingId;
      }

      id = R.id.match_team_a_name;
      TextView matchTeamAName = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamAName == null) {
        break missingId;
      }

      id = R.id.match_team_a_penalty_score;
      TextView matchTeamAPenaltyScore = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamAPenaltyScore == null) {
        break missingId;
      }

      id = R.id.match_team_a_score;
      TextView matchTeamAScore = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamAScore == null) {
        break missingId;
      }

      id = R.id.match_team_b_flag;
      ImageView matchTeamBFlag = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamBFlag == null) {
        break missingId;
      }

      id = R.id.match_team_b_name;
      TextView matchTeamBName = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamBName == null) {
        break missingId;
      }

      id = R.id.match_team_b_penalty_score;
      TextView matchTeamBPenaltyScore = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamBPenaltyScore == null) {
        break missingId;
      }

      id = R.id.match_team_b_score;
      TextView matchTeamBScore = ViewBindings.findChildViewById(rootView, id);
      if (matchTeamBScore == null) {
        break missingId;
      }

      id = R.id.match_time;
      TextView matchTime = ViewBindings.findChildViewById(rootView, id);
      if (matchTime == null) {
        break missingId;
      }

      id = R.id.match_time_info;
      LinearLayout matchTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchTimeInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new MatchItemBinding((RelativeLayout) rootView, matchLiveTime, matchPenaltyScore,
          matchScore, matchTeamAFlag, matchTeamAName, matchTeamAPenaltyScore, matchTeamAScore,
          matchTeamBFlag, matchTeamBName, matchTeamBPenaltyScore, matchTeamBScore, matchTime,
          matchTimeInfo);
    }
    // Converts the numeric id into its full package:type/entry name for the message. This throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
