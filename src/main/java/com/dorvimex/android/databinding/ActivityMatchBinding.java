/*
 * Gives typed access to the activity_match layout: views for two teams (flag, name, score, penalty
 * score), time and season-round labels, tabs with a view pager, and progress and reload
 * containers. inflate builds the tree detached, optionally adds it to parent, and calls bind. bind
 * resolves all 23 children in alphabetical ID order and stops at the first missing one, throwing
 * with its name. Only a fully resolved set reaches the private constructor, so every public field
 * is non-null in any instance.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorvimex.android.R;

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout here, unlike the FrameLayout content containers of the jobs and comments
   * layouts, so children added to it need LinearLayout params.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView matchLiveTime;

  @NonNull
  public final LinearLayout matchPenaltyScore;

  @NonNull
  public final LinearLayout matchScore;

  @NonNull
  public final TextView matchSeasonRoundName;

  /**
   * Fields for team A and team B come in matching sets: one flag ImageView plus name, score and
   * penalty-score TextViews; bind resolves all of A's before any of B's.
   */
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

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout reloadContainer;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final Button retryButton;

  /**
   * TabLayout comes from the Material library and ViewPager from AndroidX; this class only holds
   * them, and nothing here links tabs to pages.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * teamA and teamB are LinearLayout groups with their own IDs, looked up separately from the
   * per-team flag, name and score views.
   */
  @NonNull
  public final LinearLayout teamA;

  @NonNull
  public final LinearLayout teamB;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes all 24 views by position, and many share a type (ten TextViews, six LinearLayouts), so a
   * swapped argument still compiles; keep this order aligned with the call in bind.
   */
  private ActivityMatchBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView matchLiveTime,
      @NonNull LinearLayout matchPenaltyScore, @NonNull LinearLayout matchScore,
      @NonNull TextView matchSeasonRoundName, @NonNull ImageView matchTeamAFlag,
      @NonNull TextView matchTeamAName, @NonNull TextView matchTeamAPenaltyScore,
      @NonNull TextView matchTeamAScore, @NonNull ImageView matchTeamBFlag,
      @NonNull TextView matchTeamBName, @NonNull TextView matchTeamBPenaltyScore,
      @NonNull TextView matchTeamBScore, @NonNull TextView matchTime,
      @NonNull LinearLayout matchTimeInfo, @NonNull FrameLayout progressContainer,
      @NonNull FrameLayout reloadContainer, @NonNull TextView reloadMessage,
      @NonNull Button retryButton, @NonNull TabLayout tabs, @NonNull LinearLayout teamA,
      @NonNull LinearLayout teamB, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.matchLiveTime = matchLiveTime;
    this.matchPenaltyScore = matchPenaltyScore;
    this.matchScore = matchScore;
    this.matchSeasonRoundName = matchSeasonRoundName;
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
    this.progressContainer = progressContainer;
    this.reloadContainer = reloadContainer;
    this.reloadMessage = reloadMessage;
    this.retryButton = retryButton;
    this.tabs = tabs;
    this.teamA = teamA;
    this.teamB = teamB;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout attributes that depend on a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given, so the returned view is the
    // layout root that bind expects; parent.addView then attaches it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    int id;
    // With 23 lookups, id is what ties a failed check to its message: if only team_b is missing,
    // 21 checks pass, id is set to R.id.team_b, the null result breaks out, and the exception
    // names team_b.
    missingId: {
      id = R.id.content_container;
      // The generic lookup result is cast on assignment, so a view whose type in the layout
      // differs from the declared local type fails with ClassCastException, not the missing-view
      // error.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.match_live_time;
      TextView matchLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (matchLiveTime == null) {
        break missingId;
      }

      id = R.id.match_penalty_score;
      LinearLayout matchPenaltyScore = ViewBindings.findChildViewById(rootView, id);
      if (matchPenaltyScore == null) {
        break missingId;
      }

      id = R.id.match_score;
      LinearLayout matchScore = ViewBindings.findChildViewById(rootView, id);
      if (matchScore == null) {
        break missingId;
      }

      id = R.id.match_season_round_name;
      TextView matchSeasonRoundName = ViewBindings.findChildViewById(rootView, id);
      if (matchSeasonRoundName == null) {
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

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.reload_container;
      FrameLayout reloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloadContainer == null) {
        break missingId;
      }

      id = R.id.reload_message;
      TextView reloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (reloadMessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.team_a;
      LinearLayout teamA = ViewBindings.findChildViewById(rootView, id);
      if (teamA == null) {
        break missingId;
      }

      id = R.id.team_b;
      LinearLayout teamB = ViewBindings.findChildViewById(rootView, id);
      if (teamB == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here and throws ClassCastException if the layout's top
      // view is another type.
      return new ActivityMatchBinding((FrameLayout) rootView, contentContainer, matchLiveTime,
          matchPenaltyScore, matchScore, matchSeasonRoundName, matchTeamAFlag, matchTeamAName,
          matchTeamAPenaltyScore, matchTeamAScore, matchTeamBFlag, matchTeamBName,
          matchTeamBPenaltyScore, matchTeamBScore, matchTime, matchTimeInfo, progressContainer,
          reloadContainer, reloadMessage, retryButton, tabs, teamA, teamB, viewPager);
    }
    // Reached only through a break, so a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
