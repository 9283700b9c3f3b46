/*
 * Wraps the inflated layout_prop_type view tree, holding its FrameLayout root and the RecyclerView
 * with ID element_recycler_view. Callers either use the inflate overloads, which both end in bind,
 * or call bind on an existing root. bind resolves the child once, so later access is a plain field
 * read.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutPropTypeBinding {
  private final FrameLayout rootView;

  public final RecyclerView elementRecyclerView;

  private LayoutPropTypeBinding(FrameLayout rootView,
      RecyclerView elementRecyclerView) {
    this.rootView = rootView;
    this.elementRecyclerView = elementRecyclerView;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static LayoutPropTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPropTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; attaching happens below only on
    // request, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_prop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPropTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.element_recycler_view;
      RecyclerView elementRecyclerView = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (elementRecyclerView == null) {
        break missingId;
      }

      return new LayoutPropTypeBinding((FrameLayout) rootView, elementRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
