/*
 * Binds the home 3D layout: a FrameLayout root holding a back ImageView, a Switch, a Button and a
 * Pieces3DSurfaceView. bind resolves the four children in order and throws with the resource name
 * of the first missing one. On success the root is stored both in the private rootView_ and in the
 * public rootView field.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutMyhome3dBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Switch cameraOperateSw;

  @NonNull
  public final Button cameraSwitch;

  @NonNull
  public final Pieces3DSurfaceView pieces3dSurfaceView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public static LayoutMyhome3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutMyhome3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument, false, keeps the inflater from attaching, so the root is added at most
    // once, by addView below.
    View root = inflater.inflate(R.layout.layout_myhome_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView_;
  }

  private LayoutMyhome3dBinding(@NonNull FrameLayout rootView_, @NonNull ImageView backBtn,
      @NonNull Switch cameraOperateSw, @NonNull Button cameraSwitch,
      @NonNull Pieces3DSurfaceView pieces3dSurfaceView, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.backBtn = backBtn;
    this.cameraOperateSw = cameraOperateSw;
    this.cameraSwitch = cameraSwitch;
    this.pieces3dSurfaceView = pieces3dSurfaceView;
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutMyhome3dBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.camera_operate_sw;
      // Switch here is the platform widget, so the view with this ID must be an
      // android.widget.Switch or a subclass; otherwise the cast throws.
      Switch cameraOperateSw = (Switch) ResourceUtils.findViewInGroup(rootView, id);
      if (cameraOperateSw == null) {
        break missingId;
      }

      id = R.id.camera_switch;
      Button cameraSwitch = (Button) ResourceUtils.findViewInGroup(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.pieces3dSurfaceView;
      Pieces3DSurfaceView pieces3dSurfaceView =
          (Pieces3DSurfaceView) ResourceUtils.findViewInGroup(rootView, id);
      if (pieces3dSurfaceView == null) {
        break missingId;
      }

      // Taken from the root after all lookups succeed, so it adds no failure case of its own.
      FrameLayout frameRoot = (FrameLayout) rootView;

      return new LayoutMyhome3dBinding((FrameLayout) rootView, backBtn, cameraOperateSw,
          cameraSwitch, pieces3dSurfaceView, frameRoot);
    }
    // If back_btn is missing, id still equals R.id.back_btn, and the three later lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
