/*
 * Binds the item_block_w_item layout, whose root is a WSquareFrameLayout. The root doubles as
 * actionContainerView, taken by a cast rather than an ID lookup, while six children are found by
 * ID in a fixed order. Both inflate overloads end in bind, which throws naming the first missing
 * child.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.basics.ui.widget.WSquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBlockWItemBinding implements ViewBinding {
  @NonNull
  private final WSquareFrameLayout rootView;

  /**
   * The same object as rootView and getRoot, assigned in bind without a lookup, so changes made
   * through either are seen through both.
   */
  @NonNull
  public final WSquareFrameLayout actionContainerView;

  @NonNull
  public final ImageView actionIconIv;

  @NonNull
  public final TextView actionNameTv;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView editBoneActionIv;

  @NonNull
  public final ImageView localTemplateIv;

  @NonNull
  public final FrameLayout nameContainerView;

  private ItemBlockWItemBinding(@NonNull WSquareFrameLayout rootView,
      @NonNull WSquareFrameLayout actionContainerView, @NonNull ImageView actionIconIv,
      @NonNull TextView actionNameTv, @NonNull MaterialCardView cardView,
      @NonNull ImageView editBoneActionIv, @NonNull ImageView localTemplateIv,
      @NonNull FrameLayout nameContainerView) {
    this.rootView = rootView;
    this.actionContainerView = actionContainerView;
    this.actionIconIv = actionIconIv;
    this.actionNameTv = actionNameTv;
    this.cardView = cardView;
    this.editBoneActionIv = editBoneActionIv;
    this.localTemplateIv = localTemplateIv;
    this.nameContainerView = nameContainerView;
  }

  @Override
  @NonNull
  public WSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockWItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockWItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_block_w_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockWItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child can be reported.
      WSquareFrameLayout actionContainerView = (WSquareFrameLayout) rootView;

      // Checks run in this order: if local_template_iv is missing after the first three are found,
      // id is R.id.local_template_iv at the break and name_container_view is never looked up.
      id = R.id.action_icon_iv;
      ImageView actionIconIv = rootView.findViewById(id);
      if (actionIconIv == null) {
        break missingId;
      }

      id = R.id.action_name_tv;
      TextView actionNameTv = rootView.findViewById(id);
      if (actionNameTv == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_bone_action_iv;
      ImageView editBoneActionIv = rootView.findViewById(id);
      if (editBoneActionIv == null) {
        break missingId;
      }

      id = R.id.local_template_iv;
      ImageView localTemplateIv = rootView.findViewById(id);
      if (localTemplateIv == null) {
        break missingId;
      }

      id = R.id.name_container_view;
      FrameLayout nameContainerView = rootView.findViewById(id);
      if (nameContainerView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as actionContainerView, both the same
      // view.
      return new ItemBlockWItemBinding((WSquareFrameLayout) rootView, actionContainerView,
          actionIconIv, actionNameTv, cardView, editBoneActionIv, localTemplateIv,
          nameContainerView);
    }
    // Only reached through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
