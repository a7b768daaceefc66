/*
 * Binds job_list_item, a FrameLayout row showing an image, a title, a separator image and five job
 * text views. inflate builds the row, optionally attaching it, and bind resolves all eight
 * children in declaration order, failing on the first absent one. Its fields and lookup order are
 * the same as in JobDetailsHeaderBinding, and only the layout resource differs.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

/**
 * Every field is final and set once in the private constructor. Pointing at a different row
 * therefore means creating a new binding through bind or inflate.
 */
public final class JobListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ImageView infoSeparator;

  @NonNull
  public final TextView jobOrganisation;

  @NonNull
  public final TextView jobPostsCount;

  @NonNull
  public final TextView jobPublishAt;

  @NonNull
  public final TextView jobStatus;

  @NonNull
  public final TextView jobType;

  private JobListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView articleImage,
      @NonNull TextView articleTitle, @NonNull ImageView infoSeparator,
      @NonNull TextView jobOrganisation, @NonNull TextView jobPostsCount,
      @NonNull TextView jobPublishAt, @NonNull TextView jobStatus, @NonNull TextView jobType) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.infoSeparator = infoSeparator;
    this.jobOrganisation = jobOrganisation;
    this.jobPostsCount = jobPostsCount;
    this.jobPublishAt = jobPublishAt;
    this.jobStatus = jobStatus;
    this.jobType = jobType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the row's FrameLayout for the cast in bind. addView below
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path, and every lookup writes its id first, so
    // after a break id names the failed view. For example, if only info_separator is missing, the
    // image and title lookups pass, the break happens with id R.id.info_separator, and the five
    // job views are never looked up.
    missingId: {
      id = R.id.article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.info_separator;
      ImageView infoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoSeparator == null) {
        break missingId;
      }

      id = R.id.job_organisation;
      TextView jobOrganisation = ViewBindings.findChildViewById(rootView, id);
      if (jobOrganisation == null) {
        break missingId;
      }

      id = R.id.job_posts_count;
      TextView jobPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (jobPostsCount == null) {
        break missingId;
      }

      id = R.id.job_publish_at;
      TextView jobPublishAt = ViewBindings.findChildViewById(rootView, id);
      if (jobPublishAt == null) {
        break missingId;
      }

      id = R.id.job_status;
      TextView jobStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobStatus == null) {
        break missingId;
      }

      id = R.id.job_type;
      TextView jobType = ViewBindings.findChildViewById(rootView, id);
      if (jobType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the row's root to be a
      // FrameLayout.
      return new JobListItemBinding((FrameLayout) rootView, articleImage, articleTitle,
          infoSeparator, jobOrganisation, jobPostsCount, jobPublishAt, jobStatus, jobType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
