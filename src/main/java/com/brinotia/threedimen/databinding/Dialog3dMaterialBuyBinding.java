/*
 * Binds the six child views of the dialog_3d_material_buy layout to public final fields; the
 * layout's root must be a FrameLayout. Inflation always goes through bind, which checks the
 * children in declaration order and throws on the first missing one. A returned instance therefore
 * never holds a null view.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * dialog_3d_material_buyBinding
 */
public final class Dialog3dMaterialBuyBinding {
  private final FrameLayout rootView;

  public final ImageView bgIv;

  public final View bgView;

  public final TextView chooseConfirmTv;

  public final ImageView closeIv;

  public final RelativeLayout skinTypeRl;

  public final RecyclerView skinWayRv;

  private Dialog3dMaterialBuyBinding(FrameLayout rootView, ImageView bgIv,
      View bgView, TextView chooseConfirmTv, ImageView closeIv,
      RelativeLayout skinTypeRl, RecyclerView skinWayRv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bgView = bgView;
    this.chooseConfirmTv = chooseConfirmTv;
    this.closeIv = closeIv;
    this.skinTypeRl = skinTypeRl;
    this.skinWayRv = skinWayRv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static Dialog3dMaterialBuyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Dialog3dMaterialBuyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps the parent's layout parameters on
    // root, and leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.dialog_3d_material_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Dialog3dMaterialBuyBinding bind(View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure exit. Each null check breaks out
    // with id still set to the view that was absent.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      // There is no cast here, so any view type with this id is accepted.
      View bgView = ResourceUtils.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.choose_confirm_tv;
      TextView chooseConfirmTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (chooseConfirmTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.skin_type_rl;
      RelativeLayout skinTypeRl = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (skinTypeRl == null) {
        break missingId;
      }

      id = R.id.skin_way_rv;
      RecyclerView skinWayRv = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (skinWayRv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new Dialog3dMaterialBuyBinding((FrameLayout) rootView, bgIv, bgView, chooseConfirmTv,
          closeIv, skinTypeRl, skinWayRv);
    }
    // For example, a layout lacking skin_way_rv passes the first five checks and breaks with id
    // set to R.id.skin_way_rv, so the message ends in id/skin_way_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
