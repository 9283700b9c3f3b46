/*
 * Gives typed access to the root ConstraintLayout of layout_preview_paragraph_toolbar and three of
 * its children: one TextView and two AppCompatImageViews. The inflate overloads create the tree
 * and delegate to bind. bind looks up each child by id, in field order, and only then calls the
 * private constructor. If a child is missing, bind throws a NullPointerException that names its
 * resource id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutPreviewParagraphToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView previewAllBtn;

  @NonNull
  public final AppCompatImageView redoPreviewBtn;

  @NonNull
  public final AppCompatImageView stopPreviewBtn;

  private LayoutPreviewParagraphToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView previewAllBtn, @NonNull AppCompatImageView redoPreviewBtn,
      @NonNull AppCompatImageView stopPreviewBtn) {
    this.rootView = rootView;
    this.previewAllBtn = previewAllBtn;
    this.redoPreviewBtn = redoPreviewBtn;
    this.stopPreviewBtn = stopPreviewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewParagraphToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so adding getRoot() to a hierarchy is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewParagraphToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself. The optional parent is used only to
    // build layout params.
    View root = inflater.inflate(R.layout.layout_preview_paragraph_toolbar, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true makes this addView call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewParagraphToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // The lookup order decides which id the exception reports. If both redo_preview_btn and
    // stop_preview_btn are absent, only redo_preview_btn is named, because the first break ends
    // the block.
    missingId: {
      id = R.id.preview_all_btn;
      TextView previewAllBtn = rootView.findViewById(id);
      if (previewAllBtn == null) {
        break missingId;
      }

      id = R.id.redo_preview_btn;
      AppCompatImageView redoPreviewBtn = rootView.findViewById(id);
      if (redoPreviewBtn == null) {
        break missingId;
      }

      id = R.id.stop_preview_btn;
      AppCompatImageView stopPreviewBtn = rootView.findViewById(id);
      if (stopPreviewBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutPreviewParagraphToolbarBinding((ConstraintLayout) rootView, previewAllBtn,
          redoPreviewBtn, stopPreviewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
