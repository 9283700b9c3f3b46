/*
 * Wraps the background elements layout, whose root is a ConstraintLayout, and holds its single
 * RecyclerView. inflate builds R.layout.layout_elements_bg and passes the root to bind. bind looks
 * up the list by id before constructing the binding.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutElementsBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView elementRecyclerView;

  private LayoutElementsBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView elementRecyclerView) {
    this.rootView = rootView;
    this.elementRecyclerView = elementRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElementsBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElementsBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. addView does the attaching below and
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_elements_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElementsBgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.element_recycler_view;
      RecyclerView elementRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (elementRecyclerView == null) {
        break missingId;
      }

      // This is reached only after the RecyclerView was found. The root cast to ConstraintLayout
      // still throws ClassCastException if the inflated root is another layout class.
      return new LayoutElementsBgBinding((ConstraintLayout) rootView, elementRecyclerView);
    }
    // getResourceName gives the name of element_recycler_view, the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
