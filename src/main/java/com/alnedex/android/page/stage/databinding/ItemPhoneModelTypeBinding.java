/*
 * Binds the item_phone_model_type layout: a LinearLayout root with one TextView child found by id.
 * inflate builds the view tree and passes it to bind, which throws NullPointerException with the
 * resource name when the TextView is absent. Otherwise bind returns an instance holding both
 * references.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemPhoneModelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneModelTv;

  private ItemPhoneModelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneModelTv) {
    this.rootView = rootView;
    this.phoneModelTv = phoneModelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneModelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneModelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise addView below is
    // called on null.
    View root = inflater.inflate(R.layout.item_phone_model_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneModelTypeBinding bind(@NonNull View rootView) {
    // Look up the required child; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.phone_model_tv;
      TextView phoneModelTv = rootView.findViewById(id);
      if (phoneModelTv == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is of another
      // type.
      return new ItemPhoneModelTypeBinding((LinearLayout) rootView, phoneModelTv);
    }
    // Here id can only be R.id.phone_model_tv, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
