/*
 * Binds order_confirmation_product_information: a FrameLayout root holding a close ImageView and a
 * RecyclerView. Both inflate overloads inflate without attaching, optionally add the root to
 * parent, and pass it to bind. bind resolves the two children by ID before constructing the
 * binding.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class OrderConfirmationProductInformationBinding {
  private final FrameLayout rootView;

  public final ImageView closeBtn;

  public final RecyclerView productInfomationRecyclerview;

  private OrderConfirmationProductInformationBinding(FrameLayout rootView,
      ImageView closeBtn, RecyclerView productInfomationRecyclerview) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.productInfomationRecyclerview = productInfomationRecyclerview;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static OrderConfirmationProductInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderConfirmationProductInformationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_confirmation_product_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderConfirmationProductInformationBinding bind(View rootView) {
    int id;
    // close_btn is checked first, so when both children are absent the exception names close_btn;
    // a found child is only kept once the second lookup also succeeds.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.product_infomation_recyclerview;
      RecyclerView productInfomationRecyclerview = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (productInfomationRecyclerview == null) {
        break missingId;
      }

      // Returning from inside the labeled block bypasses the throw, which runs only after a break
      // has left id at the missing view.
      return new OrderConfirmationProductInformationBinding((FrameLayout) rootView, closeBtn,
          productInfomationRecyclerview);
    }
    // The message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
