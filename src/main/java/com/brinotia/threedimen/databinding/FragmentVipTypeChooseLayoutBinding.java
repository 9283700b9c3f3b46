/*
 * Holds direct references to the children of one inflated layout so callers can reach them without
 * repeated lookups. Either inflate builds the view tree from the layout resource and passes it to
 * bind, or a caller hands an existing tree straight to bind. bind resolves each child in a fixed
 * order, delegates the nested item to ItemVipLifelongBinding.bind, and throws if anything is
 * absent, so a constructed instance never has a null field.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentVipTypeChooseLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view: bind finds the ai3d_lifelong_ly child and wraps
   * it with ItemVipLifelongBinding.bind.
   */
  @NonNull
  public final ItemVipLifelongBinding ai3dLifelongLy;

  @NonNull
  public final TextView closeTvTitle;

  @NonNull
  public final TextView confirmVip;

  @NonNull
  public final RecyclerView vipTypeRecycle;

  private FragmentVipTypeChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVipLifelongBinding ai3dLifelongLy, @NonNull TextView closeTvTitle,
      @NonNull TextView confirmVip, @NonNull RecyclerView vipTypeRecycle) {
    this.rootView = rootView;
    this.ai3dLifelongLy = ai3dLifelongLy;
    this.closeTvTitle = closeTvTitle;
    this.confirmVip = confirmVip;
    this.vipTypeRecycle = vipTypeRecycle;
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
  public static FragmentVipTypeChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTypeChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and not the
    // parent. Attaching is then done by hand, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_type_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTypeChooseLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ai3d_lifelong_ly;
      View ai3dLifelongLy = ResourceUtils.findViewInGroup(rootView, id);
      if (ai3dLifelongLy == null) {
        break missingId;
      }
      // The nested bind runs before close_tv_title is checked. If a child is missing inside the
      // included layout, the nested bind's exception names that inner id, for example lifelong_tv,
      // even when close_tv_title is also absent.
      ItemVipLifelongBinding binding_ai3dLifelongLy = ItemVipLifelongBinding.bind(ai3dLifelongLy);

      id = R.id.close_tv_title;
      TextView closeTvTitle = ResourceUtils.findViewInGroup(rootView, id);
      if (closeTvTitle == null) {
        break missingId;
      }

      id = R.id.confirm_vip;
      TextView confirmVip = ResourceUtils.findViewInGroup(rootView, id);
      if (confirmVip == null) {
        break missingId;
      }

      id = R.id.vip_type_recycle;
      RecyclerView vipTypeRecycle = ResourceUtils.findViewInGroup(rootView, id);
      if (vipTypeRecycle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentVipTypeChooseLayoutBinding((LinearLayout) rootView, binding_ai3dLifelongLy,
          closeTvTitle, confirmVip, vipTypeRecycle);
    }
    // Runs only after a break, when id still holds the id whose check just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
