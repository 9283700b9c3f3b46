/*
 * Wraps the views of the activity_ai_play layout, including a BoardSurfaceView and a
 * FixedRadioFrameLayout, behind final typed fields. Inflation produces the tree and defers to
 * bind, which resolves five required children by id and either constructs the holder or throws
 * with the resource name of the first id it could not find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView;

public final class ActivityAiPlayBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view's type must be LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiBlessDoneTv;

  @NonNull
  public final BoardSurfaceView boardSurfaceView;

  @NonNull
  public final FixedRadioFrameLayout boardViewContainer;

  @NonNull
  public final TextView recreateAiBlessTv;

  @NonNull
  public final View statusBarPlaceHolder;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ActivityAiPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView aiBlessDoneTv,
      @NonNull BoardSurfaceView boardSurfaceView,
      @NonNull FixedRadioFrameLayout boardViewContainer, @NonNull TextView recreateAiBlessTv,
      @NonNull View statusBarPlaceHolder) {
    this.rootView = rootView;
    this.aiBlessDoneTv = aiBlessDoneTv;
    this.boardSurfaceView = boardSurfaceView;
    this.boardViewContainer = boardViewContainer;
    this.recreateAiBlessTv = recreateAiBlessTv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced to false so the view is added, if at all, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_ai_play, parent, false);
    // Requires a non-null parent here; the one-argument inflate passes false and avoids this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ai_bless_done_tv;
      TextView aiBlessDoneTv = rootView.findViewById(id);
      if (aiBlessDoneTv == null) {
        break missingId;
      }

      id = R.id.board_surface_view;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      BoardSurfaceView boardSurfaceView = rootView.findViewById(id);
      if (boardSurfaceView == null) {
        break missingId;
      }

      id = R.id.board_view_container;
      FixedRadioFrameLayout boardViewContainer = rootView.findViewById(id);
      if (boardViewContainer == null) {
        break missingId;
      }

      id = R.id.recreate_ai_bless_tv;
      TextView recreateAiBlessTv = rootView.findViewById(id);
      if (recreateAiBlessTv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      return new ActivityAiPlayBinding((LinearLayout) rootView, aiBlessDoneTv, boardSurfaceView,
          boardViewContainer, recreateAiBlessTv, statusBarPlaceHolder);
    }
    // Only reached through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
