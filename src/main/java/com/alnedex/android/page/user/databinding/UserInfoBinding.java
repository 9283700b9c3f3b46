/*
 * Gives typed access to the views of the user_info layout. Both inflate overloads produce the tree
 * from that layout and hand its root to bind. bind resolves fifteen required children by id and
 * either wraps them, with the root, in a new instance or throws naming the first one it could not
 * find. Eight of these ids also appear in LayoutUserInfoSimpleBinding, but that binding holds no
 * coin or VIP views and types message_bt as a FrameLayout rather than a RelativeLayout.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires it to be a LinearLayout and throws ClassCastException
   * otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinsIconIv;

  @NonNull
  public final TextView coinsNumTv;

  @NonNull
  public final TextView editUserInfoBtn;

  /**
   * A RelativeLayout in this layout; callers shared with the simple layout must not cast it to
   * FrameLayout.
   */
  @NonNull
  public final RelativeLayout messageBt;

  @NonNull
  public final ImageView messageTagIv;

  @NonNull
  public final LinearLayout ppCoinLy;

  @NonNull
  public final CircleImageView userIconIv;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final LinearLayout userInfoLy;

  @NonNull
  public final LinearLayout userNameLy;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final RelativeLayout vipDiamondAreaLy;

  @NonNull
  public final ImageView vipIconIv;

  @NonNull
  public final FrameLayout vipOrLy;

  @NonNull
  public final TextView vipOrTv;

  /**
   * All sixteen arguments come from bind, which has rejected any null before calling this.
   */
  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinsIconIv,
      @NonNull TextView coinsNumTv, @NonNull TextView editUserInfoBtn,
      @NonNull RelativeLayout messageBt, @NonNull ImageView messageTagIv,
      @NonNull LinearLayout ppCoinLy, @NonNull CircleImageView userIconIv,
      @NonNull TextView userIdTv, @NonNull LinearLayout userInfoLy, @NonNull LinearLayout userNameLy,
      @NonNull TextView userNameTv, @NonNull RelativeLayout vipDiamondAreaLy,
      @NonNull ImageView vipIconIv, @NonNull FrameLayout vipOrLy, @NonNull TextView vipOrTv) {
    this.rootView = rootView;
    this.coinsIconIv = coinsIconIv;
    this.coinsNumTv = coinsNumTv;
    this.editUserInfoBtn = editUserInfoBtn;
    this.messageBt = messageBt;
    this.messageTagIv = messageTagIv;
    this.ppCoinLy = ppCoinLy;
    this.userIconIv = userIconIv;
    this.userIdTv = userIdTv;
    this.userInfoLy = userInfoLy;
    this.userNameLy = userNameLy;
    this.userNameTv = userNameTv;
    this.vipDiamondAreaLy = vipDiamondAreaLy;
    this.vipIconIv = vipIconIv;
    this.vipOrLy = vipOrLy;
    this.vipOrTv = vipOrTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root keeps no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflated root, not parent, comes back for bind; parent only
    // shapes the root's layout params here.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Each failed lookup breaks to the code after this block with id naming that view; order
    // matters, so a tree missing both coins_icon_iv and vip_or_tv reports coins_icon_iv.
    missingId: {
      id = R.id.coins_icon_iv;
      ImageView coinsIconIv = rootView.findViewById(id);
      if (coinsIconIv == null) {
        break missingId;
      }

      id = R.id.coins_num_tv;
      TextView coinsNumTv = rootView.findViewById(id);
      if (coinsNumTv == null) {
        break missingId;
      }

      id = R.id.edit_user_info_btn;
      TextView editUserInfoBtn = rootView.findViewById(id);
      if (editUserInfoBtn == null) {
        break missingId;
      }

      id = R.id.message_bt;
      RelativeLayout messageBt = rootView.findViewById(id);
      if (messageBt == null) {
        break missingId;
      }

      id = R.id.message_tag_iv;
      ImageView messageTagIv = rootView.findViewById(id);
      if (messageTagIv == null) {
        break missingId;
      }

      id = R.id.pp_coin_ly;
      LinearLayout ppCoinLy = rootView.findViewById(id);
      if (ppCoinLy == null) {
        break missingId;
      }

      id = R.id.user_icon_iv;
      // The generic result of findViewById is cast to CircleImageView on assignment, so a view
      // with this id of another class throws ClassCastException rather than breaking out.
      CircleImageView userIconIv = rootView.findViewById(id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_info_ly;
      LinearLayout userInfoLy = rootView.findViewById(id);
      if (userInfoLy == null) {
        break missingId;
      }

      id = R.id.user_name_ly;
      LinearLayout userNameLy = rootView.findViewById(id);
      if (userNameLy == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.vip_diamond_area_ly;
      RelativeLayout vipDiamondAreaLy = rootView.findViewById(id);
      if (vipDiamondAreaLy == null) {
        break missingId;
      }

      id = R.id.vip_icon_iv;
      ImageView vipIconIv = rootView.findViewById(id);
      if (vipIconIv == null) {
        break missingId;
      }

      id = R.id.vip_or_ly;
      FrameLayout vipOrLy = rootView.findViewById(id);
      if (vipOrLy == null) {
        break missingId;
      }

      id = R.id.vip_or_tv;
      TextView vipOrTv = rootView.findViewById(id);
      if (vipOrTv == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups found a view; the argument order must match the
      // parameter list, since neighbours such as userInfoLy and userNameLy share a type and a swap
      // would still compile.
      return new UserInfoBinding((LinearLayout) rootView, coinsIconIv, coinsNumTv, editUserInfoBtn,
          messageBt, messageTagIv, ppCoinLy, userIconIv, userIdTv, userInfoLy, userNameLy,
          userNameTv, vipDiamondAreaLy, vipIconIv, vipOrLy, vipOrTv);
    }
    // Maps the numeric id back to its package:id/entry name so the failure identifies the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
