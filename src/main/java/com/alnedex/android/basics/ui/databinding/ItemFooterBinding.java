/*
 * Binds the item_footer layout, a ConstraintLayout root with one TextView, footTv. The
 * three-argument inflate with attachToParent false suits callers that add the view themselves.
 * Both inflate paths end in bind, which throws rather than return a binding without footTv.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footTv;

  private ItemFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footTv) {
    this.rootView = rootView;
    this.footTv = footTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout parameters come from parent here. Parent is not changed unless
    // attachToParent is true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foot_tv;
      TextView footTv = rootView.findViewById(id);
      if (footTv == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; a different root type raises ClassCastException.
      return new ItemFooterBinding((ConstraintLayout) rootView, footTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
