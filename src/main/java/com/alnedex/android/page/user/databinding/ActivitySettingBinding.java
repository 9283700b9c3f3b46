/*
 * Binds the activity_setting layout, giving typed access to its action bar, back button, switch
 * and about rows, title and user name views under a LinearLayout root. inflate creates the tree
 * and passes it to bind. bind resolves ten ids in a fixed order, stops at the first missing one
 * and throws with its resource name. containerView is not looked up at all but is the root itself,
 * so it and getRoot return the same object.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout adviceFallbackLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout containerView;

  /**
   * hostSwitchView is kept as a plain View, so any widget type under host_switch_view passes bind.
   */
  @NonNull
  public final View hostSwitchView;

  /**
   * Declared as TextView and cast to it in bind, so the view under push_switch may be a TextView
   * or any subclass of it.
   */
  @NonNull
  public final TextView pushSwitch;

  @NonNull
  public final LinearLayout pushSwitchLayout;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout userAboutLayout;

  @NonNull
  public final TextView userNameTv;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull LinearLayout adviceFallbackLayout,
      @NonNull ImageView backBtn, @NonNull LinearLayout containerView,
      @NonNull View hostSwitchView, @NonNull TextView pushSwitch,
      @NonNull LinearLayout pushSwitchLayout, @NonNull View statusBarPlaceHolder,
      @NonNull TextView titleTv, @NonNull LinearLayout userAboutLayout,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adviceFallbackLayout = adviceFallbackLayout;
    this.backBtn = backBtn;
    this.containerView = containerView;
    this.hostSwitchView = hostSwitchView;
    this.pushSwitch = pushSwitch;
    this.pushSwitchLayout = pushSwitchLayout;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
    this.userAboutLayout = userAboutLayout;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. Attaching is done by addView so the
    // binding is returned either way, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ten ids are checked, action_bar first and user_name_tv last. When several are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.advice_fallback_layout;
      LinearLayout adviceFallbackLayout = (LinearLayout) rootView.findViewById(id);
      if (adviceFallbackLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // containerView needs no lookup or null check because it is the root cast to LinearLayout.
      // If the root is another type, this cast throws ClassCastException before any later id is
      // checked.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.host_switch_view;
      View hostSwitchView = rootView.findViewById(id);
      if (hostSwitchView == null) {
        break missingId;
      }

      id = R.id.push_switch;
      TextView pushSwitch = (TextView) rootView.findViewById(id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.push_switch_layout;
      LinearLayout pushSwitchLayout = (LinearLayout) rootView.findViewById(id);
      if (pushSwitchLayout == null) {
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

      id = R.id.user_about_layout;
      LinearLayout userAboutLayout = (LinearLayout) rootView.findViewById(id);
      if (userAboutLayout == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root cast here repeats the one made for containerView, so the first and fifth
      // arguments are the same view.
      return new ActivitySettingBinding((LinearLayout) rootView, actionBar, adviceFallbackLayout,
          backBtn, containerView, hostSwitchView, pushSwitch, pushSwitchLayout, statusBarPlaceHolder,
          titleTv, userAboutLayout, userNameTv);
    }
    // Reached only through a break, with id holding the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
