/*
 * Inflates item_art_element and binds its SquareFrameLayout root with an ImageView, a TextView and
 * a MaterialCardView. The inflate overloads pass the root to bind, which looks up art_element_iv,
 * art_status_tv and card_view in that order. It throws a NullPointerException naming the first
 * missing id, and builds the binding only when all three are found.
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

public final class ItemArtElementBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView artElementIv;

  @NonNull
  public final TextView artStatusTv;

  @NonNull
  public final MaterialCardView cardView;

  private ItemArtElementBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView artElementIv, @NonNull TextView artStatusTv,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.artElementIv = artElementIv;
    this.artStatusTv = artStatusTv;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtElementBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate with no parent, so there are no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back. addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_art_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtElementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // For example, with art_element_iv present but art_status_tv and card_view absent, id is
    // art_status_tv when the block breaks, and that name is reported.
    missingId: {
      id = R.id.art_element_iv;
      ImageView artElementIv = rootView.findViewById(id);
      if (artElementIv == null) {
        break missingId;
      }

      id = R.id.art_status_tv;
      TextView artStatusTv = rootView.findViewById(id);
      if (artStatusTv == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The root must be a SquareFrameLayout, or the cast throws ClassCastException.
      return new ItemArtElementBinding((SquareFrameLayout) rootView, artElementIv,
          artStatusTv, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
