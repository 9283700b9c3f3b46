/*
 * Wraps the item_user_resource2 layout, rooted in a LinearLayout, in a holder for an icon, a label
 * and a RelativeLayout container. inflate builds the tree, optionally adds it to a parent and
 * hands it to bind. bind finds the three views by id in field order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.alnedex.android.page.user.databinding;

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

import com.alnedex.android.page.user.R;

public final class ItemUserResource2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resourceIcon;

  @NonNull
  public final TextView resourceLabel;

  @NonNull
  public final RelativeLayout userResourceRl;

  private ItemUserResource2Binding(@NonNull LinearLayout rootView, @NonNull ImageView resourceIcon,
      @NonNull TextView resourceLabel, @NonNull RelativeLayout userResourceRl) {
    this.rootView = rootView;
    this.resourceIcon = resourceIcon;
    this.resourceLabel = resourceLabel;
    this.userResourceRl = userResourceRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserResource2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserResource2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind casts to
    // LinearLayout, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_user_resource2, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserResource2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.resource_icon;
      ImageView resourceIcon = rootView.findViewById(id);
      if (resourceIcon == null) {
        break missingId;
      }

      id = R.id.resource_label;
      TextView resourceLabel = rootView.findViewById(id);
      if (resourceLabel == null) {
        break missingId;
      }

      id = R.id.user_resource_rl;
      RelativeLayout userResourceRl = rootView.findViewById(id);
      if (userResourceRl == null) {
        break missingId;
      }

      return new ItemUserResource2Binding((LinearLayout) rootView, resourceIcon, resourceLabel,
          userResourceRl);
    }
    // id keeps the failed lookup: with resource_icon and resource_label present but
    // user_resource_rl absent, the message names user_resource_rl and no instance is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
