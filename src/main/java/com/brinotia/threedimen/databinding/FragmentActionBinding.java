/*
 * Binds the single RecyclerView of fragment_action, held in a FrameLayout root. inflate always
 * funnels into bind, which either returns a binding with a non-null actionRv or throws a
 * NullPointerException naming the absent id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_actionBinding
 */
public final class FragmentActionBinding {
  private final FrameLayout rootView;

  public final RecyclerView actionRv;

  private FragmentActionBinding(FrameLayout rootView, RecyclerView actionRv) {
    this.rootView = rootView;
    this.actionRv = actionRv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, so the flag below alone decides it. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActionBinding bind(View rootView) {
    int id;
    missingId: {
      // Even with one lookup, the labeled block keeps id set for the error message at the end.
      id = R.id.action_rv;
      RecyclerView actionRv = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (actionRv == null) {
        break missingId;
      }

      return new FragmentActionBinding((FrameLayout) rootView, actionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
