/*
 * Binds the item_shell_color_select layout, whose root is a single CircleImageView with no child
 * views. inflate and bind just wrap that root.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemShellColorSelectBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  private ItemShellColorSelectBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShellColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShellColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent gives the root layout parameters from it; the view is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shell_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShellColorSelectBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only case checked; a root that is not a
    // CircleImageView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemShellColorSelectBinding((CircleImageView) rootView);
  }
}
