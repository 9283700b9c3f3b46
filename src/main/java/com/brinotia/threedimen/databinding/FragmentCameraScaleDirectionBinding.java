/*
 * Wraps the view tree of the fragment_camera_scale_direction layout and exposes its push and pull
 * image and row views as typed final fields. Callers either inflate the layout through one of the
 * two inflate overloads, both of which end in bind, or hand an already inflated root to bind
 * directly. bind resolves the four child views in a fixed order and builds the instance only when
 * all are present; otherwise it throws, so each view field of a returned binding came from a
 * non-null lookup.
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

public final class FragmentCameraScaleDirectionBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the passed root to RelativeLayout,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scalePullIv;

  @NonNull
  public final LinearLayout scalePullLl;

  @NonNull
  public final ImageView scalePushIv;

  @NonNull
  public final LinearLayout scalePushLl;

  private FragmentCameraScaleDirectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scalePullIv, @NonNull LinearLayout scalePullLl,
      @NonNull ImageView scalePushIv, @NonNull LinearLayout scalePushLl) {
    this.rootView = rootView;
    this.scalePullIv = scalePullIv;
    this.scalePullLl = scalePullLl;
    this.scalePushIv = scalePushIv;
    this.scalePushLl = scalePushLl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraScaleDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the parent is used only for layout parameters, then
   * adds the root itself when attachToParent is true; parent must then be non-null, or addView is
   * called on null.
   */
  @NonNull
  public static FragmentCameraScaleDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_scale_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraScaleDirectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.scale_pull_iv;
      ImageView scalePullIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (scalePullIv == null) {
        break missingId;
      }

      id = R.id.scale_pull_ll;
      LinearLayout scalePullLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (scalePullLl == null) {
        break missingId;
      }

      id = R.id.scale_push_iv;
      ImageView scalePushIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (scalePushIv == null) {
        break missingId;
      }

      id = R.id.scale_push_ll;
      LinearLayout scalePushLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (scalePushLl == null) {
        break missingId;
      }

      return new FragmentCameraScaleDirectionBinding((RelativeLayout) rootView, scalePullIv,
          scalePullLl, scalePushIv, scalePushLl);
    }
    // id still holds the constant whose lookup returned null; for example, if scale_push_iv is
    // missing, the message ends with id/scale_push_iv, since getResourceName yields the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
