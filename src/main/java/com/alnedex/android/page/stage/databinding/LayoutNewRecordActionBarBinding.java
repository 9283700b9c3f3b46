/*
 * Binds the layout_new_record_action_bar layout to typed fields: a ConstraintLayout root holding a
 * back ImageView and a done TextView. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up both children and builds the binding only when both exist.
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

public final class LayoutNewRecordActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView doneBtn;

  private LayoutNewRecordActionBarBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutNewRecordActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewRecordActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_record_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewRecordActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // back_btn is checked before done_btn, so if both are absent the exception names back_btn.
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

      // Casting fails with ClassCastException when rootView is not a ConstraintLayout, even if
      // both children were found.
      return new LayoutNewRecordActionBarBinding((ConstraintLayout) rootView, backBtn, doneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
