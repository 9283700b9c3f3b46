/*
 * Gives typed access to the views of the layout_user_info_vip_info layout. inflate builds that
 * tree and hands its root to bind, which looks up seven required children by id in a fixed order
 * and throws on the first one missing. When all are present, bind stores them, with the root cast
 * to LinearLayout, in a new instance. Each child is held as its concrete type: five LinearLayout
 * containers, one ImageView and one TextView.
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
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class LayoutUserInfoVipInfoBinding implements ViewBinding {
  /**
   * Handed out by getRoot; it must be a LinearLayout, or the cast in bind throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout foreverVipBtnLayout;

  @NonNull
  public final LinearLayout noneVipBtnLayout;

  @NonNull
  public final ImageView openIconIv;

  @NonNull
  public final LinearLayout vipBtnLayout;

  @NonNull
  public final LinearLayout vipClickBar;

  @NonNull
  public final LinearLayout vipContentLayout;

  @NonNull
  public final TextView vipLeftDayTv;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private LayoutUserInfoVipInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foreverVipBtnLayout, @NonNull LinearLayout noneVipBtnLayout,
      @NonNull ImageView openIconIv, @NonNull LinearLayout vipBtnLayout,
      @NonNull LinearLayout vipClickBar, @NonNull LinearLayout vipContentLayout,
      @NonNull TextView vipLeftDayTv) {
    this.rootView = rootView;
    this.foreverVipBtnLayout = foreverVipBtnLayout;
    this.noneVipBtnLayout = noneVipBtnLayout;
    this.openIconIv = openIconIv;
    this.vipBtnLayout = vipBtnLayout;
    this.vipClickBar = vipClickBar;
    this.vipContentLayout = vipContentLayout;
    this.vipLeftDayTv = vipLeftDayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the root's layout attributes are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so this returns the inflated root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_user_info_vip_info, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoVipInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Breaking out skips the return and leaves id holding the view that was not found; for
    // example, a tree lacking vip_click_bar reports that id even if later ids are missing too.
    missingId: {
      id = R.id.forever_vip_btn_layout;
      LinearLayout foreverVipBtnLayout = rootView.findViewById(id);
      if (foreverVipBtnLayout == null) {
        break missingId;
      }

      id = R.id.none_vip_btn_layout;
      LinearLayout noneVipBtnLayout = rootView.findViewById(id);
      if (noneVipBtnLayout == null) {
        break missingId;
      }

      id = R.id.open_icon_iv;
      ImageView openIconIv = rootView.findViewById(id);
      if (openIconIv == null) {
        break missingId;
      }

      id = R.id.vip_btn_layout;
      LinearLayout vipBtnLayout = rootView.findViewById(id);
      if (vipBtnLayout == null) {
        break missingId;
      }

      id = R.id.vip_click_bar;
      LinearLayout vipClickBar = rootView.findViewById(id);
      if (vipClickBar == null) {
        break missingId;
      }

      id = R.id.vip_content_layout;
      LinearLayout vipContentLayout = rootView.findViewById(id);
      if (vipContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_left_day_tv;
      TextView vipLeftDayTv = rootView.findViewById(id);
      if (vipLeftDayTv == null) {
        break missingId;
      }

      return new LayoutUserInfoVipInfoBinding((LinearLayout) rootView, foreverVipBtnLayout,
          noneVipBtnLayout, openIconIv, vipBtnLayout, vipClickBar, vipContentLayout, vipLeftDayTv);
    }
    // getResourceName gives the package:id/entry form, so the message names the absent view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
