/*
 * Wraps a text-entry layout with clear, close and confirm controls around an EditText, giving
 * typed access to each through final fields. Inflation and binding are split so an existing view
 * can be bound directly; bind looks up the four children in order and throws on the first one
 * absent, naming it.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearEdit;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText editText;

  private EditTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearEdit,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull EditText editText) {
    this.rootView = rootView;
    this.clearEdit = clearEdit;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, so bind receives the
    // RelativeLayout rather than the parent; a null parent is accepted here only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, the error
    // path below reads the id of exactly that view, e.g. confirm_tv if clear_edit and close_iv
    // were found but it was not.
    missingId: {
      id = R.id.clear_edit;
      ImageView clearEdit = rootView.findViewById(id);
      if (clearEdit == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // Reached only with all four views non-null; the root must be a RelativeLayout or the cast
      // throws.
      return new EditTextBinding((RelativeLayout) rootView, clearEdit, closeIv, confirmTv,
          editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
