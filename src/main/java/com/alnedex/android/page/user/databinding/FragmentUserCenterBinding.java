/*
 * Binds a user-centre layout with labels, two RecyclerViews, several LinearLayout sections, a text
 * label, images and an included user-info section held as a LayoutUserInfoSimpleBinding. inflate
 * builds the detached view tree and passes it to bind, which resolves fifteen direct children and
 * the nested binding in declaration order. Lookup stops at the first child not found and throws a
 * NullPointerException carrying that child's resource name; otherwise all views end up in final
 * fields on the LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createCenterLabel;

  @NonNull
  public final RecyclerView createCenterRv;

  @NonNull
  public final ImageView hintNext;

  @NonNull
  public final TextView innerTextHint;

  @NonNull
  public final RelativeLayout innerUserRl;

  @NonNull
  public final TextView moreServiceLabel;

  @NonNull
  public final LinearLayout moreServiceRl;

  @NonNull
  public final RecyclerView moreServiceRv;

  @NonNull
  public final LinearLayout noneVipLayout;

  @NonNull
  public final TextView styleVipTv;

  @NonNull
  public final LinearLayout userCreateRl;

  /**
   * A nested binding, so the included section's own children are reached through it rather than
   * looked up here.
   */
  @NonNull
  public final LayoutUserInfoSimpleBinding userInfo;

  @NonNull
  public final LinearLayout viewVipLayout;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final ImageView vipOptionIv;

  private FragmentUserCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createCenterLabel, @NonNull RecyclerView createCenterRv,
      @NonNull ImageView hintNext, @NonNull TextView innerTextHint,
      @NonNull RelativeLayout innerUserRl, @NonNull TextView moreServiceLabel,
      @NonNull LinearLayout moreServiceRl, @NonNull RecyclerView moreServiceRv,
      @NonNull LinearLayout noneVipLayout, @NonNull TextView styleVipTv,
      @NonNull LinearLayout userCreateRl, @NonNull LayoutUserInfoSimpleBinding userInfo,
      @NonNull LinearLayout viewVipLayout, @NonNull LinearLayout vipLayout,
      @NonNull ImageView vipOptionIv) {
    this.rootView = rootView;
    this.createCenterLabel = createCenterLabel;
    this.createCenterRv = createCenterRv;
    this.hintNext = hintNext;
    this.innerTextHint = innerTextHint;
    this.innerUserRl = innerUserRl;
    this.moreServiceLabel = moreServiceLabel;
    this.moreServiceRl = moreServiceRl;
    this.moreServiceRv = moreServiceRv;
    this.noneVipLayout = noneVipLayout;
    this.styleVipTv = styleVipTv;
    this.userCreateRl = userCreateRl;
    this.userInfo = userInfo;
    this.viewVipLayout = viewVipLayout;
    this.vipLayout = vipLayout;
    this.vipOptionIv = vipOptionIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root that bind casts; attaching
    // happens manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each step sets id and breaks on null, so the error path reports the earliest missing view:
    // if hint_next is absent, the message names hint_next and inner_text_hint onward are never
    // looked up.
    missingId: {
      id = R.id.create_center_label;
      TextView createCenterLabel = rootView.findViewById(id);
      if (createCenterLabel == null) {
        break missingId;
      }

      id = R.id.create_center_rv;
      RecyclerView createCenterRv = rootView.findViewById(id);
      if (createCenterRv == null) {
        break missingId;
      }

      id = R.id.hint_next;
      ImageView hintNext = rootView.findViewById(id);
      if (hintNext == null) {
        break missingId;
      }

      id = R.id.inner_text_hint;
      TextView innerTextHint = rootView.findViewById(id);
      if (innerTextHint == null) {
        break missingId;
      }

      id = R.id.inner_user_rl;
      RelativeLayout innerUserRl = rootView.findViewById(id);
      if (innerUserRl == null) {
        break missingId;
      }

      id = R.id.more_service_label;
      TextView moreServiceLabel = rootView.findViewById(id);
      if (moreServiceLabel == null) {
        break missingId;
      }

      id = R.id.more_service_rl;
      // Assignment casts the result to LinearLayout, so a view of a different type with this id
      // fails with ClassCastException, not with the missing-id message.
      LinearLayout moreServiceRl = rootView.findViewById(id);
      if (moreServiceRl == null) {
        break missingId;
      }

      id = R.id.more_service_rv;
      RecyclerView moreServiceRv = rootView.findViewById(id);
      if (moreServiceRv == null) {
        break missingId;
      }

      id = R.id.none_vip_layout;
      LinearLayout noneVipLayout = rootView.findViewById(id);
      if (noneVipLayout == null) {
        break missingId;
      }

      id = R.id.style_vip_tv;
      TextView styleVipTv = rootView.findViewById(id);
      if (styleVipTv == null) {
        break missingId;
      }

      id = R.id.user_create_rl;
      LinearLayout userCreateRl = rootView.findViewById(id);
      if (userCreateRl == null) {
        break missingId;
      }

      id = R.id.user_info;
      // The included section is looked up as a plain View so its absence is handled by the same
      // break as every other child.
      View userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }
      // Runs outside the id bookkeeping, so whatever LayoutUserInfoSimpleBinding.bind throws
      // propagates unchanged rather than producing the message below.
      LayoutUserInfoSimpleBinding binding_userInfo = LayoutUserInfoSimpleBinding.bind(userInfo);

      id = R.id.view_vip_layout;
      LinearLayout viewVipLayout = rootView.findViewById(id);
      if (viewVipLayout == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_option_iv;
      ImageView vipOptionIv = rootView.findViewById(id);
      if (vipOptionIv == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeed; the root must be a
      // LinearLayout, and arguments must stay in the constructor's parameter order since several
      // share a type.
      return new FragmentUserCenterBinding((LinearLayout) rootView, createCenterLabel, createCenterRv,
          hintNext, innerTextHint, innerUserRl, moreServiceLabel, moreServiceRl, moreServiceRv,
          noneVipLayout, styleVipTv, userCreateRl, binding_userInfo, viewVipLayout, vipLayout,
          vipOptionIv);
    }
    // The numeric id is expanded into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
