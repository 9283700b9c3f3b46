/*
 * Wraps the elements layout, whose root is a FrameLayout, and holds its single RecyclerView under
 * the same id that the other element layouts use. inflate builds R.layout.layout_elements and
 * passes the root to bind. bind finds the list before creating the binding.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutElementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView elementRecyclerView;

  private LayoutElementsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView elementRecyclerView) {
    this.rootView = rootView;
    this.elementRecyclerView = elementRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params, with attachToRoot kept false.
    // addView attaches afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.element_recycler_view;
      RecyclerView elementRecyclerView = (RecyclerView) rootView.findViewById(id);
      // A missing list breaks out to the error path. A view with this id that isn't a RecyclerView
      // fails earlier, at the cast, with ClassCastException.
      if (elementRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. The class must match the layout, because the same child
      // id sits under a ConstraintLayout root and a LinearLayout root in the other element
      // bindings.
      return new LayoutElementsBinding((FrameLayout) rootView, elementRecyclerView);
    }
    // The message names element_recycler_view through its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
