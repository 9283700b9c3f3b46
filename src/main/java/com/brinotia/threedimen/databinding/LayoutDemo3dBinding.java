/*
 * Binds the 3D demo layout: a FrameLayout root with three Buttons, three SeekBars and a
 * Pieces3DSurfaceView. bind resolves the seven children by ID in declaration order and stops at
 * the first null. On success it builds the binding with the root stored twice: in the private
 * rootView_ returned by getRootView, and in the public rootView field. The fields are final, so a
 * binding always points at the views it was built from.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutDemo3dBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field below.
   * Both refer to the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final Button cameraSwitch;

  @NonNull
  public final Button loadBtn;

  @NonNull
  public final SeekBar mouthControl;

  @NonNull
  public final SeekBar mouthControlHeight;

  @NonNull
  public final SeekBar mouthControlSize;

  @NonNull
  public final Pieces3DSurfaceView pieces3dSurfaceView;

  /**
   * Public handle on the root view, the same instance that getRoot() and getRootView() return.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public static LayoutDemo3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutDemo3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is present, it only supplies layout params, because attachToParent is passed to
    // the inflater as false.
    View root = inflater.inflate(R.layout.layout_demo_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView_;
  }

  private LayoutDemo3dBinding(@NonNull FrameLayout rootView_, @NonNull Button cameraSwitch,
      @NonNull Button loadBtn, @NonNull SeekBar mouthControl,
      @NonNull SeekBar mouthControlHeight, @NonNull SeekBar mouthControlSize,
      @NonNull Pieces3DSurfaceView pieces3dSurfaceView, @NonNull FrameLayout rootView,
      @NonNull Button saveBtn) {
    this.rootView_ = rootView_;
    this.cameraSwitch = cameraSwitch;
    this.loadBtn = loadBtn;
    this.mouthControl = mouthControl;
    this.mouthControlHeight = mouthControlHeight;
    this.mouthControlSize = mouthControlSize;
    this.pieces3dSurfaceView = pieces3dSurfaceView;
    this.rootView = rootView;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static LayoutDemo3dBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_switch;
      Button cameraSwitch = (Button) ResourceUtils.findViewInGroup(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.load_btn;
      Button loadBtn = (Button) ResourceUtils.findViewInGroup(rootView, id);
      if (loadBtn == null) {
        break missingId;
      }

      id = R.id.mouthControl;
      SeekBar mouthControl = (SeekBar) ResourceUtils.findViewInGroup(rootView, id);
      if (mouthControl == null) {
        break missingId;
      }

      id = R.id.mouthControlHeight;
      SeekBar mouthControlHeight = (SeekBar) ResourceUtils.findViewInGroup(rootView, id);
      if (mouthControlHeight == null) {
        break missingId;
      }

      id = R.id.mouthControlSize;
      SeekBar mouthControlSize = (SeekBar) ResourceUtils.findViewInGroup(rootView, id);
      if (mouthControlSize == null) {
        break missingId;
      }

      // A view with this ID but a different class throws ClassCastException at the cast; it does
      // not reach the null check.
      id = R.id.pieces3dSurfaceView;
      Pieces3DSurfaceView pieces3dSurfaceView =
          (Pieces3DSurfaceView) ResourceUtils.findViewInGroup(rootView, id);
      if (pieces3dSurfaceView == null) {
        break missingId;
      }

      // This is cast from the root, not looked up, so no ID is assigned. If the save_btn lookup
      // that follows fails, it is still reported correctly.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.save_btn;
      Button saveBtn = (Button) ResourceUtils.findViewInGroup(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new LayoutDemo3dBinding((FrameLayout) rootView, cameraSwitch, loadBtn, mouthControl,
          mouthControlHeight, mouthControlSize, pieces3dSurfaceView, frameRoot, saveBtn);
    }
    // Example: if every lookup up to pieces3dSurfaceView succeeds but save_btn returns null, id is
    // R.id.save_btn here, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
