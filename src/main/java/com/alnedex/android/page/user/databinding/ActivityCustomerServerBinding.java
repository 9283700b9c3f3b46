/*
 * Wraps the activity_customer_server layout in typed fields for its seven named views and its root
 * LinearLayout. inflate builds the layout and delegates to bind, which finds each view by id in a
 * fixed order. bind constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityCustomerServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout the action bar is a RelativeLayout, found under the id action_bar.
   */
  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Must be an ImageButton; a view of another class under back_btn causes a ClassCastException at
   * lookup.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView contactQqTv;

  @NonNull
  public final TextView contactWechatTv;

  /**
   * Kept as a plain View, so any view class under host_switch_view is accepted.
   */
  @NonNull
  public final View hostSwitchView;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; only bind calls it, with every argument already checked non-null.
   */
  private ActivityCustomerServerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton backBtn,
      @NonNull TextView contactQqTv, @NonNull TextView contactWechatTv,
      @NonNull View hostSwitchView, @NonNull View statusBarPlaceHolder,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.contactQqTv = contactQqTv;
    this.contactWechatTv = contactWechatTv;
    this.hostSwitchView = hostSwitchView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout root; the
    // parent is used only to resolve layout params and, if asked, for addView, which then needs it
    // non-null.
    View root = inflater.inflate(R.layout.activity_customer_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the view that was not found.
      id = R.id.action_bar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contact_qq_tv;
      TextView contactQqTv = rootView.findViewById(id);
      if (contactQqTv == null) {
        break missingId;
      }

      id = R.id.contact_wechat_tv;
      TextView contactWechatTv = rootView.findViewById(id);
      if (contactWechatTv == null) {
        break missingId;
      }

      id = R.id.host_switch_view;
      View hostSwitchView = rootView.findViewById(id);
      if (hostSwitchView == null) {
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

      // Reached only when all seven lookups succeed; casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new ActivityCustomerServerBinding((LinearLayout) rootView, actionBar, backBtn,
          contactQqTv, contactWechatTv, hostSwitchView, statusBarPlaceHolder, titleTv);
    }
    // getResourceName turns the int id into a package:id/entry string, e.g. one ending in
    // id/contact_qq_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
