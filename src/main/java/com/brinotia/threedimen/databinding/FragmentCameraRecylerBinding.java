/*
 * Binds the fragment_camera_recyler layout, a LinearLayout root holding one RecyclerView found
 * under camera_recycler_view. inflate builds the tree, attaches it to parent only on request, and
 * passes the root to bind, which requires that single child to be present.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCameraRecylerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cameraRecyclerView;

  private FragmentCameraRecylerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cameraRecyclerView) {
    this.rootView = rootView;
    this.cameraRecyclerView = cameraRecyclerView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent-derived layout params, no attach.
   */
  @NonNull
  public static FragmentCameraRecylerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and the addView below attaches instead. Passing true for
    // attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_camera_recyler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRecylerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report as missing is camera_recycler_view.
    missingId: {
      id = R.id.camera_recycler_view;
      RecyclerView cameraRecyclerView = ResourceUtils.findViewInGroup(rootView, id);
      if (cameraRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCameraRecylerBinding((LinearLayout) rootView, cameraRecyclerView);
    }
    // Builds a message such as Missing required view with ID: package:id/camera_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
