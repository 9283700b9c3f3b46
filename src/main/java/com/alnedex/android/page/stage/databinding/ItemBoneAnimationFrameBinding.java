/*
 * Binds item_bone_animation_frame, whose FrameLayout root holds two TextViews found by ID.
 * Inflating ends in bind, which throws an exception naming the first missing ID.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemBoneAnimationFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView frameDoneSign;

  @NonNull
  public final TextView frameIdTv;

  private ItemBoneAnimationFrameBinding(@NonNull FrameLayout rootView,
      @NonNull TextView frameDoneSign, @NonNull TextView frameIdTv) {
    this.rootView = rootView;
    this.frameDoneSign = frameDoneSign;
    this.frameIdTv = frameIdTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneAnimationFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneAnimationFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but returns the inflated root instead of the
    // parent, and addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_bone_animation_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneAnimationFrameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw after the block reports the ID that failed.
    // For example, it reports frame_id_tv when only frame_done_sign was found.
    missingId: {
      id = R.id.frame_done_sign;
      TextView frameDoneSign = (TextView) rootView.findViewById(id);
      if (frameDoneSign == null) {
        break missingId;
      }

      id = R.id.frame_id_tv;
      TextView frameIdTv = (TextView) rootView.findViewById(id);
      if (frameIdTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new ItemBoneAnimationFrameBinding((FrameLayout) rootView, frameDoneSign, frameIdTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
