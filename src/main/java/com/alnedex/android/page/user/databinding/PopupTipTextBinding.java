/*
 * Gives typed access to popup_tip_text: inflate builds the tree and passes its root to bind, which
 * requires one TextView child with id content_tv and a MaterialCardView root, and throws
 * otherwise.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.page.user.R;

/**
 * A view binding class for the root view of the layout file popup_tip_text.xml
 */
public final class PopupTipTextBinding implements ViewBinding {
  /**
   * bind casts the given view to MaterialCardView, so a tree with any other root fails with a
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView contentTv;

  private PopupTipTextBinding(@NonNull MaterialCardView rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent, if given, only supplies layout
    // params until the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_tip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTipTextBinding bind(@NonNull View rootView) {
    // Looks up the required child; breaks out with its id if it is missing.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      return new PopupTipTextBinding((MaterialCardView) rootView, contentTv);
    }
    // Names the missing id in the package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
