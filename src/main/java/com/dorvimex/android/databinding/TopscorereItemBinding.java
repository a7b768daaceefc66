/*
 * Binds the topscorere_item layout under a LinearLayout root: rank, player picture and name, team
 * flag and name, and goal and assist counts. inflate loads the layout and calls bind. bind
 * resolves seven children in a fixed order and throws NullPointerException naming the first one
 * absent, so a returned holder always has all seven views.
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
 * Each public field is final and non-null once bind returns, so callers can set these views
 * directly without further lookups or null checks.
 */
public final class TopscorereItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assistsCount;

  @NonNull
  public final TextView goalsCount;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView playerPicture;

  @NonNull
  public final TextView rank;

  @NonNull
  public final ImageView teamFlag;

  @NonNull
  public final TextView teamName;

  private TopscorereItemBinding(@NonNull LinearLayout rootView, @NonNull TextView assistsCount,
      @NonNull TextView goalsCount, @NonNull TextView playerName, @NonNull ImageView playerPicture,
      @NonNull TextView rank, @NonNull ImageView teamFlag, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.assistsCount = assistsCount;
    this.goalsCount = goalsCount;
    this.playerName = playerName;
    this.playerPicture = playerPicture;
    this.rank = rank;
    this.teamFlag = teamFlag;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopscorereItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView, after
   * the layout has already been inflated.
   */
  @NonNull
  public static TopscorereItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topscorere_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopscorereItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: assists_count, goals_count, player_name, player_picture, rank,
    // team_flag, team_name. For example, with player_picture missing, the first three succeed, id
    // becomes player_picture, and the break skips the remaining three lookups.
    missingId: {
      id = R.id.assists_count;
      TextView assistsCount = ViewBindings.findChildViewById(rootView, id);
      if (assistsCount == null) {
        break missingId;
      }

      id = R.id.goals_count;
      TextView goalsCount = ViewBindings.findChildViewById(rootView, id);
      if (goalsCount == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_picture;
      ImageView playerPicture = ViewBindings.findChildViewById(rootView, id);
      if (playerPicture == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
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

      return new TopscorereItemBinding((LinearLayout) rootView, assistsCount, goalsCount,
          playerName, playerPicture, rank, teamFlag, teamName);
    }
    // The message uses the resource name of the id assigned last, which is always the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
