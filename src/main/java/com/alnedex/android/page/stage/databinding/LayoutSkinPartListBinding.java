/*
 * Binds the layout_skin_part_list tree, holding its LinearLayout root, a RecyclerView and a
 * HorizontalColorPickView. Both inflate overloads end in bind. bind looks up the two children by
 * id and constructs the instance only when both are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.HorizontalColorPickView;
import com.alnedex.android.page.stage.R;

public final class LayoutSkinPartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseSkinElementRecyclerView;

  @NonNull
  public final HorizontalColorPickView colorPickView;

  private LayoutSkinPartListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseSkinElementRecyclerView,
      @NonNull HorizontalColorPickView colorPickView) {
    this.rootView = rootView;
    this.chooseSkinElementRecyclerView = chooseSkinElementRecyclerView;
    this.colorPickView = colorPickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkinPartListBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent keeps the inflated view unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkinPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so the returned view is the layout's own root. Any parent only
    // informs the layout params.
    View root = inflater.inflate(R.layout.layout_skin_part_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkinPartListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // The RecyclerView lookup comes first, so its id is reported whenever it is absent, regardless
    // of whether the color picker exists.
    missingId: {
      id = R.id.choose_skin_element_recycler_view;
      RecyclerView chooseSkinElementRecyclerView = rootView.findViewById(id);
      if (chooseSkinElementRecyclerView == null) {
        break missingId;
      }

      id = R.id.color_pick_view;
      HorizontalColorPickView colorPickView = rootView.findViewById(id);
      if (colorPickView == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout and throws ClassCastException for any other
      // root type.
      return new LayoutSkinPartListBinding((LinearLayout) rootView, chooseSkinElementRecyclerView,
          colorPickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
