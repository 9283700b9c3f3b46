/*
 * Gives typed access to the layout_bone_animation_action_bar layout: a ConstraintLayout root
 * holding a back image view and a save-animation text view. Both inflate methods reach bind, which
 * looks up each child by ID in turn and throws if one is missing; otherwise it builds an instance
 * whose references stay fixed.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutBoneAnimationActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView saveAnimationBtn;

  /**
   * Private so every instance comes from bind, after both views were found.
   */
  private LayoutBoneAnimationActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView saveAnimationBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.saveAnimationBtn = saveAnimationBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoneAnimationActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoneAnimationActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params without being attached. When
    // attachToParent is true the view is added below, so the parent must not be null then.
    View root = inflater.inflate(R.layout.layout_bone_animation_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoneAnimationActionBarBinding bind(@NonNull View rootView) {
    int id;
    // back_btn is checked before save_animation_btn; if both are absent, the exception names
    // back_btn, since id still holds that value when the block is left.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.save_animation_btn;
      TextView saveAnimationBtn = rootView.findViewById(id);
      if (saveAnimationBtn == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws a ClassCastException.
      return new LayoutBoneAnimationActionBarBinding((ConstraintLayout) rootView, backBtn,
          saveAnimationBtn);
    }
    // Resolves the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
