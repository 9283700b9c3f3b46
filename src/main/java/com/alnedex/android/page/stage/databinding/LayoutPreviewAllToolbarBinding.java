/*
 * Wraps an inflated layout_preview_all_toolbar view tree in an object that holds typed references
 * to its root ConstraintLayout and seven child views. Both inflate overloads inflate the layout
 * resource and pass the result to bind. Callers can also call bind directly on a tree that is
 * already inflated. bind resolves every child before it calls the private constructor, so a
 * returned instance has all fields set.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutPreviewAllToolbarBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which ViewBinding requires. It is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addRecordBtn;

  @NonNull
  public final ProgressBar playProgressBar;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final ImageView startPreviewAllBtn;

  @NonNull
  public final ImageView stopPreviewAllBtn;

  private LayoutPreviewAllToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addRecordBtn, @NonNull ProgressBar playProgressBar,
      @NonNull TextView playTimeTv, @NonNull RelativeLayout playingLayout,
      @NonNull LinearLayout startLayout, @NonNull ImageView startPreviewAllBtn,
      @NonNull ImageView stopPreviewAllBtn) {
    this.rootView = rootView;
    this.addRecordBtn = addRecordBtn;
    this.playProgressBar = playProgressBar;
    this.playTimeTv = playTimeTv;
    this.playingLayout = playingLayout;
    this.startLayout = startLayout;
    this.startPreviewAllBtn = startPreviewAllBtn;
    this.stopPreviewAllBtn = stopPreviewAllBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewAllToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is neither given parent layout params nor attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewAllToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it returns the layout root rather than the parent. A
    // non-null parent only supplies layout params here. Attaching is done by hand below, so bind
    // still receives the root.
    View root = inflater.inflate(R.layout.layout_preview_all_toolbar, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewAllToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Each break leaves this labeled block with id still holding the id just tried, and control
    // falls through to the exception. The success path returns from inside the block. For example,
    // if play_time_tv is absent, id equals R.id.play_time_tv at the break, and the two earlier
    // lookups have already succeeded.
    missingId: {
      id = R.id.add_record_btn;
      TextView addRecordBtn = rootView.findViewById(id);
      if (addRecordBtn == null) {
        break missingId;
      }

      id = R.id.play_progress_bar;
      ProgressBar playProgressBar = rootView.findViewById(id);
      if (playProgressBar == null) {
        break missingId;
      }

      id = R.id.play_time_tv;
      TextView playTimeTv = rootView.findViewById(id);
      if (playTimeTv == null) {
        break missingId;
      }

      id = R.id.playing_layout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_preview_all_btn;
      ImageView startPreviewAllBtn = rootView.findViewById(id);
      if (startPreviewAllBtn == null) {
        break missingId;
      }

      id = R.id.stop_preview_all_btn;
      ImageView stopPreviewAllBtn = rootView.findViewById(id);
      if (stopPreviewAllBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the given view is not a ConstraintLayout, as
      // happens when the view comes from a different layout.
      return new LayoutPreviewAllToolbarBinding((ConstraintLayout) rootView, addRecordBtn,
          playProgressBar, playTimeTv, playingLayout, startLayout, startPreviewAllBtn,
          stopPreviewAllBtn);
    }
    // getResourceName returns the package:type/entry form, so the message names the view's id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
