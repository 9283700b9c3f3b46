/*
 * Binds the item_bone_action_fill_item layout, a SquareFrameLayout root that is also exposed as
 * actionContainerView, plus a card and a text view found by ID. Both inflate overloads pass the
 * inflated view to bind, which checks the two children in order and throws naming the first
 * missing one.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.basics.ui.widget.SquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBoneActionFillItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  /**
   * Refers to the root itself, not a separate child, since bind assigns it by casting the root.
   */
  @NonNull
  public final SquareFrameLayout actionContainerView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView operateTv;

  private ItemBoneActionFillItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout actionContainerView, @NonNull MaterialCardView cardView,
      @NonNull TextView operateTv) {
    this.rootView = rootView;
    this.actionContainerView = actionContainerView;
    this.cardView = cardView;
    this.operateTv = operateTv;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneActionFillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneActionFillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bone_action_fill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneActionFillItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // A root that is not a SquareFrameLayout throws ClassCastException here, before either child
      // is checked.
      SquareFrameLayout actionContainerView = (SquareFrameLayout) rootView;

      // If card_view is missing the block exits at once and operate_tv is not looked up; the
      // message names card_view.
      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = rootView.findViewById(id);
      if (operateTv == null) {
        break missingId;
      }

      return new ItemBoneActionFillItemBinding((SquareFrameLayout) rootView, actionContainerView,
          cardView, operateTv);
    }
    // The numeric ID is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
