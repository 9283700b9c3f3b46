/*
 * Gives typed access to the layout_audio_action_bar layout: a ConstraintLayout root holding a back
 * image view and a done text view. Inflating and binding an existing view both go through bind,
 * which looks up each child by ID in a fixed order and throws if one is missing. The resulting
 * references stay the same for the life of the instance.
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

public final class LayoutAudioActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView doneBtn;

  /**
   * Private so that instances come only from bind, after both lookups have succeeded.
   */
  private LayoutAudioActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView doneBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.doneBtn = doneBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioActionBarBinding bind(@NonNull View rootView) {
    int id;
    // back_btn is checked before done_btn; if both are missing, the exception names back_btn,
    // because id still holds that value when the block is left.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws a ClassCastException.
      return new LayoutAudioActionBarBinding((ConstraintLayout) rootView, backBtn, doneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
