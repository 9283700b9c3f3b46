/*
 * Binds the item_bone_action_fill_witem layout, a WSquareFrameLayout root that is also exposed as
 * actionContainerView, with one image view found by ID. Both inflate overloads go through bind,
 * which throws naming add_action_template_iv if that view is absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.WSquareFrameLayout;
import com.alnedex.android.page.stage.R;

public final class ItemBoneActionFillWitemBinding implements ViewBinding {
  @NonNull
  private final WSquareFrameLayout rootView;

  /**
   * The same view as the root, assigned in bind by a cast with no ID lookup.
   */
  @NonNull
  public final WSquareFrameLayout actionContainerView;

  @NonNull
  public final ImageView addActionTemplateIv;

  private ItemBoneActionFillWitemBinding(@NonNull WSquareFrameLayout rootView,
      @NonNull WSquareFrameLayout actionContainerView, @NonNull ImageView addActionTemplateIv) {
    this.rootView = rootView;
    this.actionContainerView = actionContainerView;
    this.addActionTemplateIv = addActionTemplateIv;
  }

  @Override
  @NonNull
  public WSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneActionFillWitemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneActionFillWitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bone_action_fill_witem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneActionFillWitemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Fails with ClassCastException before the lookup if the root is not a WSquareFrameLayout.
      WSquareFrameLayout actionContainerView = (WSquareFrameLayout) rootView;

      id = R.id.add_action_template_iv;
      ImageView addActionTemplateIv = rootView.findViewById(id);
      if (addActionTemplateIv == null) {
        break missingId;
      }

      return new ItemBoneActionFillWitemBinding((WSquareFrameLayout) rootView,
          actionContainerView, addActionTemplateIv);
    }
    // With one lookup, a break here always means add_action_template_iv was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
