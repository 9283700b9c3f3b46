/*
 * Binds the fragment_camera_move_distance layout to typed fields: four RelativeLayout children and
 * one LinearLayout, all under a RelativeLayout root. Both inflate overloads end in bind. bind
 * fetches the five children by id in declaration order and constructs the binding only if none is
 * missing; otherwise it throws with the resource name of the missing id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCameraMoveDistanceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distance100;

  @NonNull
  public final RelativeLayout distance25;

  @NonNull
  public final RelativeLayout distance50;

  @NonNull
  public final RelativeLayout distance75;

  @NonNull
  public final LinearLayout moveLl;

  /**
   * Only bind calls this, after each of the five lookups has produced a view.
   */
  private FragmentCameraMoveDistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout distance100, @NonNull RelativeLayout distance25,
      @NonNull RelativeLayout distance50, @NonNull RelativeLayout distance75,
      @NonNull LinearLayout moveLl) {
    this.rootView = rootView;
    this.distance100 = distance100;
    this.distance25 = distance25;
    this.distance50 = distance50;
    this.distance75 = distance75;
    this.moveLl = moveLl;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraMoveDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraMoveDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, the
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_move_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMoveDistanceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value at the break is exactly the id that failed.
    int id;
    missingId: {
      // Lookups run in the order 100, 25, 50, 75, then move_ll. When several views are missing,
      // only the first in this order is reported.
      id = R.id.distance_100;
      RelativeLayout distance100 = ResourceUtils.findViewInGroup(rootView, id);
      if (distance100 == null) {
        break missingId;
      }

      id = R.id.distance_25;
      RelativeLayout distance25 = ResourceUtils.findViewInGroup(rootView, id);
      if (distance25 == null) {
        break missingId;
      }

      id = R.id.distance_50;
      RelativeLayout distance50 = ResourceUtils.findViewInGroup(rootView, id);
      if (distance50 == null) {
        break missingId;
      }

      id = R.id.distance_75;
      RelativeLayout distance75 = ResourceUtils.findViewInGroup(rootView, id);
      if (distance75 == null) {
        break missingId;
      }

      id = R.id.move_ll;
      LinearLayout moveLl = ResourceUtils.findViewInGroup(rootView, id);
      if (moveLl == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a RelativeLayout. Otherwise it throws
      // ClassCastException instead of the missing-view error.
      return new FragmentCameraMoveDistanceBinding((RelativeLayout) rootView, distance100,
          distance25, distance50, distance75, moveLl);
    }
    // The message joins the fixed prefix with a name such as package:id/distance_25.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
