/*
 * Binds layout_videoedit_progress_scene: a RelativeLayout root with three LinearLayout children
 * whose IDs end in prop, role and scene. inflate inflates without attaching, optionally adds the
 * root to parent, and then calls bind, which must find all three children or throw.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutVideoeditProgressSceneBinding {
  private final RelativeLayout rootView;

  public final LinearLayout videoEditLevelonemenuProp;

  public final LinearLayout videoEditLevelonemenuRole;

  public final LinearLayout videoEditLevelonemenuScene;

  private LayoutVideoeditProgressSceneBinding(RelativeLayout rootView,
      LinearLayout videoEditLevelonemenuProp,
      LinearLayout videoEditLevelonemenuRole,
      LinearLayout videoEditLevelonemenuScene) {
    this.rootView = rootView;
    this.videoEditLevelonemenuProp = videoEditLevelonemenuProp;
    this.videoEditLevelonemenuRole = videoEditLevelonemenuRole;
    this.videoEditLevelonemenuScene = videoEditLevelonemenuScene;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static LayoutVideoeditProgressSceneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideoeditProgressSceneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below is the single attach point; with
    // attachToParent true and a null parent, addView raises NullPointerException.
    View root = inflater.inflate(R.layout.layout_videoedit_progress_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVideoeditProgressSceneBinding bind(View rootView) {
    int id;
    // The checks run prop, then role, then scene, and id is set before each lookup; if both role
    // and scene are absent, the break happens at role and the message names role.
    missingId: {
      id = R.id.video_edit_levelonemenu_prop;
      LinearLayout videoEditLevelonemenuProp = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (videoEditLevelonemenuProp == null) {
        break missingId;
      }

      id = R.id.video_edit_levelonemenu_role;
      LinearLayout videoEditLevelonemenuRole = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (videoEditLevelonemenuRole == null) {
        break missingId;
      }

      id = R.id.video_edit_levelonemenu_scene;
      LinearLayout videoEditLevelonemenuScene = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (videoEditLevelonemenuScene == null) {
        break missingId;
      }

      return new LayoutVideoeditProgressSceneBinding((RelativeLayout) rootView,
          videoEditLevelonemenuProp, videoEditLevelonemenuRole, videoEditLevelonemenuScene);
    }
    // Reached only by a break, so id names the missing view; getResourceName yields the name in
    // the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
