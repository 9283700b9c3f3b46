/*
 * Binds the bgm_bottom_selectbar layout, exposing its delete text view and back image view as
 * final fields. Both static inflate overloads end in bind, which finds each view by ID below the
 * root, and the constructor is reachable only from there, so a binding never holds a null view.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class BgmBottomSelectbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bgmDelete;

  @NonNull
  public final ImageView bgmSelectBack;

  private BgmBottomSelectbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bgmDelete, @NonNull ImageView bgmSelectBack) {
    this.rootView = rootView;
    this.bgmDelete = bgmDelete;
    this.bgmSelectBack = bgmSelectBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; it is the top of the inflated tree, not any parent
    // it was added to.
    return rootView;
  }

  @NonNull
  public static BgmBottomSelectbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgmBottomSelectbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed, as the single-argument inflate passes one; the root's layout
    // attributes then have no parent to build layout parameters against.
    View root = inflater.inflate(R.layout.bgm_bottom_selectbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgmBottomSelectbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.bgm_delete;
      TextView bgmDelete = (TextView) rootView.findViewById(id);
      if (bgmDelete == null) {
        break missingId;
      }

      id = R.id.bgm_select_back;
      ImageView bgmSelectBack = (ImageView) rootView.findViewById(id);
      if (bgmSelectBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, even
      // when both children were found.
      return new BgmBottomSelectbarBinding((LinearLayout) rootView, bgmDelete, bgmSelectBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
