/*
 * Binds the satellite_group_item layout inside a LinearLayout root: locked and unlocked channel
 * count labels, a name label, and two icons. The inflate overloads create the tree from that
 * layout and defer to bind. bind looks up the five children one by one and either constructs the
 * holder or throws NullPointerException for the first missing id.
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

public final class SatelliteGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelsLockedCount;

  @NonNull
  public final TextView channelsUnlockedCount;

  @NonNull
  public final TextView drawerItemName;

  @NonNull
  public final ImageView expanderIcon;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Receives only views that bind has already checked as non-null; bind is the only caller.
   */
  private SatelliteGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelsLockedCount, @NonNull TextView channelsUnlockedCount,
      @NonNull TextView drawerItemName, @NonNull ImageView expanderIcon,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.channelsLockedCount = channelsLockedCount;
    this.channelsUnlockedCount = channelsUnlockedCount;
    this.drawerItemName = drawerItemName;
    this.expanderIcon = expanderIcon;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SatelliteGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater. That way bind always gets the
   * layout's own root, not the parent that inflate would return if attachToRoot were true.
   */
  @NonNull
  public static SatelliteGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.satellite_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SatelliteGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for all failures: any null lookup breaks out with id
    // still set, and only a complete set of five views reaches the return.
    missingId: {
      id = R.id.channels_locked_count;
      TextView channelsLockedCount = ViewBindings.findChildViewById(rootView, id);
      if (channelsLockedCount == null) {
        break missingId;
      }

      id = R.id.channels_unlocked_count;
      TextView channelsUnlockedCount = ViewBindings.findChildViewById(rootView, id);
      if (channelsUnlockedCount == null) {
        break missingId;
      }

      id = R.id.drawer_item_name;
      TextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      id = R.id.expander_icon;
      ImageView expanderIcon = ViewBindings.findChildViewById(rootView, id);
      if (expanderIcon == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after all five
      // children were found.
      return new SatelliteGroupItemBinding((LinearLayout) rootView, channelsLockedCount,
          channelsUnlockedCount, drawerItemName, expanderIcon, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
