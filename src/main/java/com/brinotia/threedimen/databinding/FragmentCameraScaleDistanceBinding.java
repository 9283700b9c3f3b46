/*
 * Binds the fragment_camera_scale_distance layout: four RelativeLayout entries, distance1X through
 * distance4X, and a LinearLayout moveLl, all held as final public fields next to a private root.
 * Both inflate overloads funnel into bind, which resolves the five children in declaration order
 * and constructs the binding only after every lookup is non-null. The first absent view
 * short-circuits the remaining lookups and becomes the subject of a NullPointerException.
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

public final class FragmentCameraScaleDistanceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distance1X;

  @NonNull
  public final RelativeLayout distance2X;

  @NonNull
  public final RelativeLayout distance3X;

  @NonNull
  public final RelativeLayout distance4X;

  @NonNull
  public final LinearLayout moveLl;

  private FragmentCameraScaleDistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout distance1X, @NonNull RelativeLayout distance2X,
      @NonNull RelativeLayout distance3X, @NonNull RelativeLayout distance4X,
      @NonNull LinearLayout moveLl) {
    this.rootView = rootView;
    this.distance1X = distance1X;
    this.distance2X = distance2X;
    this.distance3X = distance3X;
    this.distance4X = distance4X;
    this.moveLl = moveLl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no layout
   * parameters from a container and stays detached.
   */
  @NonNull
  public static FragmentCameraScaleDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraScaleDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_scale_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraScaleDistanceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.distance_1X;
      // Each cast assumes the layout declares this class; a view with the ID but of another class
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout distance1X = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (distance1X == null) {
        break missingId;
      }

      id = R.id.distance_2X;
      RelativeLayout distance2X = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (distance2X == null) {
        break missingId;
      }

      id = R.id.distance_3X;
      RelativeLayout distance3X = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (distance3X == null) {
        break missingId;
      }

      id = R.id.distance_4X;
      RelativeLayout distance4X = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (distance4X == null) {
        break missingId;
      }

      id = R.id.move_ll;
      LinearLayout moveLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (moveLl == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root itself is not null-checked here,
      // only cast.
      return new FragmentCameraScaleDistanceBinding((RelativeLayout) rootView, distance1X,
          distance2X, distance3X, distance4X, moveLl);
    }
    // Example: if distance_3X is absent, distance1X and distance2X are found, id is left at
    // R.id.distance_3X, the break skips distance_4X and move_ll, and the message names
    // id/distance_3X.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
