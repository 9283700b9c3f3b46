/*
 * Wraps the inflated player screen layout and exposes its ConstraintLayout root plus three
 * required child views: the frame image, a GridLayout and the custom 3D surface view. Both inflate
 * overloads end in bind, which looks up each child by its resource id in a fixed order. It builds
 * the instance only when all three are found, and otherwise throws a NullPointerException carrying
 * the name of the first id that was missing.
 */
package com.brinotia.pieces.template.player.three.dimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotia.pieces.template.player.three.dimen.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import androidx.viewbinding.ViewBindings;

public final class ActivityThressDimenTemplatePlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frameIv;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final Pieces3DSurfaceView pieces3dSurfaceView;

  private ActivityThressDimenTemplatePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frameIv, @NonNull GridLayout gridLayout,
      @NonNull Pieces3DSurfaceView pieces3dSurfaceView) {
    this.rootView = rootView;
    this.frameIv = frameIv;
    this.gridLayout = gridLayout;
    this.pieces3dSurfaceView = pieces3dSurfaceView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThressDimenTemplatePlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThressDimenTemplatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view by hand; a true flag with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.activity_thress_dimen_template_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThressDimenTemplatePlayerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.frame_iv;
      ImageView frameIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameIv == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.pieces3dSurfaceView;
      Pieces3DSurfaceView pieces3dSurfaceView =
          (Pieces3DSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (pieces3dSurfaceView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityThressDimenTemplatePlayerBinding((ConstraintLayout) rootView, frameIv,
          gridLayout, pieces3dSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
