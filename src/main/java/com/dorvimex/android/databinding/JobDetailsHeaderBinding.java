/*
 * Binds the job_details_header layout, a FrameLayout holding two images and six text views.
 * inflate builds the tree and bind looks up each of the eight children in a fixed order, stopping
 * at the first one that is absent, so a returned binding has every field set. Its fields and
 * lookups match JobListItemBinding one for one, and only the layout resource differs.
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

public final class JobDetailsHeaderBinding implements ViewBinding {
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

  /**
   * Only bind calls this constructor, after every lookup has succeeded, which is why each
   * parameter can be marked non-null.
   */
  private JobDetailsHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView articleImage,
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
  public static JobDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the header's own FrameLayout for bind. When attachToParent
    // is true, addView then attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.job_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null, so id always names the view
    // that failed. For instance, if job_status is absent, the first six lookups succeed, id is
    // R.id.job_status at the break, and the exception names job_status while job_type is never
    // checked.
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

      return new JobDetailsHeaderBinding((FrameLayout) rootView, articleImage, articleTitle,
          infoSeparator, jobOrganisation, jobPostsCount, jobPublishAt, jobStatus, jobType);
    }
    // getResourceName yields the package-qualified name, in the form package:id/entry, which keeps
    // the message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
