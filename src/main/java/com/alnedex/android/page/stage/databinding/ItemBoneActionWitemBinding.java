/*
 * Binds the item_bone_action_witem layout by inflating it or taking an already inflated root,
 * finding three child views by ID, and returning an object with typed references to them and to
 * the root. Both inflate overloads pass into bind, so the ID checks run on every path. A missing
 * child ends in an exception that names the absent ID.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.WSquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBoneActionWitemBinding implements ViewBinding {
  @NonNull
  private final WSquareFrameLayout rootView;

  /**
   * This is the same object as the root view, because bind casts the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final WSquareFrameLayout actionContainerView;

  @NonNull
  public final ImageView actionIconIv;

  @NonNull
  public final TextView actionNameTv;

  @NonNull
  public final ImageView editBoneActionIv;

  private ItemBoneActionWitemBinding(@NonNull WSquareFrameLayout rootView,
      @NonNull WSquareFrameLayout actionContainerView, @NonNull ImageView actionIconIv,
      @NonNull TextView actionNameTv, @NonNull ImageView editBoneActionIv) {
    this.rootView = rootView;
    this.actionContainerView = actionContainerView;
    this.actionIconIv = actionIconIv;
    this.actionNameTv = actionNameTv;
    this.editBoneActionIv = editBoneActionIv;
  }

  @Override
  @NonNull
  public WSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneActionWitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneActionWitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false makes it
    // return the inflated root instead of the parent, and addView handles attaching when asked.
    View root = inflater.inflate(R.layout.item_bone_action_witem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneActionWitemBinding bind(@NonNull View rootView) {
    WSquareFrameLayout actionContainerView = (WSquareFrameLayout) rootView;

    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first ID not found.
    // For example, if the icon and name exist but the edit icon does not, id is
    // R.id.edit_bone_action_iv when control reaches the throw.
    missingId: {
      id = R.id.action_icon_iv;

      ImageView actionIconIv = (ImageView) rootView.findViewById(id);
      if (actionIconIv == null) {
        break missingId;
      }

      id = R.id.action_name_tv;

      TextView actionNameTv = (TextView) rootView.findViewById(id);
      if (actionNameTv == null) {
        break missingId;
      }

      id = R.id.edit_bone_action_iv;

      ImageView editBoneActionIv = (ImageView) rootView.findViewById(id);
      if (editBoneActionIv == null) {
        break missingId;
      }

      return new ItemBoneActionWitemBinding((WSquareFrameLayout) rootView, actionContainerView,
          actionIconIv, actionNameTv, editBoneActionIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
