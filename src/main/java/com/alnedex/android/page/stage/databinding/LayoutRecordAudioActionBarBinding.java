/*
 * Binds the layout_record_audio_action_bar tree, holding its ConstraintLayout root, an ImageView
 * and a TextView. The inflate overloads create the tree and call bind. bind resolves both children
 * before it calls the private constructor, so neither field can be null.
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

public final class LayoutRecordAudioActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView doneBtn;

  private LayoutRecordAudioActionBarBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutRecordAudioActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the view is detached and unparented, and the caller must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so it returns the layout root that bind needs. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_record_audio_action_bar, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioActionBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // back_btn is checked first, so when both children are absent the exception names only
    // back_btn.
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

      // This cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutRecordAudioActionBarBinding((ConstraintLayout) rootView, backBtn, doneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
