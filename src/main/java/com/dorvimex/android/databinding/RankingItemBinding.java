/*
 * Binds the ranking_item layout: rank, flag, name, match total, goal difference and points views
 * under a LinearLayout root. Both inflate overloads inflate the layout and call bind. bind
 * resolves the six children in the order shown below, and the first one not found aborts the bind
 * with a NullPointerException naming it.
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

/**
 * All six view fields are set once by the private constructor and never reassigned, so each holder
 * stays tied to the one view tree passed to bind.
 */
public final class RankingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalDifference;

  @NonNull
  public final TextView matchesTotal;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ImageView teamFlag;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamRank;

  private RankingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView goalDifference,
      @NonNull TextView matchesTotal, @NonNull TextView pointsText, @NonNull ImageView teamFlag,
      @NonNull TextView teamName, @NonNull TextView teamRank) {
    this.rootView = rootView;
    this.goalDifference = goalDifference;
    this.matchesTotal = matchesTotal;
    this.pointsText = pointsText;
    this.teamFlag = teamFlag;
    this.teamName = teamName;
    this.teamRank = teamRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break carries it to the error path. If
    // goal_difference and matches_total exist but points_text does not, the message names
    // points_text and the last three views are never searched.
    missingId: {
      id = R.id.goal_difference;
      TextView goalDifference = ViewBindings.findChildViewById(rootView, id);
      if (goalDifference == null) {
        break missingId;
      }

      id = R.id.matches_total;
      TextView matchesTotal = ViewBindings.findChildViewById(rootView, id);
      if (matchesTotal == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.team_flag;
      ImageView teamFlag = ViewBindings.findChildViewById(rootView, id);
      if (teamFlag == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_rank;
      TextView teamRank = ViewBindings.findChildViewById(rootView, id);
      if (teamRank == null) {
        break missingId;
      }

      return new RankingItemBinding((LinearLayout) rootView, goalDifference, matchesTotal,
          pointsText, teamFlag, teamName, teamRank);
    }
    // getResourceName converts the int id into the entry's full resource name, so the message
    // shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
