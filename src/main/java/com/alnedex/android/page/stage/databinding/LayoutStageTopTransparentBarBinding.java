/*
 * Gives typed access to the transparent top bar layout: a LinearLayout root with a back
 * ImageButton and a FrameLayout for custom buttons. Inflation from
 * R.layout.layout_stage_top_transparent_bar always ends in bind, which resolves both children
 * before building the binding.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutStageTopTransparentBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final FrameLayout customBtnContainer;

  private LayoutStageTopTransparentBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull FrameLayout customBtnContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.customBtnContainer = customBtnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStageTopTransparentBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root. With no parent, the root's layout_* attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStageTopTransparentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the inflater returns the layout's own root for bind. The
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_stage_top_transparent_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStageTopTransparentBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.custom_btn_container;
      FrameLayout customBtnContainer = rootView.findViewById(id);
      if (customBtnContainer == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new LayoutStageTopTransparentBarBinding((LinearLayout) rootView, backBtn,
          customBtnContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException. For example, a tree without
    // custom_btn_container gives the message prefix followed by that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
