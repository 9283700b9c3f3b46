/*
 * Wraps the layout_path_action_bar layout in one holder exposing a back ImageView and a preview
 * TextView. inflate produces the view tree and delegates to bind. bind finds both children by id
 * inside that tree and casts the root to ConstraintLayout. A missing child stops it with a
 * NullPointerException naming the first absent id.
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

public final class LayoutPathActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView previewPathBtn;

  private LayoutPathActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView previewPathBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.previewPathBtn = previewPathBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPathActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPathActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root. Any attaching happens
    // through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_path_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPathActionBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // back_btn is checked before preview_path_btn, so when both are absent the message names
      // back_btn.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.preview_path_btn;
      TextView previewPathBtn = rootView.findViewById(id);
      if (previewPathBtn == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A root of the wrong type therefore throws
      // ClassCastException only when both children are present.
      return new LayoutPathActionBarBinding((ConstraintLayout) rootView, backBtn, previewPathBtn);
    }
    // id holds the value from whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
