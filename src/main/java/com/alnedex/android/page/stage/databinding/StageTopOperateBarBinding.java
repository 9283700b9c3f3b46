/*
 * Binds the stage_top_operate_bar layout, a LinearLayout root holding two TextViews, an inner
 * LinearLayout and an ImageView, each exposed as a final field. Both inflate overloads inflate the
 * layout and then delegate to bind. bind resolves each id and builds the binding through the
 * private constructor, and can be called alone on a root inflated elsewhere. Lookups run in a
 * fixed order, and the first absent id aborts with a NullPointerException.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class StageTopOperateBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paraSubmitTv;

  @NonNull
  public final LinearLayout videoCreateInfoLayout;

  @NonNull
  public final ImageView videoInfoPullIv;

  @NonNull
  public final TextView videoInfoSizeTipTv;

  private StageTopOperateBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paraSubmitTv, @NonNull LinearLayout videoCreateInfoLayout,
      @NonNull ImageView videoInfoPullIv, @NonNull TextView videoInfoSizeTipTv) {
    this.rootView = rootView;
    this.paraSubmitTv = paraSubmitTv;
    this.videoCreateInfoLayout = videoCreateInfoLayout;
    this.videoInfoPullIv = videoInfoPullIv;
    this.videoInfoSizeTipTv = videoInfoSizeTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageTopOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's layout
    // attributes take effect only once a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageTopOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stage_top_operate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageTopOperateBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.para_submit_tv;
      TextView paraSubmitTv = rootView.findViewById(id);
      if (paraSubmitTv == null) {
        break missingId;
      }

      id = R.id.video_create_info_layout;
      // findViewById's generic return type lets the result be assigned as a LinearLayout directly.
      // A view of another type under this id makes this assignment throw ClassCastException.
      LinearLayout videoCreateInfoLayout = rootView.findViewById(id);
      if (videoCreateInfoLayout == null) {
        break missingId;
      }

      id = R.id.video_info_pull_iv;
      ImageView videoInfoPullIv = rootView.findViewById(id);
      if (videoInfoPullIv == null) {
        break missingId;
      }

      id = R.id.video_info_size_tip_tv;
      TextView videoInfoSizeTipTv = rootView.findViewById(id);
      if (videoInfoSizeTipTv == null) {
        break missingId;
      }

      return new StageTopOperateBarBinding((LinearLayout) rootView, paraSubmitTv,
          videoCreateInfoLayout, videoInfoPullIv, videoInfoSizeTipTv);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable name for whichever of the four ids was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
