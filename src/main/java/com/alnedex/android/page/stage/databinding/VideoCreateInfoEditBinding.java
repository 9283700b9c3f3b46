/*
 * Binds the video_create_info_edit layout, a ConstraintLayout holding three TextViews, two
 * BubbleSeekBar controls and an ImageView, to typed final fields. Callers either inflate through
 * an inflate overload, which delegates to bind, or call bind on an existing root. bind looks up
 * six ids in turn, and the private constructor stores what it found. Once built, the binding keeps
 * strong references to these views for as long as the caller holds it.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.xw.repo.BubbleSeekBar;

public final class VideoCreateInfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rationalLabel;

  @NonNull
  public final BubbleSeekBar rationalSeekBar;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final BubbleSeekBar sizeSeekBar;

  @NonNull
  public final TextView watermarkLabel;

  @NonNull
  public final ImageView watermarkSwitch;

  private VideoCreateInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rationalLabel, @NonNull BubbleSeekBar rationalSeekBar,
      @NonNull TextView sizeLabel, @NonNull BubbleSeekBar sizeSeekBar,
      @NonNull TextView watermarkLabel, @NonNull ImageView watermarkSwitch) {
    this.rootView = rootView;
    this.rationalLabel = rationalLabel;
    this.rationalSeekBar = rationalSeekBar;
    this.sizeLabel = sizeLabel;
    this.sizeSeekBar = sizeSeekBar;
    this.watermarkLabel = watermarkLabel;
    this.watermarkSwitch = watermarkSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCreateInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and not attaching. The root gets no layout
    // params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCreateInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_create_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCreateInfoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rational_label;
      TextView rationalLabel = rootView.findViewById(id);
      if (rationalLabel == null) {
        break missingId;
      }

      id = R.id.rational_seek_bar;
      // BubbleSeekBar comes from an external library. The generic findViewById lets it be assigned
      // directly, and a view of another type under this id throws ClassCastException here.
      BubbleSeekBar rationalSeekBar = rootView.findViewById(id);
      if (rationalSeekBar == null) {
        break missingId;
      }

      id = R.id.size_label;
      TextView sizeLabel = rootView.findViewById(id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.size_seek_bar;
      BubbleSeekBar sizeSeekBar = rootView.findViewById(id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.watermark_label;
      TextView watermarkLabel = rootView.findViewById(id);
      if (watermarkLabel == null) {
        break missingId;
      }

      id = R.id.watermark_switch;
      ImageView watermarkSwitch = rootView.findViewById(id);
      if (watermarkSwitch == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. Any earlier null jumps past this return to the
      // exception below.
      return new VideoCreateInfoEditBinding((ConstraintLayout) rootView, rationalLabel,
          rationalSeekBar, sizeLabel, sizeSeekBar, watermarkLabel, watermarkSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
