/*
 * Binds item_create_script_role, a RelativeLayout root with seven descendant views of mixed types:
 * ImageViews, a nested RelativeLayout, a CardView, a LinearLayout and TextViews. Both inflate
 * overloads end in bind, which looks up each view by ID in a fixed order and stops at the first
 * absent one. The resulting object keeps final references, so callers reach the row's views
 * without repeating the lookups.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemCreateScriptRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pencilIv;

  @NonNull
  public final RelativeLayout roleBgRl;

  @NonNull
  public final CardView roleIvCv;

  @NonNull
  public final ImageView roleIvTtt;

  @NonNull
  public final LinearLayout roleNameLl;

  @NonNull
  public final TextView roleNameTv;

  @NonNull
  public final TextView roleOneTv;

  private ItemCreateScriptRoleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pencilIv, @NonNull RelativeLayout roleBgRl, @NonNull CardView roleIvCv,
      @NonNull ImageView roleIvTtt, @NonNull LinearLayout roleNameLl, @NonNull TextView roleNameTv,
      @NonNull TextView roleOneTv) {
    this.rootView = rootView;
    this.pencilIv = pencilIv;
    this.roleBgRl = roleBgRl;
    this.roleIvCv = roleIvCv;
    this.roleIvTtt = roleIvTtt;
    this.roleNameLl = roleNameLl;
    this.roleNameTv = roleNameTv;
    this.roleOneTv = roleOneTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateScriptRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container, and
    // the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateScriptRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, so bind receives the layout's own
    // root. Attachment, when requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_script_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateScriptRoleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first miss breaks out. So with two views missing,
    // only the earlier one is named, such as pencil_iv.
    missingId: {
      id = R.id.pencil_iv;
      ImageView pencilIv = (ImageView) rootView.findViewById(id);
      if (pencilIv == null) {
        break missingId;
      }

      id = R.id.role_bg_rl;
      RelativeLayout roleBgRl = (RelativeLayout) rootView.findViewById(id);
      if (roleBgRl == null) {
        break missingId;
      }

      id = R.id.role_iv_cv;
      CardView roleIvCv = (CardView) rootView.findViewById(id);
      if (roleIvCv == null) {
        break missingId;
      }

      id = R.id.role_iv_ttt;
      ImageView roleIvTtt = (ImageView) rootView.findViewById(id);
      if (roleIvTtt == null) {
        break missingId;
      }

      id = R.id.role_name_ll;
      LinearLayout roleNameLl = (LinearLayout) rootView.findViewById(id);
      if (roleNameLl == null) {
        break missingId;
      }

      id = R.id.role_name_tv;
      TextView roleNameTv = (TextView) rootView.findViewById(id);
      if (roleNameTv == null) {
        break missingId;
      }

      id = R.id.role_one_tv;
      TextView roleOneTv = (TextView) rootView.findViewById(id);
      if (roleOneTv == null) {
        break missingId;
      }

      // Each cast assumes the layout declares the matching widget type, and the root cast likewise
      // requires a RelativeLayout.
      return new ItemCreateScriptRoleBinding((RelativeLayout) rootView, pencilIv, roleBgRl,
          roleIvCv, roleIvTtt, roleNameLl, roleNameTv, roleOneTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
