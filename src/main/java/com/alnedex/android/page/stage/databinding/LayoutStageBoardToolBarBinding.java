/*
 * Gives typed access to the stage board tool bar layout: a FrameLayout root holding three
 * ImageButtons for add element, screen direction toggle and camera list. Inflation from
 * R.layout.layout_stage_board_tool_bar flows into bind. bind resolves the buttons in that order
 * and throws on the first one absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutStageBoardToolBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton addElementBtn;

  @NonNull
  public final ImageButton screenDirectToggleBtn;

  @NonNull
  public final ImageButton showCameraListBtn;

  private LayoutStageBoardToolBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton addElementBtn, @NonNull ImageButton screenDirectToggleBtn,
      @NonNull ImageButton showCameraListBtn) {
    this.rootView = rootView;
    this.addElementBtn = addElementBtn;
    this.screenDirectToggleBtn = screenDirectToggleBtn;
    this.showCameraListBtn = showCameraListBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStageBoardToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStageBoardToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stage_board_tool_bar, parent, false);
    // attachToParent is applied here rather than by the inflater, so the inflated root, not the
    // parent, is what bind receives. This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStageBoardToolBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_element_btn;
      ImageButton addElementBtn = rootView.findViewById(id);
      if (addElementBtn == null) {
        break missingId;
      }

      id = R.id.screen_direct_toggle_btn;
      ImageButton screenDirectToggleBtn = rootView.findViewById(id);
      if (screenDirectToggleBtn == null) {
        break missingId;
      }

      id = R.id.show_camera_list_btn;
      ImageButton showCameraListBtn = rootView.findViewById(id);
      if (showCameraListBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. The three buttons are found before the root
      // type is checked, so a wrong root type only shows up after every lookup succeeds.
      return new LayoutStageBoardToolBarBinding((FrameLayout) rootView, addElementBtn,
          screenDirectToggleBtn, showCameraListBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
