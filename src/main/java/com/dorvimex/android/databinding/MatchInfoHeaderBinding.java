/*
 * Gives typed access to the views of the match_info_header layout. Its RelativeLayout root holds a
 * group name, a live time, a match time, flags, names and score texts for two teams, and three
 * LinearLayout containers. Every instance is built through bind, called directly on an existing
 * view or through inflate. bind collects all twelve children before it calls the private
 * constructor, so any returned binding has every field filled. Instances share no state; each one
 * holds the views of a single tree.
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

public final class MatchInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchGroupName;

  @NonNull
  public final TextView matchLiveTime;

  @NonNull
  public final LinearLayout matchScore;

  @NonNull
  public final ImageView matchTeamAFlag;

  @NonNull
  public final TextView matchTeamAName;

  @NonNull
  public final TextView matchTeamAScore;

  @NonNull
  public final ImageView matchTeamBFlag;

  @NonNull
  public final TextView matchTeamBName;

  @NonNull
  public final TextView matchTeamBScore;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final LinearLayout matchTimeInfo;

  /**
   * Only team B's container has a field here; team A's side is reached only through its separate
   * flag, name and score views.
   */
  @NonNull
  public final LinearLayout teamB;

  private MatchInfoHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchGroupName, @NonNull TextView matchLiveTime,
      @NonNull LinearLayout matchScore, @NonNull ImageView matchTeamAFlag,
      @NonNull TextView matchTeamAName, @NonNull TextView matchTeamAScore,
      @NonNull ImageView matchTeamBFlag, @NonNull TextView matchTeamBName,
      @NonNull TextView matchTeamBScore, @NonNull TextView matchTime,
      @NonNull LinearLayout matchTimeInfo, @NonNull LinearLayout teamB) {
    this.rootView = rootView;
    this.matchGroupName = matchGroupName;
    this.matchLiveTime = matchLiveTime;
    this.matchScore = matchScore;
    this.matchTeamAFlag = matchTeamAFlag;
    this.matchTeamAName = matchTeamAName;
    this.matchTeamAScore = matchTeamAScore;
    this.matchTeamBFlag = matchTeamBFlag;
    this.matchTeamBName = matchTeamBName;
    this.matchTeamBScore = matchTeamBScore;
    this.matchTime = matchTime;
    this.matchTimeInfo = matchTimeInfo;
    this.teamB = teamB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching. The root then has
    // no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root rather than parent,
    // which is what bind expects. Attaching happens after that through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.match_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchInfoHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absence, so only one missing id is
      // ever reported. If match_team_b_name and team_b are both absent, the break leaves id at
      // match_team_b_name, and team_b is never searched.
      id = R.id.match_group_name;
      TextView matchGroupName = ViewBindings.findChildViewById(rootView, id);
      if (matchGroupName == null) {
        break missingId;
      }

      id = R.id.match_live_time;
      TextView matchLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (matchLiveTime == null) {
        break missingId;
      }

      id = R.id.match_score;
      // findChildViewById has a generic return type, so the cast to LinearLayout happens at this
      // assignment. A view of another class under match_score throws ClassCastException here
      // instead of reaching the missing-view message.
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

      id = R.id.team_b;
      LinearLayout teamB = ViewBindings.findChildViewById(rootView, id);
      if (teamB == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast requires the root to be
      // a RelativeLayout.
      return new MatchInfoHeaderBinding((RelativeLayout) rootView, matchGroupName, matchLiveTime,
          matchScore, matchTeamAFlag, matchTeamAName, matchTeamAScore, matchTeamBFlag,
          matchTeamBName, matchTeamBScore, matchTime, matchTimeInfo, teamB);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending for instance
    // in id/team_b when that was the first lookup to fail. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
