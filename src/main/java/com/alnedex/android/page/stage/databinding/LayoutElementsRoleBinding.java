/*
 * Wraps the role elements layout, whose root is a LinearLayout, and holds its single RecyclerView.
 * inflate builds R.layout.layout_elements_role and passes the root to bind. bind looks up the list
 * by id and only then constructs the binding, so a binding always carries the list.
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

import com.alnedex.android.page.stage.R;

public final class LayoutElementsRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView elementRecyclerView;

  private LayoutElementsRoleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView elementRecyclerView) {
    this.rootView = rootView;
    this.elementRecyclerView = elementRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElementsRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params are not built against any container, and
    // nothing is attached. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElementsRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the addView call below attaches
    // the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_elements_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElementsRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.element_recycler_view;
      RecyclerView elementRecyclerView = (RecyclerView) rootView.findViewById(id);
      // findViewById searches the whole tree under rootView, so the list may sit at any depth in
      // the layout.
      if (elementRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root class passes the lookup above but fails this
      // cast with ClassCastException.
      return new LayoutElementsRoleBinding((LinearLayout) rootView, elementRecyclerView);
    }
    // The only id that can reach this point is element_recycler_view, and the message gives its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
