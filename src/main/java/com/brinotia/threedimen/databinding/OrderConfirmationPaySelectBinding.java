/*
 * Binds order_confirmation_pay_select: a FrameLayout root with a close ImageView and two parallel
 * groups, ali and weixin, each made of a ConstraintLayout row, an icon, a title and a selection
 * ImageView. inflate adds the root to parent only on request and then calls bind, which resolves
 * all nine children by ID in a fixed order. Either every child is found and one binding object
 * holds them all, or bind throws and no binding is produced.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class OrderConfirmationPaySelectBinding {
  private final FrameLayout rootView;

  public final ImageView aliPayIcon;

  public final TextView aliPayTitle;

  public final ImageView paySelectCloseBtn;

  public final ImageView selectAliPay;

  public final ConstraintLayout selectAliPayLayout;

  public final ImageView selectWeixinPay;

  public final ConstraintLayout selectWeixinPayLayout;

  public final ImageView weixinPayIcon;

  public final TextView weixinPayTitle;

  private OrderConfirmationPaySelectBinding(FrameLayout rootView,
      ImageView aliPayIcon, TextView aliPayTitle,
      ImageView paySelectCloseBtn, ImageView selectAliPay,
      ConstraintLayout selectAliPayLayout, ImageView selectWeixinPay,
      ConstraintLayout selectWeixinPayLayout, ImageView weixinPayIcon,
      TextView weixinPayTitle) {
    this.rootView = rootView;
    this.aliPayIcon = aliPayIcon;
    this.aliPayTitle = aliPayTitle;
    this.paySelectCloseBtn = paySelectCloseBtn;
    this.selectAliPay = selectAliPay;
    this.selectAliPayLayout = selectAliPayLayout;
    this.selectWeixinPay = selectWeixinPay;
    this.selectWeixinPayLayout = selectWeixinPayLayout;
    this.weixinPayIcon = weixinPayIcon;
    this.weixinPayTitle = weixinPayTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static OrderConfirmationPaySelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderConfirmationPaySelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which here only uses parent for layout
    // parameters; adding is left to the explicit addView.
    View root = inflater.inflate(R.layout.order_confirmation_pay_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderConfirmationPaySelectBinding bind(View rootView) {
    int id;
    // The labeled block acts as a single exit: each lookup records its ID in id, and any null
    // result breaks out to the shared throw, so the reported ID is always the first one missing in
    // this order.
    missingId: {
      id = R.id.ali_pay_icon;
      ImageView aliPayIcon = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (aliPayIcon == null) {
        break missingId;
      }

      id = R.id.ali_pay_title;
      TextView aliPayTitle = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (aliPayTitle == null) {
        break missingId;
      }

      id = R.id.pay_select_close_btn;
      ImageView paySelectCloseBtn = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (paySelectCloseBtn == null) {
        break missingId;
      }

      // The lookups test presence and cast only; a view that exists under the ID but has a
      // different class fails with ClassCastException instead of the missing-ID message.
      id = R.id.select_ali_pay;
      ImageView selectAliPay = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (selectAliPay == null) {
        break missingId;
      }

      id = R.id.select_ali_pay_layout;
      ConstraintLayout selectAliPayLayout = (ConstraintLayout) ResourceUtils.findChildViewById(rootView, id);
      if (selectAliPayLayout == null) {
        break missingId;
      }

      id = R.id.select_weixin_pay;
      ImageView selectWeixinPay = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (selectWeixinPay == null) {
        break missingId;
      }

      id = R.id.select_weixin_pay_layout;
      ConstraintLayout selectWeixinPayLayout = (ConstraintLayout) ResourceUtils.findChildViewById(rootView, id);
      if (selectWeixinPayLayout == null) {
        break missingId;
      }

      id = R.id.weixin_pay_icon;
      ImageView weixinPayIcon = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (weixinPayIcon == null) {
        break missingId;
      }

      id = R.id.weixin_pay_title;
      TextView weixinPayTitle = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (weixinPayTitle == null) {
        break missingId;
      }

      // The lookups, fields and constructor parameters all follow the IDs in alphabetical order,
      // and the root cast requires the layout's top element to be a FrameLayout.
      return new OrderConfirmationPaySelectBinding((FrameLayout) rootView, aliPayIcon, aliPayTitle,
          paySelectCloseBtn, selectAliPay, selectAliPayLayout, selectWeixinPay,
          selectWeixinPayLayout, weixinPayIcon, weixinPayTitle);
    }
    // Reached only through a break; getResourceName maps the stored int ID back to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
