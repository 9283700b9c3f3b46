/*
 * Binds the item_bone_action_item layout, a SquareFrameLayout root that is also exposed as
 * actionContainerView, with six children found by ID. It uses the same child IDs as the
 * item_block_w_item binding and differs only in the root type. Both inflate overloads finish in
 * bind, which checks the children in a fixed order and throws naming the first one missing.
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
import com.alnedex.android.basics.ui.widget.SquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBoneActionItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  /**
   * The root itself under a second name, assigned in bind by a cast; it and getRoot always return
   * the same view.
   */
  @NonNull
  public final SquareFrameLayout actionContainerView;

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

  private ItemBoneActionItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout actionContainerView, @NonNull ImageView actionIconIv,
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
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, so the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than in the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_bone_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneActionItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException before any
      // missing child can be reported.
      SquareFrameLayout actionContainerView = (SquareFrameLayout) rootView;

      // Order matters for the message: if action_name_tv is missing, id is R.id.action_name_tv at
      // the break, and card_view and the later IDs are never checked.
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

      // Both the root and actionContainerView arguments are the same view.
      return new ItemBoneActionItemBinding((SquareFrameLayout) rootView, actionContainerView,
          actionIconIv, actionNameTv, cardView, editBoneActionIv, localTemplateIv,
          nameContainerView);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
