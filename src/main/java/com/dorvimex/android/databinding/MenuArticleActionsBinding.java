/*
 * Binds the menu_article_actions layout to typed fields under a LinearLayout root: a comments
 * icon, button container and count label, and a matching set of three shares views. Both inflate
 * overloads build the view tree and end in bind. Callers can also pass an already inflated view
 * straight to bind. bind looks up each child in a fixed order and either returns a holder with
 * every field set or throws, so no returned instance has a null field.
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

/**
 * Instances come only from bind, because the constructor is private, and the final fields keep the
 * views found at bind time.
 */
public final class MenuArticleActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView comments;

  @NonNull
  public final RelativeLayout commentsButton;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final ImageView shares;

  @NonNull
  public final RelativeLayout sharesButton;

  @NonNull
  public final TextView sharesCount;

  private MenuArticleActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView comments,
      @NonNull RelativeLayout commentsButton, @NonNull TextView commentsCount,
      @NonNull ImageView shares, @NonNull RelativeLayout sharesButton,
      @NonNull TextView sharesCount) {
    this.rootView = rootView;
    this.comments = comments;
    this.commentsButton = commentsButton;
    this.commentsCount = commentsCount;
    this.shares = shares;
    this.sharesButton = sharesButton;
    this.sharesCount = sharesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container supplies layout parameters and the root
   * stays detached.
   */
  @NonNull
  public static MenuArticleActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns this layout's root rather than the
   * parent, which is what bind needs. When attachToParent is true, the root is then added with
   * addView, so parent must not be null in that case.
   */
  @NonNull
  public static MenuArticleActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_article_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuArticleActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // names the view that was missing. For example, if comments and comments_button exist but
    // comments_count does not, the message names comments_count and the three shares lookups never
    // run.
    missingId: {
      id = R.id.comments;
      ImageView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.comments_button;
      RelativeLayout commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.comments_count;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.shares;
      ImageView shares = ViewBindings.findChildViewById(rootView, id);
      if (shares == null) {
        break missingId;
      }

      id = R.id.shares_button;
      RelativeLayout sharesButton = ViewBindings.findChildViewById(rootView, id);
      if (sharesButton == null) {
        break missingId;
      }

      id = R.id.shares_count;
      TextView sharesCount = ViewBindings.findChildViewById(rootView, id);
      if (sharesCount == null) {
        break missingId;
      }

      // The cast runs only after all six children were found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new MenuArticleActionsBinding((LinearLayout) rootView, comments, commentsButton,
          commentsCount, shares, sharesButton, sharesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
