/*
 * Binds the activity_protocol layout, whose LinearLayout root holds a card action bar, a back
 * image, a status bar placeholder and two text views. Callers get an instance only through the
 * inflate overloads or bind. inflate builds the tree and delegates to bind, which resolves the
 * five views by id and keeps them in final fields together with the root.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

/**
 * Every reference is final and set once in the private constructor, so a binding stays tied to the
 * tree it was built from, and a new tree needs a new inflate or bind.
 */
public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAgreementContent;

  private ActivityProtocolBinding(@NonNull LinearLayout rootView, @NonNull CardView actionBar,
      @NonNull ImageView backBtn, @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv,
      @NonNull TextView tvAgreementContent) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
    this.tvAgreementContent = tvAgreementContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, whether inflate produced it or a caller
    // passed it in.
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each of the five lookups, so after a break it holds exactly the id
    // whose lookup returned null.
    missingId: {
      id = R.id.action_bar;
      CardView actionBar = (CardView) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      TextView tvAgreementContent = (TextView) rootView.findViewById(id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      return new ActivityProtocolBinding((LinearLayout) rootView, actionBar, backBtn,
          statusBarPlaceHolder, titleTv, tvAgreementContent);
    }
    // getResourceName turns the numeric id into a package:type/entry name for a readable message,
    // for example package:id/tv_agreement_content when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
