/*
 * Inflates or wraps the bone frame edit layout and exposes its six required child views as final
 * fields under a LinearLayout root. Both inflate overloads end in bind. bind looks up each view by
 * ID in a fixed order and builds the holder only once every view is found. Otherwise it throws an
 * exception naming the first absent ID. The fields are final and set only in the private
 * constructor, so after binding, callers read the views straight from the fields.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityBoneFrameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final FragmentContainerView lowStageBar;

  @NonNull
  public final FrameLayout stageBarContainer;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final FrameLayout transparentBar;

  private ActivityBoneFrameEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView collectTv,
      @NonNull FragmentContainerView lowStageBar, @NonNull FrameLayout stageBarContainer,
      @NonNull View statusBarPlaceHolder, @NonNull FrameLayout transparentBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.collectTv = collectTv;
    this.lowStageBar = lowStageBar;
    this.stageBarContainer = stageBarContainer;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.transparentBar = transparentBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoneFrameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so no parent layout params are applied and the root is not
    // attached anywhere. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoneFrameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the layout's own root comes back rather than the parent.
    // The parent still supplies layout params. Attaching is a separate step, and with
    // attachToParent true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bone_frame_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoneFrameEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the
    // view that was not found. For example, if back_btn is found but collect_tv is not, the block
    // exits at the second check with id set to R.id.collect_tv, and the later lookups never run.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = rootView.findViewById(id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.low_stage_bar;
      FragmentContainerView lowStageBar = rootView.findViewById(id);
      if (lowStageBar == null) {
        break missingId;
      }

      id = R.id.stage_bar_container;
      FrameLayout stageBarContainer = rootView.findViewById(id);
      if (stageBarContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.transparent_bar;
      FrameLayout transparentBar = rootView.findViewById(id);
      if (transparentBar == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though all six child lookups succeeded.
      return new ActivityBoneFrameEditBinding((LinearLayout) rootView, backBtn, collectTv,
          lowStageBar, stageBarContainer, statusBarPlaceHolder, transparentBar);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
