/*
 * Binds the fragment_camera_rotate_angel layout to typed fields: four LinearLayout and four
 * ImageView children, paired by the same suffix, under a RelativeLayout root. Construction goes
 * through inflate, which hands the inflated root to bind, or through bind directly. bind looks up
 * all eight ids in a fixed order and creates the binding only when every one is found; otherwise
 * it throws with the first missing id's resource name.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCameraRotateAngelBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rotate180;

  @NonNull
  public final ImageView rotate180Iv;

  @NonNull
  public final LinearLayout rotate270;

  @NonNull
  public final ImageView rotate270Iv;

  @NonNull
  public final LinearLayout rotate360;

  @NonNull
  public final ImageView rotate360Iv;

  @NonNull
  public final LinearLayout rotate90;

  @NonNull
  public final ImageView rotate90Iv;

  /**
   * Reached only from bind, once all eight lookups have returned views, so every field is set
   * non-null.
   */
  private FragmentCameraRotateAngelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rotate180, @NonNull ImageView rotate180Iv,
      @NonNull LinearLayout rotate270, @NonNull ImageView rotate270Iv,
      @NonNull LinearLayout rotate360, @NonNull ImageView rotate360Iv,
      @NonNull LinearLayout rotate90, @NonNull ImageView rotate90Iv) {
    this.rootView = rootView;
    this.rotate180 = rotate180;
    this.rotate180Iv = rotate180Iv;
    this.rotate270 = rotate270;
    this.rotate270Iv = rotate270Iv;
    this.rotate360 = rotate360;
    this.rotate360Iv = rotate360Iv;
    this.rotate90 = rotate90;
    this.rotate90Iv = rotate90Iv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static FragmentCameraRotateAngelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRotateAngelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching to the addView below. That call needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_rotate_angel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRotateAngelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups alternate container then image: 180, 180_iv, 270, 270_iv, 360, 360_iv, 90, 90_iv. If
    // both rotate_270 and rotate_90_iv are absent, only rotate_270 is reported, because the first
    // break ends the block.
    missingId: {
      id = R.id.rotate_180;
      LinearLayout rotate180 = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate180 == null) {
        break missingId;
      }

      id = R.id.rotate_180_iv;
      ImageView rotate180Iv = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate180Iv == null) {
        break missingId;
      }

      id = R.id.rotate_270;
      LinearLayout rotate270 = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate270 == null) {
        break missingId;
      }

      id = R.id.rotate_270_iv;
      ImageView rotate270Iv = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate270Iv == null) {
        break missingId;
      }

      id = R.id.rotate_360;
      LinearLayout rotate360 = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate360 == null) {
        break missingId;
      }

      id = R.id.rotate_360_iv;
      ImageView rotate360Iv = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate360Iv == null) {
        break missingId;
      }

      id = R.id.rotate_90;
      LinearLayout rotate90 = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate90 == null) {
        break missingId;
      }

      id = R.id.rotate_90_iv;
      ImageView rotate90Iv = ResourceUtils.findViewInGroup(rootView, id);
      if (rotate90Iv == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout. Otherwise ClassCastException is thrown
      // here, even though every child was found.
      return new FragmentCameraRotateAngelBinding((RelativeLayout) rootView, rotate180, rotate180Iv,
          rotate270, rotate270Iv, rotate360, rotate360Iv, rotate90, rotate90Iv);
    }
    // id still holds the failed lookup. Its full resource name, for example ending in
    // id/rotate_360_iv, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
