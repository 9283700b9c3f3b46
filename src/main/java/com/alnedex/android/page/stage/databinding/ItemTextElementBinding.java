/*
 * Gives typed access to the item_text_element layout: a SquareFrameLayout root holding a
 * MaterialCardView and a text view. The inflate methods and bind all end in one bind step that
 * looks up both children by ID, fails fast if either is absent, and then fixes the references for
 * the life of the instance.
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

public final class ItemTextElementBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView elementTv;

  /**
   * Only bind calls this, after it has checked that both views exist.
   */
  private ItemTextElementBinding(@NonNull SquareFrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView elementTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.elementTv = elementTv;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params to the root without attaching it. The attach
    // happens by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_text_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, card_view then element_tv; the first one that is missing ends the
    // block, and id keeps its value for the error message.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.element_tv;
      TextView elementTv = rootView.findViewById(id);
      if (elementTv == null) {
        break missingId;
      }

      // The cast only succeeds if the layout root is a SquareFrameLayout.
      return new ItemTextElementBinding((SquareFrameLayout) rootView, cardView, elementTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
