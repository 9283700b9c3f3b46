/*
 * Gives typed access to the eight views of the activity_bind_phone layout and to its root
 * LinearLayout. bind searches the given root for each view by id in field order and builds the
 * binding once all are present. Otherwise it throws a NullPointerException naming the first absent
 * id. Both inflate overloads end in bind, so any of the three entry points yields the same checked
 * result.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.alnedex.android.page.user.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id actionBar, not action_bar, so the layout XML must use that exact id.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatButton bindBtn;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView errorTextTip;

  /**
   * Typed as MaterialButton; assigning the findViewById result fails with ClassCastException if
   * the view with that id is of another class.
   */
  @NonNull
  public final MaterialButton helpTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView requestCodeBtn;

  @NonNull
  public final View statusBarPlaceHolder;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull AppCompatButton bindBtn, @NonNull EditText codeEt,
      @NonNull TextView errorTextTip, @NonNull MaterialButton helpTv, @NonNull EditText phoneEt,
      @NonNull TextView requestCodeBtn, @NonNull View statusBarPlaceHolder) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bindBtn = bindBtn;
    this.codeEt = codeEt;
    this.errorTextTip = errorTextTip;
    this.helpTv = helpTv;
    this.phoneEt = phoneEt;
    this.requestCodeBtn = requestCodeBtn;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, then added by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The first id that is not found ends the block, and id keeps it for the message.
      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bind_btn;
      // Must be an AppCompatButton in the layout, or the assignment throws ClassCastException
      // instead of the missing-view error.
      AppCompatButton bindBtn = rootView.findViewById(id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.error_text_tip;
      TextView errorTextTip = rootView.findViewById(id);
      if (errorTextTip == null) {
        break missingId;
      }

      id = R.id.help_tv;
      MaterialButton helpTv = rootView.findViewById(id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.request_code_btn;
      TextView requestCodeBtn = rootView.findViewById(id);
      if (requestCodeBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, actionBar, bindBtn, codeEt,
          errorTextTip, helpTv, phoneEt, requestCodeBtn, statusBarPlaceHolder);
    }
    // Resolves the numeric id to its package:id/entry name, e.g. one ending in id/phone_et, for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
