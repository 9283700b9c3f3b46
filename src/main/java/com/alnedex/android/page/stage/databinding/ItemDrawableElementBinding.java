/*
 * Binds item_drawable_element, a FrameLayout root with one ImageView found by ID. Both inflate
 * overloads delegate to bind, so a layout lacking that view fails the same way however the root
 * was obtained.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemDrawableElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView elementIv;

  private ItemDrawableElementBinding(@NonNull FrameLayout rootView, @NonNull ImageView elementIv) {
    this.rootView = rootView;
    this.elementIv = elementIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawableElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawableElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root for bind, and addView attaches it afterward
    // only when requested.
    View root = inflater.inflate(R.layout.item_drawable_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawableElementBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup sets id to R.id.element_iv, so that is the name reported when the block is
    // left by break.
    missingId: {
      id = R.id.element_iv;
      ImageView elementIv = (ImageView) rootView.findViewById(id);
      if (elementIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the cast is unchecked.
      return new ItemDrawableElementBinding((FrameLayout) rootView, elementIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
