/*
 * Binds item_operate, a ConstraintLayout root containing a LinearLayout, an ImageView and a
 * TextView, all found by ID. inflate delegates to bind, so every path runs the same checks. Each
 * ends either in a filled-in binding or in an exception naming the first missing ID.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a LinearLayout, as cast in bind, not an ImageView.
   */
  @NonNull
  public final LinearLayout elementIv;

  @NonNull
  public final ImageView operateItemIv;

  @NonNull
  public final TextView operateItemTv;

  private ItemOperateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout elementIv,
      @NonNull ImageView operateItemIv, @NonNull TextView operateItemTv) {
    this.rootView = rootView;
    this.elementIv = elementIv;
    this.operateItemIv = operateItemIv;
    this.operateItemTv = operateItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root. The parent still supplies layout
    // params, and addView attaches the root on request.
    View root = inflater.inflate(R.layout.item_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run element_iv, then operate_item_iv, then operate_item_tv, and the first null
    // breaks out with id set to that lookup's ID.
    missingId: {
      id = R.id.element_iv;
      LinearLayout elementIv = (LinearLayout) rootView.findViewById(id);
      if (elementIv == null) {
        break missingId;
      }

      id = R.id.operate_item_iv;
      ImageView operateItemIv = (ImageView) rootView.findViewById(id);
      if (operateItemIv == null) {
        break missingId;
      }

      id = R.id.operate_item_tv;
      TextView operateItemTv = (TextView) rootView.findViewById(id);
      if (operateItemTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast is unchecked.
      return new ItemOperateBinding((ConstraintLayout) rootView, elementIv, operateItemIv,
          operateItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's Resources, so the message shows the symbolic ID
    // instead of its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
