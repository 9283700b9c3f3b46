/*
 * Inflates the dialog_single_choose layout and keeps typed references to its ConstraintLayout
 * root, two TextViews and a RecyclerView. Both inflate overloads end in bind, which looks up each
 * child by id and either returns a filled instance or throws an exception naming the first id it
 * could not find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class DialogSingleChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogChooseConfirm;

  @NonNull
  public final RecyclerView dialogChooseRv;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogSingleChooseBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params for
   * the root. Attaching is done by addView, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static DialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChooseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the id that failed. If the confirm
    // TextView is found but dialog_choose_rv is not, the exception names dialog_choose_rv and the
    // title is never looked up.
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

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogSingleChooseBinding((ConstraintLayout) rootView, dialogChooseConfirm,
          dialogChooseRv, dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
