/*
 * Inflates fragment_text_style_header and binds its FrameLayout root with a
 * HorizontalColorPickView found by id. The textStyleColorsHead field is the root view itself, so
 * it and getRoot return the same object. bind throws naming color_pick_view if that lookup fails,
 * and otherwise builds the binding.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.HorizontalColorPickView;
import com.alnedex.android.page.stage.R;

public final class FragmentTextStyleHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalColorPickView colorPickView;

  @NonNull
  public final FrameLayout textStyleColorsHead;

  private FragmentTextStyleHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalColorPickView colorPickView,
      @NonNull FrameLayout textStyleColorsHead) {
    this.rootView = rootView;
    this.colorPickView = colorPickView;
    this.textStyleColorsHead = textStyleColorsHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_text_style_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.color_pick_view;
      HorizontalColorPickView colorPickView = rootView.findViewById(id);
      if (colorPickView == null) {
        break missingId;
      }

      // There is no lookup here because the root is reused as textStyleColorsHead. This field
      // can't be missing, but the root must be a FrameLayout or the cast throws
      // ClassCastException.
      FrameLayout textStyleColorsHead = (FrameLayout) rootView;

      return new FragmentTextStyleHeaderBinding((FrameLayout) rootView, colorPickView,
          textStyleColorsHead);
    }
    // Only the color pick view can break out of the block, so id is color_pick_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
