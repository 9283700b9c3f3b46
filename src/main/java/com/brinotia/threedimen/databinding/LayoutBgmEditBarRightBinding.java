/*
 * Wraps an inflated layout whose root view is itself the only ImageView, exposing that one object
 * both as the root and as editBarLeftIv. Both inflate overloads end in bind, which casts the root
 * and passes the same instance to both fields.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;

public final class LayoutBgmEditBarRightBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView editBarLeftIv;

  @NonNull
  public static LayoutBgmEditBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutBgmEditBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bgm_edit_bar_right, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ImageView getRootView() {
    return rootView;
  }

  private LayoutBgmEditBarRightBinding(@NonNull ImageView rootView,
      @NonNull ImageView editBarLeftIv) {
    this.rootView = rootView;
    this.editBarLeftIv = editBarLeftIv;
  }

  @NonNull
  public static LayoutBgmEditBarRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root itself is cast, so a root that is not an ImageView
    // throws ClassCastException.
    ImageView editBarLeftIv = (ImageView) rootView;

    return new LayoutBgmEditBarRightBinding((ImageView) rootView, editBarLeftIv);
  }
}
