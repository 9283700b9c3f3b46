/*
 * Inflates the fragment_ai_play_page layout and keeps typed references to its FrameLayout root, an
 * ImageView, a BoardSurfaceView and the FixedRadioFrameLayout container. Both inflate overloads
 * end in bind. bind resolves bless_page_replay_iv, board_surface_view and board_view_container in
 * that order, and throws a NullPointerException naming the first one it cannot find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView;

public final class FragmentAiPlayPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blessPageReplayIv;

  @NonNull
  public final BoardSurfaceView boardSurfaceView;

  @NonNull
  public final FixedRadioFrameLayout boardViewContainer;

  /**
   * Private; bind is the only caller and passes three views it has already null-checked.
   */
  private FragmentAiPlayPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blessPageReplayIv, @NonNull BoardSurfaceView boardSurfaceView,
      @NonNull FixedRadioFrameLayout boardViewContainer) {
    this.rootView = rootView;
    this.blessPageReplayIv = blessPageReplayIv;
    this.boardSurfaceView = boardSurfaceView;
    this.boardViewContainer = boardViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPlayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to build layout params for the root. Attaching is a
   * separate addView call, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static FragmentAiPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_play_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPlayPageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so the exception names the first absent view. If the
    // ImageView and surface view are found but board_view_container is not, the message names
    // board_view_container.
    missingId: {
      id = R.id.bless_page_replay_iv;
      ImageView blessPageReplayIv = rootView.findViewById(id);
      if (blessPageReplayIv == null) {
        break missingId;
      }

      id = R.id.board_surface_view;
      BoardSurfaceView boardSurfaceView = rootView.findViewById(id);
      if (boardSurfaceView == null) {
        break missingId;
      }

      id = R.id.board_view_container;
      FixedRadioFrameLayout boardViewContainer = rootView.findViewById(id);
      if (boardViewContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new FragmentAiPlayPageBinding((FrameLayout) rootView, blessPageReplayIv,
          boardSurfaceView, boardViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
