/*
 * Binds the views of one match_team_player tree: a LinearLayout root holding two RelativeLayout
 * player entries, one per team, with a name, a picture and a shirt-number view for player A and
 * for player B. The inflate overloads create the tree and pass it to bind. bind looks up all eight
 * children in a fixed order and builds the object only when each one is present; otherwise it
 * throws naming the first one missing. Callers fill in the public final fields and place the row
 * through getRoot.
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

public final class MatchTeamPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerAName;

  @NonNull
  public final ImageView playerAPicture;

  @NonNull
  public final TextView playerAShirtNumber;

  @NonNull
  public final TextView playerBName;

  @NonNull
  public final ImageView playerBPicture;

  @NonNull
  public final TextView playerBShirtNumber;

  /**
   * Container for team A's player entry. Player A's name, picture and shirt number are separate
   * fields, so callers do not need to search inside this container.
   */
  @NonNull
  public final RelativeLayout teamAPlayer;

  @NonNull
  public final RelativeLayout teamBPlayer;

  private MatchTeamPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView playerAName,
      @NonNull ImageView playerAPicture, @NonNull TextView playerAShirtNumber,
      @NonNull TextView playerBName, @NonNull ImageView playerBPicture,
      @NonNull TextView playerBShirtNumber, @NonNull RelativeLayout teamAPlayer,
      @NonNull RelativeLayout teamBPlayer) {
    this.rootView = rootView;
    this.playerAName = playerAName;
    this.playerAPicture = playerAPicture;
    this.playerAShirtNumber = playerAShirtNumber;
    this.playerBName = playerBName;
    this.playerBPicture = playerBPicture;
    this.playerBShirtNumber = playerBShirtNumber;
    this.teamAPlayer = teamAPlayer;
    this.teamBPlayer = teamBPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTeamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root for bind rather than
    // parent. Attaching is done separately through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.match_team_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTeamPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each search, so a break leaves the first absent child's id in it. For
      // instance, if player_b_picture is missing, the three lookups after it are skipped, and the
      // message names player_b_picture.
      id = R.id.player_a_name;
      TextView playerAName = ViewBindings.findChildViewById(rootView, id);
      if (playerAName == null) {
        break missingId;
      }

      id = R.id.player_a_picture;
      ImageView playerAPicture = ViewBindings.findChildViewById(rootView, id);
      if (playerAPicture == null) {
        break missingId;
      }

      id = R.id.player_a_shirt_number;
      TextView playerAShirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerAShirtNumber == null) {
        break missingId;
      }

      id = R.id.player_b_name;
      TextView playerBName = ViewBindings.findChildViewById(rootView, id);
      if (playerBName == null) {
        break missingId;
      }

      id = R.id.player_b_picture;
      ImageView playerBPicture = ViewBindings.findChildViewById(rootView, id);
      if (playerBPicture == null) {
        break missingId;
      }

      id = R.id.player_b_shirt_number;
      TextView playerBShirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerBShirtNumber == null) {
        break missingId;
      }

      id = R.id.team_a_player;
      // findChildViewById's generic result is cast to RelativeLayout at this assignment. A
      // team_a_player view of another class throws ClassCastException here instead of reaching the
      // missing-view message.
      RelativeLayout teamAPlayer = ViewBindings.findChildViewById(rootView, id);
      if (teamAPlayer == null) {
        break missingId;
      }

      id = R.id.team_b_player;
      RelativeLayout teamBPlayer = ViewBindings.findChildViewById(rootView, id);
      if (teamBPlayer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new MatchTeamPlayerBinding((LinearLayout) rootView, playerAName, playerAPicture,
          playerAShirtNumber, playerBName, playerBPicture, playerBShirtNumber, teamAPlayer,
          teamBPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
