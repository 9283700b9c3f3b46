/*
 * Gives typed references to the two views of the fragment_operation_category layout. inflate
 * builds the tree and passes its root to bind, which resolves both views by ID and only then
 * builds the binding.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentOperationCategoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout opContainerLy;

  @NonNull
  public final RecyclerView opRecyclerView;

  private FragmentOperationCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout opContainerLy, @NonNull RecyclerView opRecyclerView) {
    this.rootView = rootView;
    this.opContainerLy = opContainerLy;
    this.opRecyclerView = opRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller attaches the root and gives it LayoutParams.
   */
  @NonNull
  public static FragmentOperationCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the new root, not the parent, reaches bind; attaching
   * happens by addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentOperationCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_operation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so if op_recycler_view is absent the exception names it, not
   * op_container_ly.
   */
  @NonNull
  public static FragmentOperationCategoryBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
      id = R.id.op_container_ly;
      LinearLayout opContainerLy = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (opContainerLy == null) {
        break missingId;
      }

      id = R.id.op_recycler_view;
      RecyclerView opRecyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (opRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout.
      return new FragmentOperationCategoryBinding((FrameLayout) rootView, opContainerLy,
          opRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
