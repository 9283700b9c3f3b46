/*
 * Wraps the dialog_common_single_choose layout, a ConstraintLayout holding a title TextView, a
 * RecyclerView and a confirm TextView. Callers get an instance from inflate, which hands the view
 * to bind. Bind checks the three ids in a fixed order and throws NullPointerException for the
 * first one that is absent, so every public field is set once bind returns.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class DialogCommonSingleChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogChooseConfirm;

  @NonNull
  public final RecyclerView dialogChooseRv;

  @NonNull
  public final TextView dialogTitleTv;

  private DialogCommonSingleChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogChooseConfirm, @NonNull RecyclerView dialogChooseRv,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogChooseConfirm = dialogChooseConfirm;
    this.dialogChooseRv = dialogChooseRv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. Attaching is done by hand
    // afterwards, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_common_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSingleChooseBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dialog_choose_confirm;
      TextView dialogChooseConfirm = rootView.findViewById(id);
      if (dialogChooseConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_choose_rv;
      RecyclerView dialogChooseRv = rootView.findViewById(id);
      if (dialogChooseRv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type throws
      // ClassCastException.
      return new DialogCommonSingleChooseBinding((ConstraintLayout) rootView, dialogChooseConfirm,
          dialogChooseRv, dialogTitleTv);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
