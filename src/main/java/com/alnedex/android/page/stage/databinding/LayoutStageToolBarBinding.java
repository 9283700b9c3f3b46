/*
 * Gives typed access to the stage tool bar layout: a ConstraintLayout root with a plain View and a
 * ViewPager2. Inflation from R.layout.layout_stage_tool_bar ends in bind. bind looks up the two
 * children and builds the binding, or throws naming the one that is missing.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alnedex.android.page.stage.R;

public final class LayoutStageToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts a view of any class under tool_layer_view.
   */
  @NonNull
  public final View toolLayerView;

  @NonNull
  public final ViewPager2 toolsViewPager2;

  private LayoutStageToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View toolLayerView, @NonNull ViewPager2 toolsViewPager2) {
    this.rootView = rootView;
    this.toolLayerView = toolLayerView;
    this.toolsViewPager2 = toolsViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStageToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStageToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stage_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStageToolBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tool_layer_view;
      View toolLayerView = rootView.findViewById(id);
      if (toolLayerView == null) {
        break missingId;
      }

      id = R.id.tools_view_pager2;
      // ViewPager2 is a concrete type, so a view of another class under tools_view_pager2 fails
      // with ClassCastException rather than the missing-view error.
      ViewPager2 toolsViewPager2 = rootView.findViewById(id);
      if (toolsViewPager2 == null) {
        break missingId;
      }

      return new LayoutStageToolBarBinding((ConstraintLayout) rootView, toolLayerView,
          toolsViewPager2);
    }
    // Reached only through break. If tool_layer_view is missing, id still holds that ID and
    // tools_view_pager2 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
