/*
 * Binds the notification_layout layout, whose FrameLayout root is exposed both as the root and as
 * customNotification, plus two image views found beneath it. inflate builds the tree and hands it
 * to bind. bind checks notification_image and then notification_title, and throws on the first one
 * that is missing.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customNotification;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ImageView notificationTitle;

  /**
   * rootView and customNotification receive the same object from bind.
   */
  private NotificationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customNotification, @NonNull ImageView notificationImage,
      @NonNull ImageView notificationTitle) {
    this.rootView = rootView;
    this.customNotification = customNotification;
    this.notificationImage = notificationImage;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as customNotification, so it is not looked up and can never be
      // reported missing. A root that is not a FrameLayout fails here with ClassCastException
      // before any child lookup.
      FrameLayout customNotification = (FrameLayout) rootView;

      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_title;
      ImageView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new NotificationLayoutBinding((FrameLayout) rootView, customNotification,
          notificationImage, notificationTitle);
    }
    // Reached only by a break out of the labeled block, so id still holds the id whose lookup
    // returned null, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
