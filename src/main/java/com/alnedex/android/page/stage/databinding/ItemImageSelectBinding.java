/*
 * Binds item_image_select, whose layout is a single ImageView with no children to look up, so the
 * binding only wraps the root.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemImageSelectBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemImageSelectBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ImageView itself, and addView attaches it if requested.
    View root = inflater.inflate(R.layout.item_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSelectBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only check is on the root itself, which fails with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemImageSelectBinding((ImageView) rootView);
  }
}
