/*
 * Binds two RecyclerViews and one RelativeLayout from fragment_anim_type, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up the three children in turn. It
 * either builds the binding with all of them or throws for the first one not found.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_anim_typeBinding
 */
public final class FragmentAnimTypeBinding {
  /**
   * The root is exposed with its concrete type through getRootLayout and as a plain View through
   * getRoot.
   */
  private final LinearLayout rootView;

  public final RecyclerView animRecyclerView;

  public final RelativeLayout secondCatCv;

  public final RecyclerView secondCatRv;

  private FragmentAnimTypeBinding(LinearLayout rootView,
      RecyclerView animRecyclerView, RelativeLayout secondCatCv,
      RecyclerView secondCatRv) {
    this.rootView = rootView;
    this.animRecyclerView = animRecyclerView;
    this.secondCatCv = secondCatCv;
    this.secondCatRv = secondCatRv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAnimTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAnimTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Root is inflated detached even when attachToParent is true, and is added to parent only
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_anim_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAnimTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.anim_recycler_view;
      RecyclerView animRecyclerView = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (animRecyclerView == null) {
        break missingId;
      }

      // The view under this id must be a RelativeLayout or a subclass; otherwise the cast throws
      // ClassCastException.
      id = R.id.second_cat_cv;
      RelativeLayout secondCatCv = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (secondCatCv == null) {
        break missingId;
      }

      id = R.id.second_cat_rv;
      RecyclerView secondCatRv = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (secondCatRv == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new FragmentAnimTypeBinding((LinearLayout) rootView, animRecyclerView, secondCatCv,
          secondCatRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
