/*
 * Binds layout_choose_color_content: a LinearLayout root and six required children. These are two
 * LinearLayouts, a HorizontalColorPickView, two ImageViews and a FrameLayout. bind resolves them
 * one at a time in field order and stops at the first that is absent, so a returned binding has
 * all six set and an exception names exactly one missing id.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView;

public final class LayoutChooseColorContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomAlphaColorsLy;

  @NonNull
  public final LinearLayout bottomColorsLy;

  /**
   * Typed as the project's own HorizontalColorPickView, so the view under bottom_colors_pick must
   * be of that class or a subclass.
   */
  @NonNull
  public final HorizontalColorPickView bottomColorsPick;

  @NonNull
  public final ImageView colorsCancel;

  @NonNull
  public final ImageView colorsOk;

  @NonNull
  public final FrameLayout colorsTopLy;

  private LayoutChooseColorContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomAlphaColorsLy, @NonNull LinearLayout bottomColorsLy,
      @NonNull HorizontalColorPickView bottomColorsPick, @NonNull ImageView colorsCancel,
      @NonNull ImageView colorsOk, @NonNull FrameLayout colorsTopLy) {
    this.rootView = rootView;
    this.bottomAlphaColorsLy = bottomAlphaColorsLy;
    this.bottomColorsLy = bottomColorsLy;
    this.bottomColorsPick = bottomColorsPick;
    this.colorsCancel = colorsCancel;
    this.colorsOk = colorsOk;
    this.colorsTopLy = colorsTopLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseColorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseColorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout parameters; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_choose_color_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseColorContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the reported id. If bottom_colors_pick and colors_ok are both absent, the
      // third lookup breaks out with id still holding bottom_colors_pick, and colors_ok is never
      // checked.
      id = R.id.bottom_alpha_colors_ly;
      LinearLayout bottomAlphaColorsLy = rootView.findViewById(id);
      if (bottomAlphaColorsLy == null) {
        break missingId;
      }

      id = R.id.bottom_colors_ly;
      LinearLayout bottomColorsLy = rootView.findViewById(id);
      if (bottomColorsLy == null) {
        break missingId;
      }

      id = R.id.bottom_colors_pick;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // HorizontalColorPickView throws ClassCastException, not the missing-view exception.
      HorizontalColorPickView bottomColorsPick = rootView.findViewById(id);
      if (bottomColorsPick == null) {
        break missingId;
      }

      id = R.id.colors_cancel;
      ImageView colorsCancel = rootView.findViewById(id);
      if (colorsCancel == null) {
        break missingId;
      }

      id = R.id.colors_ok;
      ImageView colorsOk = rootView.findViewById(id);
      if (colorsOk == null) {
        break missingId;
      }

      id = R.id.colors_top_ly;
      FrameLayout colorsTopLy = rootView.findViewById(id);
      if (colorsTopLy == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to LinearLayout, which the layout's root
      // element must be.
      return new LayoutChooseColorContentBinding((LinearLayout) rootView, bottomAlphaColorsLy,
          bottomColorsLy, bottomColorsPick, colorsCancel, colorsOk, colorsTopLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
