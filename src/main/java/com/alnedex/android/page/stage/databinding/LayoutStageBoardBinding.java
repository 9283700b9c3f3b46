/*
 * Gives typed access to the stage board layout: a root ConstraintLayout with an action bar card,
 * content and toolbar frames, a BoardSurfaceView, a FixedRadioFrameLayout, and a delete tip image
 * with its frame. Inflating from R.layout.layout_stage_board always ends in bind. bind checks
 * seven child IDs in a fixed order and builds the binding only when every one resolves. Callers
 * read the child views through the final public fields and the root through getRoot.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout;
import com.alnedex.android.basics.ui.widget.RoundImageView;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView;

public final class LayoutStageBoardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView actionBarContainer;

  @NonNull
  public final FrameLayout boardContentContainer;

  @NonNull
  public final BoardSurfaceView boardSurfaceView;

  @NonNull
  public final FixedRadioFrameLayout boardViewContainer;

  @NonNull
  public final RoundImageView deleteTipIv;

  @NonNull
  public final FrameLayout deleteTipLayout;

  @NonNull
  public final FrameLayout toolbarFragmentLayout;

  private LayoutStageBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView actionBarContainer, @NonNull FrameLayout boardContentContainer,
      @NonNull BoardSurfaceView boardSurfaceView,
      @NonNull FixedRadioFrameLayout boardViewContainer, @NonNull RoundImageView deleteTipIv,
      @NonNull FrameLayout deleteTipLayout, @NonNull FrameLayout toolbarFragmentLayout) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.boardContentContainer = boardContentContainer;
    this.boardSurfaceView = boardSurfaceView;
    this.boardViewContainer = boardViewContainer;
    this.deleteTipIv = deleteTipIv;
    this.deleteTipLayout = deleteTipLayout;
    this.toolbarFragmentLayout = toolbarFragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStageBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStageBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. If it attached, it would return the parent
    // instead of the layout's root, and bind would search the wrong tree. The explicit addView
    // below does the attaching instead.
    View root = inflater.inflate(R.layout.layout_stage_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStageBoardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_bar_container;
      CardView actionBarContainer = rootView.findViewById(id);
      if (actionBarContainer == null) {
        break missingId;
      }

      id = R.id.board_content_container;
      FrameLayout boardContentContainer = rootView.findViewById(id);
      if (boardContentContainer == null) {
        break missingId;
      }

      id = R.id.board_surface_view;
      // The local's type forces a cast of the findViewById result. A view of another class under
      // board_surface_view throws ClassCastException here rather than the missing-view error.
      BoardSurfaceView boardSurfaceView = rootView.findViewById(id);
      if (boardSurfaceView == null) {
        break missingId;
      }

      id = R.id.board_view_container;
      FixedRadioFrameLayout boardViewContainer = rootView.findViewById(id);
      if (boardViewContainer == null) {
        break missingId;
      }

      id = R.id.delete_tip_iv;
      RoundImageView deleteTipIv = rootView.findViewById(id);
      if (deleteTipIv == null) {
        break missingId;
      }

      id = R.id.delete_tip_layout;
      FrameLayout deleteTipLayout = rootView.findViewById(id);
      if (deleteTipLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_fragment_layout;
      FrameLayout toolbarFragmentLayout = rootView.findViewById(id);
      if (toolbarFragmentLayout == null) {
        break missingId;
      }

      // All seven views resolved. The root cast requires the layout to start with a
      // ConstraintLayout.
      return new LayoutStageBoardBinding((ConstraintLayout) rootView, actionBarContainer,
          boardContentContainer, boardSurfaceView, boardViewContainer, deleteTipIv, deleteTipLayout,
          toolbarFragmentLayout);
    }
    // getResourceName turns the int left in id into a readable name ending in id/ and the entry
    // name, for example id/delete_tip_iv when that is the first lookup to fail. Views after it are
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
