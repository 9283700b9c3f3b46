/*
 * Binds layout_input_choose_dialog: a LinearLayout root with two TextViews, confirmLeftTv and
 * confirmRightTv. Inflation ends in bind, which resolves the left one, then the right one. It
 * either returns a binding with both set or throws naming the first id it could not find.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class LayoutInputChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmLeftTv;

  @NonNull
  public final TextView confirmRightTv;

  private LayoutInputChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmLeftTv, @NonNull TextView confirmRightTv) {
    this.rootView = rootView;
    this.confirmLeftTv = confirmLeftTv;
    this.confirmRightTv = confirmRightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, so bind
    // receives the LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.layout_input_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputChooseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are absent, the break here leaves id as confirm_left_tv, so the message
      // reports that one.
      id = R.id.confirm_left_tv;
      TextView confirmLeftTv = rootView.findViewById(id);
      if (confirmLeftTv == null) {
        break missingId;
      }

      id = R.id.confirm_right_tv;
      TextView confirmRightTv = rootView.findViewById(id);
      if (confirmRightTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new LayoutInputChooseDialogBinding((LinearLayout) rootView, confirmLeftTv,
          confirmRightTv);
    }
    // getResourceName turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
