/*
 * Gives typed access to the sound effect layout: a root ConstraintLayout, two edit bar images, a
 * content frame and a name label. Both inflate overloads build the tree from
 * R.layout.layout_sound_effect and pass it to bind, which is the only place an instance is
 * created. bind also accepts a tree inflated elsewhere. Fields are set once and hold references
 * only.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutSoundEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditBarLeft;

  @NonNull
  public final ImageView ivEditBarRight;

  @NonNull
  public final FrameLayout soundEffectContentLy;

  @NonNull
  public final TextView soundEffectNameTv;

  private LayoutSoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditBarLeft, @NonNull ImageView ivEditBarRight,
      @NonNull FrameLayout soundEffectContentLy, @NonNull TextView soundEffectNameTv) {
    this.rootView = rootView;
    this.ivEditBarLeft = ivEditBarLeft;
    this.ivEditBarRight = ivEditBarRight;
    this.soundEffectContentLy = soundEffectContentLy;
    this.soundEffectNameTv = soundEffectNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next line, so the parent only supplies layout params and
    // bind receives the inflated root rather than the parent. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundEffectBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_edit_bar_left;
      ImageView ivEditBarLeft = rootView.findViewById(id);
      if (ivEditBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_edit_bar_right;
      ImageView ivEditBarRight = rootView.findViewById(id);
      if (ivEditBarRight == null) {
        break missingId;
      }

      id = R.id.sound_effect_content_ly;
      FrameLayout soundEffectContentLy = rootView.findViewById(id);
      if (soundEffectContentLy == null) {
        break missingId;
      }

      id = R.id.sound_effect_name_tv;
      TextView soundEffectNameTv = rootView.findViewById(id);
      if (soundEffectNameTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so no field is null. The cast requires the
      // layout's root to be a ConstraintLayout.
      return new LayoutSoundEffectBinding((ConstraintLayout) rootView, ivEditBarLeft,
          ivEditBarRight, soundEffectContentLy, soundEffectNameTv);
    }
    // id keeps the ID whose lookup broke out. If iv_edit_bar_right is missing, the message names
    // it, and sound_effect_content_ly and sound_effect_name_tv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
