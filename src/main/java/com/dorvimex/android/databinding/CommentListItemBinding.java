/*
 * Gives typed access to a comment_list_item row: a RelativeLayout root with author, body, score
 * and time TextViews, bad and good vote ImageButtons, and a FrameLayout loading view. The inflate
 * overloads inflate the layout and call bind. Bind must find all seven child views before the
 * private constructor runs, so every field of a returned binding is set.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonVoteBad;

  @NonNull
  public final ImageButton buttonVoteGood;

  @NonNull
  public final TextView commentAuthor;

  @NonNull
  public final TextView commentBody;

  @NonNull
  public final TextView commentScore;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * The two ImageButtons share a type, as do the four TextViews, so the order here must match the
   * call in bind. A swap, such as the good vote button for the bad one, still compiles.
   */
  private CommentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonVoteBad, @NonNull ImageButton buttonVoteGood,
      @NonNull TextView commentAuthor, @NonNull TextView commentBody,
      @NonNull TextView commentScore, @NonNull TextView commentTime,
      @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.buttonVoteBad = buttonVoteBad;
    this.buttonVoteGood = buttonVoteGood;
    this.commentAuthor = commentAuthor;
    this.commentBody = commentBody;
    this.commentScore = commentScore;
    this.commentTime = commentTime;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the row root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the row rather than the parent. A true
    // attachToParent is then carried out by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving through a break keeps id on the lookup that failed. With only loading_view missing,
    // all six earlier lookups succeed and the exception names loading_view.
    missingId: {
      id = R.id.button_vote_bad;
      ImageButton buttonVoteBad = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoteBad == null) {
        break missingId;
      }

      id = R.id.button_vote_good;
      ImageButton buttonVoteGood = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoteGood == null) {
        break missingId;
      }

      id = R.id.comment_author;
      TextView commentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthor == null) {
        break missingId;
      }

      id = R.id.comment_body;
      TextView commentBody = ViewBindings.findChildViewById(rootView, id);
      if (commentBody == null) {
        break missingId;
      }

      id = R.id.comment_score;
      TextView commentScore = ViewBindings.findChildViewById(rootView, id);
      if (commentScore == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a RelativeLayout.
      return new CommentListItemBinding((RelativeLayout) rootView, buttonVoteBad, buttonVoteGood,
          commentAuthor, commentBody, commentScore, commentTime, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
