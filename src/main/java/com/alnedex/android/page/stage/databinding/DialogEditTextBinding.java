/*
 * Binds dialog_edit_text, giving typed access to its text field, two image views and three text
 * views. bind looks up the six views one by one under the root, keeping in id the ID being
 * searched so the first miss can be named in the exception; inflate only builds and optionally
 * attaches the tree before delegating to bind. The fields are final and set once from checked
 * lookups, so a binding reflects the views present when it was created.
 */
package com.alnedex.android.page.stage.databinding;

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

import com.alnedex.android.page.stage.R;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearEdit;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView createHintTv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView randomBtn;

  /**
   * Parameter order matches the field order and bind's call; swapping two TextView or two
   * ImageView arguments would still compile but wire the wrong views.
   */
  private DialogEditTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearEdit,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull TextView createHintTv,
      @NonNull EditText editText, @NonNull TextView randomBtn) {
    this.rootView = rootView;
    this.clearEdit = clearEdit;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.createHintTv = createHintTv;
    this.editText = editText;
    this.randomBtn = randomBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's own RelativeLayout, since attach is false; attaching then
    // happens by hand through addView.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.clear_edit;
      ImageView clearEdit = (ImageView) rootView.findViewById(id);
      if (clearEdit == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.create_hint_tv;
      TextView createHintTv = (TextView) rootView.findViewById(id);
      if (createHintTv == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so if an ID appears more than once in the tree,
      // whichever matching view the search reaches first is bound.
      id = R.id.edit_text;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.random_btn;
      TextView randomBtn = (TextView) rootView.findViewById(id);
      if (randomBtn == null) {
        break missingId;
      }

      return new DialogEditTextBinding((RelativeLayout) rootView, clearEdit, closeIv, confirmTv,
          createHintTv, editText, randomBtn);
    }
    // Example: with every view present except random_btn, five lookups succeed, id ends as
    // R.id.random_btn and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
