/*
 * Binds the item_skeleton_tab layout, a FrameLayout root containing a MaterialCardView, an image
 * view and a title text view. Callers inflate through either inflate overload or pass an existing
 * root to bind. bind resolves tab_card, tab_image_view and tab_title_text_view in that order and
 * constructs the holder only after all three lookups succeed.
 */
package com.alnedex.android.page.user.databinding;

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
import com.alnedex.android.page.user.R;

public final class ItemSkeletonTabBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView tabCard;

  @NonNull
  public final ImageView tabImageView;

  @NonNull
  public final TextView tabTitleTextView;

  private ItemSkeletonTabBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView tabCard, @NonNull ImageView tabImageView,
      @NonNull TextView tabTitleTextView) {
    this.rootView = rootView;
    this.tabCard = tabCard;
    this.tabImageView = tabImageView;
    this.tabTitleTextView = tabTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attachToParent true triggers addView on parent, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_skeleton_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_card;
      // findViewById searches the root and all its descendants, so each of the three views is
      // found at whatever depth it sits.
      MaterialCardView tabCard = rootView.findViewById(id);
      if (tabCard == null) {
        break missingId;
      }

      id = R.id.tab_image_view;
      ImageView tabImageView = rootView.findViewById(id);
      if (tabImageView == null) {
        break missingId;
      }

      id = R.id.tab_title_text_view;
      TextView tabTitleTextView = rootView.findViewById(id);
      if (tabTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemSkeletonTabBinding((FrameLayout) rootView, tabCard, tabImageView,
          tabTitleTextView);
    }
    // Example: with tab_card found but tab_image_view missing, id is R.id.tab_image_view here, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
