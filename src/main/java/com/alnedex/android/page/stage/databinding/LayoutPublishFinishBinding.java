/*
 * Binds a layout_publish_finish view tree whose root is a RelativeLayout, exposing three TextViews
 * and two RelativeLayouts as fields. The inflate overloads inflate the resource and then call
 * bind. bind checks each looked-up child before it calls the private constructor. One of the
 * exposed layouts is the root itself, not a separate child.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

/**
 * Both layoutPublishInfo and rootView refer to the same object, which bind sets up.
 */
public final class LayoutPublishFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView finishLabelTv;

  @NonNull
  public final RelativeLayout layoutPublishInfo;

  @NonNull
  public final RelativeLayout ovelRl;

  @NonNull
  public final TextView readVideoTv;

  @NonNull
  public final TextView shareVideoTv;

  private LayoutPublishFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView finishLabelTv, @NonNull RelativeLayout layoutPublishInfo,
      @NonNull RelativeLayout ovelRl, @NonNull TextView readVideoTv,
      @NonNull TextView shareVideoTv) {
    this.rootView = rootView;
    this.finishLabelTv = finishLabelTv;
    this.layoutPublishInfo = layoutPublishInfo;
    this.ovelRl = ovelRl;
    this.readVideoTv = readVideoTv;
    this.shareVideoTv = shareVideoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so root is the layout's top view. Any attachment happens
    // explicitly in the next step.
    View root = inflater.inflate(R.layout.layout_publish_finish, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true, or it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishFinishBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // The checks run in this order, and the first missing child's id becomes the exception
    // message. The block's return statement is the only way to exit without throwing.
    missingId: {
      id = R.id.finish_label_tv;
      TextView finishLabelTv = rootView.findViewById(id);
      if (finishLabelTv == null) {
        break missingId;
      }

      // This view is not searched by id, because it is the root view cast to RelativeLayout. It
      // can therefore never be missing, and it equals getRoot(). A root of another type throws
      // ClassCastException here.
      RelativeLayout layoutPublishInfo = (RelativeLayout) rootView;

      id = R.id.ovel_rl;
      RelativeLayout ovelRl = rootView.findViewById(id);
      if (ovelRl == null) {
        break missingId;
      }

      id = R.id.read_video_tv;
      TextView readVideoTv = rootView.findViewById(id);
      if (readVideoTv == null) {
        break missingId;
      }

      id = R.id.share_video_tv;
      TextView shareVideoTv = rootView.findViewById(id);
      if (shareVideoTv == null) {
        break missingId;
      }

      return new LayoutPublishFinishBinding((RelativeLayout) rootView, finishLabelTv,
          layoutPublishInfo, ovelRl, readVideoTv, shareVideoTv);
    }
    // The message names the last id assigned before the break, given in package:type/entry form by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
