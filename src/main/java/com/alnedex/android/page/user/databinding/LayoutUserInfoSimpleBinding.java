/*
 * Gives typed access to the views of the layout_user_info_simple layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind finds nine required
 * children by id, stops with an exception at the first one absent, and otherwise wraps them with
 * the root in a new instance. Because every path ends in bind, an instance exists only when all
 * nine views were found.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutUserInfoSimpleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout whose root has
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editUserInfoBtn;

  /**
   * A FrameLayout here, whereas UserInfoBinding types the view with the same id as a
   * RelativeLayout, so code serving both layouts cannot assume one type.
   */
  @NonNull
  public final FrameLayout messageBt;

  @NonNull
  public final ImageView messageTagIv;

  @NonNull
  public final CircleImageView userIconIv;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final View userInfoLineRight;

  @NonNull
  public final LinearLayout userInfoLy;

  @NonNull
  public final LinearLayout userNameLy;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so the only way in is bind, which has already checked every argument against null.
   */
  private LayoutUserInfoSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editUserInfoBtn, @NonNull FrameLayout messageBt,
      @NonNull ImageView messageTagIv, @NonNull CircleImageView userIconIv,
      @NonNull TextView userIdTv, @NonNull View userInfoLineRight,
      @NonNull LinearLayout userInfoLy, @NonNull LinearLayout userNameLy,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.editUserInfoBtn = editUserInfoBtn;
    this.messageBt = messageBt;
    this.messageTagIv = messageTagIv;
    this.userIconIv = userIconIv;
    this.userIdTv = userIdTv;
    this.userInfoLineRight = userInfoLineRight;
    this.userInfoLy = userInfoLy;
    this.userNameLy = userNameLy;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to be resolved against, and
    // the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container; false keeps
    // inflate returning the layout's own root instead of parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_user_info_simple, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups run in a fixed order, so if both message_bt and user_name_tv are absent, the message
    // names message_bt.
    missingId: {
      id = R.id.edit_user_info_btn;
      TextView editUserInfoBtn = rootView.findViewById(id);
      if (editUserInfoBtn == null) {
        break missingId;
      }

      id = R.id.message_bt;
      FrameLayout messageBt = rootView.findViewById(id);
      if (messageBt == null) {
        break missingId;
      }

      id = R.id.message_tag_iv;
      ImageView messageTagIv = rootView.findViewById(id);
      if (messageTagIv == null) {
        break missingId;
      }

      id = R.id.user_icon_iv;
      CircleImageView userIconIv = rootView.findViewById(id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_info_line_right;
      View userInfoLineRight = rootView.findViewById(id);
      if (userInfoLineRight == null) {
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

      return new LayoutUserInfoSimpleBinding((LinearLayout) rootView, editUserInfoBtn, messageBt,
          messageTagIv, userIconIv, userIdTv, userInfoLineRight, userInfoLy, userNameLy,
          userNameTv);
    }
    // Converts the numeric id to its full name of the form package:id/entry, so the exception text
    // ends in, for example, id/user_icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
