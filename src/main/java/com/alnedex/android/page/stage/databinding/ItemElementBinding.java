/*
 * Binds item_element, whose SquareFrameLayout root contains a MaterialCardView, an ImageView and
 * two TextViews. Callers either inflate through one of the overloads or pass an existing root to
 * bind. Either way every child must be found, or an exception names the first missing ID in lookup
 * order.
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

public final class ItemElementBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView elementIv;

  @NonNull
  public final TextView elementStatusTv;

  @NonNull
  public final TextView elementTv;

  private ItemElementBinding(@NonNull SquareFrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView elementIv,
      @NonNull TextView elementStatusTv, @NonNull TextView elementTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.elementIv = elementIv;
    this.elementStatusTv = elementStatusTv;
    this.elementTv = elementTv;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back instead of the parent because attach is false, and the separate addView
    // keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.item_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If card_view and element_iv resolve but element_status_tv
    // does not, id holds R.id.element_status_tv at the throw.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.element_iv;
      ImageView elementIv = (ImageView) rootView.findViewById(id);
      if (elementIv == null) {
        break missingId;
      }

      id = R.id.element_status_tv;
      TextView elementStatusTv = (TextView) rootView.findViewById(id);
      if (elementStatusTv == null) {
        break missingId;
      }

      id = R.id.element_tv;
      TextView elementTv = (TextView) rootView.findViewById(id);
      if (elementTv == null) {
        break missingId;
      }

      // The root cast requires a SquareFrameLayout at the top of the layout.
      return new ItemElementBinding((SquareFrameLayout) rootView, cardView, elementIv,
          elementStatusTv, elementTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
