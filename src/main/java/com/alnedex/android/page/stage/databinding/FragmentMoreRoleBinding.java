/*
 * Wraps the more-role layout: a LinearLayout root with one RecyclerView under
 * R.id.element_recycler_view. Each inflate overload creates the tree and calls bind. bind resolves
 * that single child and throws NullPointerException with its resource name if it is absent. Both
 * references are kept in final fields for the binding's lifetime.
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

public final class FragmentMoreRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView elementRecyclerView;

  private FragmentMoreRoleBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMoreRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching depends only on attachToParent. The parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_more_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreRoleBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block; the failure is handled inline.
    int id = R.id.element_recycler_view;
    RecyclerView elementRecyclerView = rootView.findViewById(id);
    if (elementRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentMoreRoleBinding((LinearLayout) rootView, elementRecyclerView);
  }
}
