/*
 * Collects the eight named views of the activity_login layout and its root LinearLayout into one
 * immutable object. inflate creates the view tree and calls bind, which searches it for each view
 * by id. bind constructs the binding only when every view is found; otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found under the id actionBar, so the layout XML must use that exact id and view
   * class.
   */
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText codeEt;

  /**
   * Must be an AppCompatButton in the layout, or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView requestCodeBtn;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull ImageView backBtn, @NonNull EditText codeEt, @NonNull AppCompatButton loginBtn,
      @NonNull EditText phoneEt, @NonNull TextView requestCodeBtn,
      @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.codeEt = codeEt;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.requestCodeBtn = requestCodeBtn;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root is what reaches bind; a true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the one being tried, so a break reports
      // exactly that view.
      id = R.id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast to LinearLayout without a
      // check.
      return new ActivityLoginBinding((LinearLayout) rootView, actionBar, backBtn, codeEt, loginBtn,
          phoneEt, requestCodeBtn, statusBarPlaceHolder, titleTv);
    }
    // Converts the int id to its package:id/entry name, e.g. one ending in id/login_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
