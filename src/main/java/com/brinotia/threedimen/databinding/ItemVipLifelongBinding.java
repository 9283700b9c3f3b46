/*
 * Binds one inflated layout with a LinearLayout root and five required children (four text views
 * and one relative layout) into final fields. FragmentVipTypeChooseLayoutBinding also uses it for
 * its nested item. inflate creates the tree from its layout resource and forwards it to bind,
 * which resolves every child in a fixed order and either returns a fully populated instance or
 * throws. getRoot and getRootLayout expose the same root object, typed as View and as
 * LinearLayout.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class ItemVipLifelongBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lifelongPriceTv;

  @NonNull
  public final TextView lifelongTv;

  @NonNull
  public final TextView missionHintTv;

  @NonNull
  public final RelativeLayout payLifelongCl;

  @NonNull
  public final TextView payLifelongCountTv;

  private ItemVipLifelongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lifelongPriceTv, @NonNull TextView lifelongTv,
      @NonNull TextView missionHintTv, @NonNull RelativeLayout payLifelongCl,
      @NonNull TextView payLifelongCountTv) {
    this.rootView = rootView;
    this.lifelongPriceTv = lifelongPriceTv;
    this.lifelongTv = lifelongTv;
    this.missionHintTv = missionHintTv;
    this.payLifelongCl = payLifelongCl;
    this.payLifelongCountTv = payLifelongCountTv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemVipLifelongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root
    // comes back without them and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipLifelongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root itself, and the addView below attaches
    // it. Calling with a null parent and attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_vip_lifelong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipLifelongBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed check jump straight to the error path after it. The
    // success path returns from inside the block, so the code below it runs only on failure.
    missingId: {
      id = R.id.lifelong_price_tv;
      TextView lifelongPriceTv = ResourceUtils.findViewInGroup(rootView, id);
      if (lifelongPriceTv == null) {
        break missingId;
      }

      id = R.id.lifelong_tv;
      TextView lifelongTv = ResourceUtils.findViewInGroup(rootView, id);
      if (lifelongTv == null) {
        break missingId;
      }

      id = R.id.mission_hint_tv;
      TextView missionHintTv = ResourceUtils.findViewInGroup(rootView, id);
      if (missionHintTv == null) {
        break missingId;
      }

      id = R.id.pay_lifelong_cl;
      RelativeLayout payLifelongCl = ResourceUtils.findViewInGroup(rootView, id);
      if (payLifelongCl == null) {
        break missingId;
      }

      // This is the last lookup, so pay_lifelong_count_tv is reported only when the four earlier
      // ids were all found. If both it and mission_hint_tv are missing, mission_hint_tv is named.
      id = R.id.pay_lifelong_count_tv;
      TextView payLifelongCountTv = ResourceUtils.findViewInGroup(rootView, id);
      if (payLifelongCountTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new ItemVipLifelongBinding((LinearLayout) rootView, lifelongPriceTv, lifelongTv,
          missionHintTv, payLifelongCl, payLifelongCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
