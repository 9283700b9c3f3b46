/*
 * Gives typed access to the talk edit layout: a RelativeLayout root holding an EditText and an
 * ImageView. Inflation from R.layout.layout_talk_edit always passes through bind, which resolves
 * both children before any binding exists.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutTalkEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires the view under edit_input_et to be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText editInputEt;

  @NonNull
  public final ImageView editPositionIv;

  private LayoutTalkEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInputEt,
      @NonNull ImageView editPositionIv) {
    this.rootView = rootView;
    this.editInputEt = editInputEt;
    this.editPositionIv = editPositionIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTalkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTalkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the RelativeLayout root that bind
    // casts. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_talk_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTalkEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_input_et;
      EditText editInputEt = rootView.findViewById(id);
      if (editInputEt == null) {
        break missingId;
      }

      id = R.id.edit_position_iv;
      ImageView editPositionIv = rootView.findViewById(id);
      if (editPositionIv == null) {
        break missingId;
      }

      return new LayoutTalkEditBinding((RelativeLayout) rootView, editInputEt, editPositionIv);
    }
    // If edit_input_et is missing, the search stops there and the message names it.
    // edit_position_iv is reported only when the first view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
