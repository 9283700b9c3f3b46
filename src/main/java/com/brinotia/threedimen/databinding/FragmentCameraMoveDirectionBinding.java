/*
 * Binds the fragment_camera_move_direction layout to typed final fields: four ImageView and four
 * LinearLayout children under a RelativeLayout root. Callers get an instance only through the
 * static methods. inflate builds the view tree and passes its root to bind, and bind also accepts
 * a tree inflated elsewhere. bind resolves every child by resource id in a fixed order and builds
 * the object only when all eight lookups return a view. Otherwise it throws, naming the first id
 * that was not found.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCameraMoveDirectionBinding {
  /**
   * The root is kept private and exposed only through getRoot and getRootLayout, which both return
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moveDownIv;

  @NonNull
  public final LinearLayout moveDownLl;

  @NonNull
  public final ImageView moveLeftIv;

  @NonNull
  public final LinearLayout moveLeftLl;

  @NonNull
  public final ImageView moveRightIv;

  @NonNull
  public final LinearLayout moveRightLl;

  @NonNull
  public final ImageView moveUpIv;

  @NonNull
  public final LinearLayout moveUpLl;

  /**
   * Private, so bind is the only way to create an instance; bind passes only non-null views here.
   */
  private FragmentCameraMoveDirectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moveDownIv, @NonNull LinearLayout moveDownLl,
      @NonNull ImageView moveLeftIv, @NonNull LinearLayout moveLeftLl,
      @NonNull ImageView moveRightIv, @NonNull LinearLayout moveRightLl,
      @NonNull ImageView moveUpIv, @NonNull LinearLayout moveUpLl) {
    this.rootView = rootView;
    this.moveDownIv = moveDownIv;
    this.moveDownLl = moveDownLl;
    this.moveLeftIv = moveLeftIv;
    this.moveLeftLl = moveLeftLl;
    this.moveRightIv = moveRightIv;
    this.moveRightLl = moveRightLl;
    this.moveUpIv = moveUpIv;
    this.moveUpLl = moveUpLl;
  }

  /**
   * Returns the root typed as plain View, for callers that need only the View contract, such as a
   * fragment returning it from onCreateView.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentCameraMoveDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraMoveDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build matching
    // layout params for the root, and the attach step is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_camera_move_direction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMoveDirectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. A successful run
    // never reaches the throw because the block ends in a return.
    missingId: {
      id = R.id.move_down_iv;
      ImageView moveDownIv = ResourceUtils.findViewInGroup(rootView, id);
      if (moveDownIv == null) {
        break missingId;
      }

      id = R.id.move_down_ll;
      LinearLayout moveDownLl = ResourceUtils.findViewInGroup(rootView, id);
      if (moveDownLl == null) {
        break missingId;
      }

      id = R.id.move_left_iv;
      ImageView moveLeftIv = ResourceUtils.findViewInGroup(rootView, id);
      if (moveLeftIv == null) {
        break missingId;
      }

      id = R.id.move_left_ll;
      LinearLayout moveLeftLl = ResourceUtils.findViewInGroup(rootView, id);
      if (moveLeftLl == null) {
        break missingId;
      }

      id = R.id.move_right_iv;
      ImageView moveRightIv = ResourceUtils.findViewInGroup(rootView, id);
      if (moveRightIv == null) {
        break missingId;
      }

      id = R.id.move_right_ll;
      LinearLayout moveRightLl = ResourceUtils.findViewInGroup(rootView, id);
      if (moveRightLl == null) {
        break missingId;
      }

      id = R.id.move_up_iv;
      ImageView moveUpIv = ResourceUtils.findViewInGroup(rootView, id);
      if (moveUpIv == null) {
        break missingId;
      }

      id = R.id.move_up_ll;
      LinearLayout moveUpLl = ResourceUtils.findViewInGroup(rootView, id);
      if (moveUpLl == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Any other root type fails with
      // ClassCastException here, after all eight lookups have passed.
      return new FragmentCameraMoveDirectionBinding((RelativeLayout) rootView, moveDownIv,
          moveDownLl, moveLeftIv, moveLeftLl, moveRightIv, moveRightLl, moveUpIv, moveUpLl);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/move_down_iv when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
