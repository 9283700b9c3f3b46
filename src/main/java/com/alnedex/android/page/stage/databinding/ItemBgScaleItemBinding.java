/*
 * Binds the item_bg_scale_item layout, a SquareFrameLayout root holding a card and two image views
 * that use the same IDs as the item_bg_movement_item binding. Inflation always goes through bind,
 * which checks the children in order and throws on the first one it cannot find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.basics.ui.widget.SquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBgScaleItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final ImageView imageView;

  private ItemBgScaleItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView editIv, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editIv = editIv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgScaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgScaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding happens after inflation, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bg_scale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgScaleItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the last ID tried, so a missing edit_iv stops the checks there and
    // image_view is never looked up.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = rootView.findViewById(id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a SquareFrameLayout.
      return new ItemBgScaleItemBinding((SquareFrameLayout) rootView, cardView, editIv, imageView);
    }
    // Converts the failing ID to its resource name so the exception reads as a layout name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
