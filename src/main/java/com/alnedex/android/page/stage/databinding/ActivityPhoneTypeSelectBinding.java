/*
 * Binds the phone type selection layout: a RelativeLayout action bar with a back image and title,
 * two RecyclerViews for brands and models, and a placeholder view, all under a LinearLayout root.
 * The inflate overloads route the inflated root into bind. bind resolves the six IDs in a fixed
 * order and builds the holder only when every view is present. If any view is missing, bind throws
 * a NullPointerException naming the first absent ID.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityPhoneTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView phoneBrandRv;

  @NonNull
  public final RecyclerView phoneModelRv;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor stores the references as given. bind is its only caller and has already
   * rejected any null view.
   */
  private ActivityPhoneTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView backBtn,
      @NonNull RecyclerView phoneBrandRv, @NonNull RecyclerView phoneModelRv,
      @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.phoneBrandRv = phoneBrandRv;
    this.phoneModelRv = phoneModelRv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent and no attachment, so the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root that bind expects.
    // The separate addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      // Here back_btn is read as an ImageView. The same ID is bound as an ImageButton elsewhere in
      // this package, and because ImageButton extends ImageView, either widget satisfies this
      // lookup.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.phone_brand_rv;
      // The two RecyclerViews are looked up separately. If phone_brand_rv is missing, id stays at
      // that ID and phone_model_rv is never searched.
      RecyclerView phoneBrandRv = rootView.findViewById(id);
      if (phoneBrandRv == null) {
        break missingId;
      }

      id = R.id.phone_model_rv;
      RecyclerView phoneModelRv = rootView.findViewById(id);
      if (phoneModelRv == null) {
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

      // The root is cast to LinearLayout only after all six views are confirmed. A different root
      // type throws ClassCastException here.
      return new ActivityPhoneTypeSelectBinding((LinearLayout) rootView, actionBar, backBtn,
          phoneBrandRv, phoneModelRv, statusBarPlaceHolder, titleTv);
    }
    // id names the first unresolved view, and getResourceName renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
