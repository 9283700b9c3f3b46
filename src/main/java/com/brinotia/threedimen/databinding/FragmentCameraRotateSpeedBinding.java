/*
 * Binds the fragment_camera_rotate_speed layout to four RelativeLayout children under a
 * RelativeLayout root. Both inflate variants end in bind. bind fetches the children by id in the
 * order speed_03x, speed_07x, speed_10x, speed_15x and constructs the binding only when all four
 * are found.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCameraRotateSpeedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout speed03x;

  @NonNull
  public final RelativeLayout speed07x;

  @NonNull
  public final RelativeLayout speed10x;

  @NonNull
  public final RelativeLayout speed15x;

  /**
   * Private; bind calls it only after each of the four lookups has returned a view.
   */
  private FragmentCameraRotateSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout speed03x, @NonNull RelativeLayout speed07x,
      @NonNull RelativeLayout speed10x, @NonNull RelativeLayout speed15x) {
    this.rootView = rootView;
    this.speed03x = speed03x;
    this.speed07x = speed07x;
    this.speed10x = speed10x;
    this.speed15x = speed15x;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with a null parent and no attach.
   */
  @NonNull
  public static FragmentCameraRotateSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRotateSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attachToRoot is false. Attaching is done by addView
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_camera_rotate_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRotateSpeedBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw below can name exactly the view that failed.
    int id;
    missingId: {
      // The first null result breaks out immediately. For example, if speed_07x and speed_15x are
      // both absent, only speed_07x is reported.
      id = R.id.speed_03x;
      RelativeLayout speed03x = ResourceUtils.findViewInGroup(rootView, id);
      if (speed03x == null) {
        break missingId;
      }

      id = R.id.speed_07x;
      RelativeLayout speed07x = ResourceUtils.findViewInGroup(rootView, id);
      if (speed07x == null) {
        break missingId;
      }

      id = R.id.speed_10x;
      RelativeLayout speed10x = ResourceUtils.findViewInGroup(rootView, id);
      if (speed10x == null) {
        break missingId;
      }

      id = R.id.speed_15x;
      RelativeLayout speed15x = ResourceUtils.findViewInGroup(rootView, id);
      if (speed15x == null) {
        break missingId;
      }

      // Every child here is a RelativeLayout, and the root must be one as well, or this cast
      // throws ClassCastException.
      return new FragmentCameraRotateSpeedBinding((RelativeLayout) rootView, speed03x, speed07x,
          speed10x, speed15x);
    }
    // Turns the numeric id into a readable package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
