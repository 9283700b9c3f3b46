/*
 * Binds the item_bone_action_selected layout, a SquareFrameLayout root that is also exposed as
 * actionContainerView, with five children found by ID. Unlike item_bone_action_item it has a
 * path_setting_tv and no edit_bone_action_iv or name_container_view. Both inflate overloads pass
 * the inflated view to bind, which checks children in order and throws naming the first one
 * absent.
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

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.basics.ui.widget.SquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBoneActionSelectedBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  /**
   * The same view as the root, assigned in bind by a cast with no ID lookup.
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
  public final ImageView localTemplateIv;

  @NonNull
  public final TextView pathSettingTv;

  private ItemBoneActionSelectedBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout actionContainerView, @NonNull ImageView actionIconIv,
      @NonNull TextView actionNameTv, @NonNull MaterialCardView cardView,
      @NonNull ImageView localTemplateIv, @NonNull TextView pathSettingTv) {
    this.rootView = rootView;
    this.actionContainerView = actionContainerView;
    this.actionIconIv = actionIconIv;
    this.actionNameTv = actionNameTv;
    this.cardView = cardView;
    this.localTemplateIv = localTemplateIv;
    this.pathSettingTv = pathSettingTv;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneActionSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneActionSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bone_action_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneActionSelectedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // A root that is not a SquareFrameLayout throws ClassCastException here, before any child
      // lookup.
      SquareFrameLayout actionContainerView = (SquareFrameLayout) rootView;

      // Lookups stop at the first miss: if local_template_iv is absent after three finds, id is
      // R.id.local_template_iv and path_setting_tv is never checked.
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

      id = R.id.local_template_iv;
      ImageView localTemplateIv = rootView.findViewById(id);
      if (localTemplateIv == null) {
        break missingId;
      }

      id = R.id.path_setting_tv;
      TextView pathSettingTv = rootView.findViewById(id);
      if (pathSettingTv == null) {
        break missingId;
      }

      return new ItemBoneActionSelectedBinding((SquareFrameLayout) rootView, actionContainerView,
          actionIconIv, actionNameTv, cardView, localTemplateIv, pathSettingTv);
    }
    // Converts the failing ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
