/*
 * Binds the common edit layout, a RelativeLayout root with one EditText and one ImageView, into
 * final fields. bind looks up the two children in order and throws, naming the missing ID, if
 * either lookup yields null. Both inflate overloads go through bind.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutCommomEditBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInputEt;

  @NonNull
  public final ImageView editPositionIv;

  @NonNull
  public static LayoutCommomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutCommomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_commom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private LayoutCommomEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editInputEt, @NonNull ImageView editPositionIv) {
    this.rootView = rootView;
    this.editInputEt = editInputEt;
    this.editPositionIv = editPositionIv;
  }

  @NonNull
  public static LayoutCommomEditBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, so the code after this block runs only when a required child was
    // not found.
    missingId: {
      id = R.id.edit_input_et;
      EditText editInputEt = (EditText) ResourceUtils.findViewInGroup(rootView, id);
      if (editInputEt == null) {
        break missingId;
      }

      id = R.id.edit_position_iv;
      ImageView editPositionIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (editPositionIv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new LayoutCommomEditBinding((RelativeLayout) rootView, editInputEt, editPositionIv);
    }
    // If edit_input_et is missing, id still equals R.id.edit_input_et, and the edit_position_iv
    // lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
