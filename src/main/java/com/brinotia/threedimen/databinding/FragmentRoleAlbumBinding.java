/*
 * Gives typed references to the three views of the fragment_role_album layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind. bind resolves each
 * view by ID and only then creates the binding, so a binding never holds a null field.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentRoleAlbumBinding {
  /**
   * A LinearLayout, unlike the FrameLayout roots of the other bindings here; bind's cast requires
   * the layout's top element to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout secondCatCv;

  @NonNull
  public final RecyclerView secondCatRv;

  private FragmentRoleAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout secondCatCv,
      @NonNull RecyclerView secondCatRv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.secondCatCv = secondCatCv;
    this.secondCatRv = secondCatRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving attachment and LayoutParams to the caller.
   */
  @NonNull
  public static FragmentRoleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with false so its result is the layout root, not the parent; attaching is
   * done by addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentRoleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_role_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the ID being checked, so a missing second_cat_cv, for example, is the name reported
   * while second_cat_rv is never looked up.
   */
  @NonNull
  public static FragmentRoleAlbumBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_cat_cv;
      RelativeLayout secondCatCv = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (secondCatCv == null) {
        break missingId;
      }

      id = R.id.second_cat_rv;
      RecyclerView secondCatRv = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (secondCatRv == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout.
      return new FragmentRoleAlbumBinding((LinearLayout) rootView, recyclerView, secondCatCv,
          secondCatRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
