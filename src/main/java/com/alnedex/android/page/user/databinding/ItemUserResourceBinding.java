/*
 * Binds the item_user_resource layout to typed fields for its icon, label and RelativeLayout
 * container under a LinearLayout root. bind looks up the same three ids, in the same order, as
 * ItemUserResource2Binding; only the inflated layout resource differs. A failed lookup ends bind
 * with a NullPointerException carrying the missing id's resource name, and a success yields an
 * instance whose fields never change.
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

public final class ItemUserResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resourceIcon;

  @NonNull
  public final TextView resourceLabel;

  @NonNull
  public final RelativeLayout userResourceRl;

  private ItemUserResourceBinding(@NonNull LinearLayout rootView, @NonNull ImageView resourceIcon,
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
  public static ItemUserResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is passed, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent without adding it, leaving the add to the check below.
    View root = inflater.inflate(R.layout.item_user_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserResourceBinding bind(@NonNull View rootView) {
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

      // Throws ClassCastException if the inflated root is not a LinearLayout, even though all
      // three views were found.
      return new ItemUserResourceBinding((LinearLayout) rootView, resourceIcon, resourceLabel,
          userResourceRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
