/*
 * Binds an article_list_item row: a FrameLayout root holding title, category, time and
 * comment-count TextViews, an article image, a separator image, a play icon and a delete
 * ImageButton. Either inflate overload inflates the layout and passes the root to bind. Bind finds
 * all eight child views or throws, and then builds the binding through the private constructor.
 * The three-argument inflate lets the row's layout_ attributes be resolved against a parent
 * without attaching it to that parent.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class ArticleListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView articleCategory;

  @NonNull
  public final TextView articleCommentsCount;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTime;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView infoSeparator;

  @NonNull
  public final ImageView playIcon;

  /**
   * Four TextViews and three ImageViews share types, so the order here must match the call in
   * bind. Swapping two of the same type would still compile but wire the wrong views.
   */
  private ArticleListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView articleCategory,
      @NonNull TextView articleCommentsCount, @NonNull ImageView articleImage,
      @NonNull TextView articleTime, @NonNull TextView articleTitle,
      @NonNull ImageButton deleteButton, @NonNull ImageView infoSeparator,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.articleCategory = articleCategory;
    this.articleCommentsCount = articleCommentsCount;
    this.articleImage = articleImage;
    this.articleTime = articleTime;
    this.articleTitle = articleTitle;
    this.deleteButton = deleteButton;
    this.infoSeparator = infoSeparator;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row itself. A true
    // attachToParent is honored by addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the ID just searched, so the message after
    // the block names the first missing view in this order. For example, a layout lacking both
    // delete_button and play_icon reports delete_button.
    missingId: {
      id = R.id.article_category;
      TextView articleCategory = ViewBindings.findChildViewById(rootView, id);
      if (articleCategory == null) {
        break missingId;
      }

      id = R.id.article_comments_count;
      TextView articleCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentsCount == null) {
        break missingId;
      }

      id = R.id.article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_time;
      TextView articleTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.info_separator;
      ImageView infoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoSeparator == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a FrameLayout.
      return new ArticleListItemBinding((FrameLayout) rootView, articleCategory,
          articleCommentsCount, articleImage, articleTime, articleTitle, deleteButton,
          infoSeparator, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
