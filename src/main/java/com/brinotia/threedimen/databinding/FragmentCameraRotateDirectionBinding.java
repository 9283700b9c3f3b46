/*
 * Binds the fragment_camera_rotate_direction layout to typed fields: two ImageView and two
 * LinearLayout children under a RelativeLayout root. inflate creates the view tree and delegates
 * to bind. bind resolves ccw_iv, ccw_ll, cw_iv and cw_ll in that order and builds the binding only
 * when all four exist, otherwise throwing NullPointerException with the missing id's name.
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

public final class FragmentCameraRotateDirectionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ccwIv;

  @NonNull
  public final LinearLayout ccwLl;

  @NonNull
  public final ImageView cwIv;

  @NonNull
  public final LinearLayout cwLl;

  /**
   * bind is the sole caller, and it passes four views that have each passed a null check.
   */
  private FragmentCameraRotateDirectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ccwIv, @NonNull LinearLayout ccwLl, @NonNull ImageView cwIv,
      @NonNull LinearLayout cwLl) {
    this.rootView = rootView;
    this.ccwIv = ccwIv;
    this.ccwLl = ccwLl;
    this.cwIv = cwIv;
    this.cwLl = cwLl;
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
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentCameraRotateDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRotateDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the attach happens below only on request. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_camera_rotate_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRotateDirectionBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this label, skipping the return so control lands on the throw.
    missingId: {
      id = R.id.ccw_iv;
      ImageView ccwIv = ResourceUtils.findViewInGroup(rootView, id);
      if (ccwIv == null) {
        break missingId;
      }

      id = R.id.ccw_ll;
      LinearLayout ccwLl = ResourceUtils.findViewInGroup(rootView, id);
      if (ccwLl == null) {
        break missingId;
      }

      id = R.id.cw_iv;
      ImageView cwIv = ResourceUtils.findViewInGroup(rootView, id);
      if (cwIv == null) {
        break missingId;
      }

      id = R.id.cw_ll;
      LinearLayout cwLl = ResourceUtils.findViewInGroup(rootView, id);
      if (cwLl == null) {
        break missingId;
      }

      // The root itself has to be a RelativeLayout. Another root type throws ClassCastException at
      // this cast.
      return new FragmentCameraRotateDirectionBinding((RelativeLayout) rootView, ccwIv, ccwLl, cwIv,
          cwLl);
    }
    // Produces the package:id/entry name of the last id tried, for example ending in id/cw_ll, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
