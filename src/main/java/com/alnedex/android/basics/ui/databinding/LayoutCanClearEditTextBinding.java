/*
 * Binds layout_can_clear_edit_text: a FrameLayout root holding an ImageView, clearTextIv, and an
 * EditText, editText. The binding only exposes the two views and wires no listeners, so any link
 * between them is set up by the code that uses it. bind looks both up and throws naming the first
 * one that is absent.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class LayoutCanClearEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText editText;

  private LayoutCanClearEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearTextIv, @NonNull EditText editText) {
    this.rootView = rootView;
    this.clearTextIv = clearTextIv;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCanClearEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCanClearEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached first, so bind receives it before it is in parent, and addView
    // runs only on request.
    View root = inflater.inflate(R.layout.layout_can_clear_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCanClearEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clear_text_iv is checked before edit_text, so when both are absent the message names
      // clear_text_iv.
      id = R.id.clear_text_iv;
      ImageView clearTextIv = rootView.findViewById(id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new LayoutCanClearEditTextBinding((FrameLayout) rootView, clearTextIv, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
