/*
 * Binds layout_video_time_info_kedu, whose root element is itself the ScaleView, so no child
 * lookup is needed and both the root and videoTimeScaleView refer to the same object.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.threedimen.R;
import com.brinotia.threedimen.widget.ScaleView;

public final class LayoutVideoTimeInfoKeduBinding {
  private final ScaleView rootView;

  public final ScaleView videoTimeScaleView;

  private LayoutVideoTimeInfoKeduBinding(ScaleView rootView,
      ScaleView videoTimeScaleView) {
    this.rootView = rootView;
    this.videoTimeScaleView = videoTimeScaleView;
  }

  public View getRoot() {
    return getRootView();
  }

  public ScaleView getRootView() {
    return rootView;
  }

  public static LayoutVideoTimeInfoKeduBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideoTimeInfoKeduBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_time_info_kedu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVideoTimeInfoKeduBinding bind(View rootView) {
    // With no lookup to fail on, this null check is the only validation; a non-null root that is
    // not a ScaleView fails with ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ScaleView videoTimeScaleView = (ScaleView) rootView;

    return new LayoutVideoTimeInfoKeduBinding((ScaleView) rootView, videoTimeScaleView);
  }
}
