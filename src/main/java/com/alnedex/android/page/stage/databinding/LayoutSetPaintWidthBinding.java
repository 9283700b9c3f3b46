/*
 * Binds the layout_set_paint_width tree, exposing its LinearLayout root, a PaintShowView and a
 * SeekBar. The inflate overloads inflate the resource and then call bind. bind confirms both
 * children exist before it calls the private constructor, so the fields are never null on a
 * returned instance.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.tool.ui.paint.PaintShowView;

public final class LayoutSetPaintWidthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaintShowView paintShowView;

  @NonNull
  public final SeekBar paintSizeSeekBar;

  private LayoutSetPaintWidthBinding(@NonNull LinearLayout rootView,
      @NonNull PaintShowView paintShowView, @NonNull SeekBar paintSizeSeekBar) {
    this.rootView = rootView;
    this.paintShowView = paintShowView;
    this.paintSizeSeekBar = paintSizeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetPaintWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller is responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetPaintWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the LinearLayout root itself, which bind expects.
    View root = inflater.inflate(R.layout.layout_set_paint_width, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPaintWidthBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // paint_show_view is checked before paint_size_seek_bar, so a layout missing both reports
    // paint_show_view.
    missingId: {
      id = R.id.paint_show_view;
      PaintShowView paintShowView = rootView.findViewById(id);
      if (paintShowView == null) {
        break missingId;
      }

      id = R.id.paint_size_seek_bar;
      SeekBar paintSizeSeekBar = rootView.findViewById(id);
      if (paintSizeSeekBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutSetPaintWidthBinding((LinearLayout) rootView, paintShowView,
          paintSizeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
