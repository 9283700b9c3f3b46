/*
 * Binds the item_pieces_scene_item layout, a SquareFrameLayout root containing a MaterialCardView
 * and an ImageView. inflate passes the new root to bind, which looks up the two children by id and
 * throws NullPointerException naming the first one missing. The root is stored twice, as rootView
 * and as actionContainerView, so both fields reference one object and a change made through either
 * shows in both.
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

public final class ItemPiecesSceneItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  /**
   * Same object as rootView; getRoot and this field are interchangeable.
   */
  @NonNull
  public final SquareFrameLayout actionContainerView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconIv;

  private ItemPiecesSceneItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout actionContainerView, @NonNull MaterialCardView cardView,
      @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.actionContainerView = actionContainerView;
    this.cardView = cardView;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPiecesSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPiecesSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent without adding the view; the caller's attachToParent
    // flag decides whether addView runs.
    View root = inflater.inflate(R.layout.item_pieces_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPiecesSceneItemBinding bind(@NonNull View rootView) {
    // The root itself serves as the action container; the remaining children are looked up in
    // turn and the first missing id is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a SquareFrameLayout throws
      // ClassCastException rather than the missing-id error.
      SquareFrameLayout actionContainerView = (SquareFrameLayout) rootView;

      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      return new ItemPiecesSceneItemBinding((SquareFrameLayout) rootView, actionContainerView,
          cardView, iconIv);
    }
    // If card_view exists but icon_iv does not, id is R.id.icon_iv and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
