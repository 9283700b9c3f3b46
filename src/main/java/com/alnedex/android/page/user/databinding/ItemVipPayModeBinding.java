/*
 * Maps the item_vip_pay_mode layout, rooted in a LinearLayout, onto ten typed views. Seven are
 * text views: title, subtitle, price, original price, discount and two giving texts. The other
 * three are the giving and original-price LinearLayouts and a ConstraintLayout. inflate builds the
 * tree and hands it to bind, which resolves all ten ids in field order and throws
 * NullPointerException naming the first missing one.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ItemVipPayModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView givingContentTv;

  @NonNull
  public final LinearLayout givingLayout;

  @NonNull
  public final TextView givingPrefixTv;

  @NonNull
  public final LinearLayout originPriceLayout;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final ConstraintLayout payInfoCl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Seven parameters are TextViews and two are LinearLayouts, so a swapped pair compiles without
   * error; the order must follow the constructor call at the end of bind.
   */
  private ItemVipPayModeBinding(@NonNull LinearLayout rootView, @NonNull TextView discountLabel,
      @NonNull TextView givingContentTv, @NonNull LinearLayout givingLayout,
      @NonNull TextView givingPrefixTv, @NonNull LinearLayout originPriceLayout,
      @NonNull TextView originPriceTv, @NonNull ConstraintLayout payInfoCl,
      @NonNull TextView priceTv, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.discountLabel = discountLabel;
    this.givingContentTv = givingContentTv;
    this.givingLayout = givingLayout;
    this.givingPrefixTv = givingPrefixTv;
    this.originPriceLayout = originPriceLayout;
    this.originPriceTv = originPriceTv;
    this.payInfoCl = payInfoCl;
    this.priceTv = priceTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, and the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root needed by bind's
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.item_vip_pay_mode, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPayModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById walks rootView's whole subtree, so a view is found at any depth, whichever
    // container in the layout holds it.
    missingId: {
      id = R.id.discount_label;
      TextView discountLabel = rootView.findViewById(id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.giving_content_tv;
      TextView givingContentTv = rootView.findViewById(id);
      if (givingContentTv == null) {
        break missingId;
      }

      id = R.id.giving_layout;
      LinearLayout givingLayout = rootView.findViewById(id);
      if (givingLayout == null) {
        break missingId;
      }

      id = R.id.giving_prefix_tv;
      TextView givingPrefixTv = rootView.findViewById(id);
      if (givingPrefixTv == null) {
        break missingId;
      }

      id = R.id.origin_price_layout;
      LinearLayout originPriceLayout = rootView.findViewById(id);
      if (originPriceLayout == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = rootView.findViewById(id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.pay_info_cl;
      // The ConstraintLayout cast happens at this assignment, so a view of another class with this
      // id throws ClassCastException before the null check.
      ConstraintLayout payInfoCl = rootView.findViewById(id);
      if (payInfoCl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemVipPayModeBinding((LinearLayout) rootView, discountLabel, givingContentTv,
          givingLayout, givingPrefixTv, originPriceLayout, originPriceTv, payInfoCl, priceTv,
          subTitleTv, titleTv);
    }
    // id is the failed lookup: if every id through price_tv resolves but sub_title_tv does not,
    // the message names sub_title_tv and title_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
