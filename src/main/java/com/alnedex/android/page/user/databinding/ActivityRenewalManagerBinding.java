/*
 * Binds the activity_renewal_manager layout, exposing a back ImageView and a status bar
 * placeholder beside the LinearLayout root. inflate loads the layout and calls bind. bind finds
 * both views under the root and builds the binding, or throws a NullPointerException naming the id
 * it could not find.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityRenewalManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View statusBarPlaceHolder;

  private ActivityRenewalManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull View statusBarPlaceHolder) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root is never attached and its XML layout parameters are
    // not applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_renewal_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      // findViewById also matches the root view itself, so a root carrying this id would satisfy
      // the check.
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so the constructor never receives null
      // views.
      return new ActivityRenewalManagerBinding((LinearLayout) rootView, backBtn,
          statusBarPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
