/*
 * Binds match_channel_item, a LinearLayout row with a channel name text view and two images,
 * channel_open_icon and channel_picture. inflate builds the row and bind finds the three children
 * in order, name first, so a binding is either complete or not created at all.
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

public final class MatchChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView channelOpenIcon;

  @NonNull
  public final ImageView channelPicture;

  /**
   * Private, so bind is the only way to build one and all three views are known to be non-null.
   */
  private MatchChannelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView channelName,
      @NonNull ImageView channelOpenIcon, @NonNull ImageView channelPicture) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.channelOpenIcon = channelOpenIcon;
    this.channelPicture = channelPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the row's layout parameters. Inflating detached keeps root as
    // the row itself, and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.match_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // If channel_picture is missing, the name and open-icon lookups succeed first and id is left
    // at R.id.channel_picture. The exception message then ends with that entry's resource name.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_open_icon;
      ImageView channelOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelOpenIcon == null) {
        break missingId;
      }

      id = R.id.channel_picture;
      ImageView channelPicture = ViewBindings.findChildViewById(rootView, id);
      if (channelPicture == null) {
        break missingId;
      }

      return new MatchChannelItemBinding((LinearLayout) rootView, channelName, channelOpenIcon,
          channelPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
