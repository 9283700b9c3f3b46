/*
 * Binds the activity_user_advice layout, a LinearLayout root holding a text input with image add
 * and delete controls, a commit control, several text and layout rows, and the action bar, back
 * button, title and status bar placeholder. inflate loads the layout and hands the tree to bind.
 * bind resolves thirteen ids in a fixed order and builds the binding, or throws naming the first
 * missing id. containerView is not looked up but taken from the root, so it and getRoot share one
 * object.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityUserAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView addImage;

  /**
   * The cast in bind accepts only an EditText or a subclass under advice_et. A plain TextView
   * there fails with ClassCastException.
   */
  @NonNull
  public final EditText adviceEt;

  @NonNull
  public final ImageView backBtn;

  /**
   * commitBtn is typed as TextView, so bind accepts any TextView under commit_btn, including a
   * Button.
   */
  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final View hostSwitchView;

  @NonNull
  public final RelativeLayout joinQqLayout;

  @NonNull
  public final TextView joinWechat;

  @NonNull
  public final LinearLayout joinWechatLayout;

  @NonNull
  public final TextView qqGroupTv;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityUserAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView addImage, @NonNull EditText adviceEt,
      @NonNull ImageView backBtn, @NonNull TextView commitBtn,
      @NonNull LinearLayout containerView, @NonNull ImageView deleteIv,
      @NonNull View hostSwitchView, @NonNull RelativeLayout joinQqLayout,
      @NonNull TextView joinWechat, @NonNull LinearLayout joinWechatLayout,
      @NonNull TextView qqGroupTv, @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addImage = addImage;
    this.adviceEt = adviceEt;
    this.backBtn = backBtn;
    this.commitBtn = commitBtn;
    this.containerView = containerView;
    this.deleteIv = deleteIv;
    this.hostSwitchView = hostSwitchView;
    this.joinQqLayout = joinQqLayout;
    this.joinWechat = joinWechat;
    this.joinWechatLayout = joinWechatLayout;
    this.qqGroupTv = qqGroupTv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every call returns a fresh binding over a newly inflated tree, and nothing is cached between
    // calls.
    return bind(root);
  }

  @NonNull
  public static ActivityUserAdviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Thirteen lookups run in turn, each setting id first so the code after the block can name the
    // view that failed.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.add_image;
      ImageView addImage = (ImageView) rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.advice_et;
      EditText adviceEt = (EditText) rootView.findViewById(id);
      if (adviceEt == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = (TextView) rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path. Only a
      // non-LinearLayout root fails here, with ClassCastException.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.delete_iv;
      ImageView deleteIv = (ImageView) rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.host_switch_view;
      View hostSwitchView = rootView.findViewById(id);
      if (hostSwitchView == null) {
        break missingId;
      }

      id = R.id.join_qq_layout;
      RelativeLayout joinQqLayout = (RelativeLayout) rootView.findViewById(id);
      if (joinQqLayout == null) {
        break missingId;
      }

      id = R.id.join_wechat;
      TextView joinWechat = (TextView) rootView.findViewById(id);
      if (joinWechat == null) {
        break missingId;
      }

      id = R.id.join_wechat_layout;
      LinearLayout joinWechatLayout = (LinearLayout) rootView.findViewById(id);
      if (joinWechatLayout == null) {
        break missingId;
      }

      id = R.id.qq_group_tv;
      TextView qqGroupTv = (TextView) rootView.findViewById(id);
      if (qqGroupTv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // (LinearLayout) rootView and containerView are the same object, passed twice.
      return new ActivityUserAdviceBinding((LinearLayout) rootView, actionBar, addImage, adviceEt,
          backBtn, commitBtn, containerView, deleteIv, hostSwitchView, joinQqLayout, joinWechat,
          joinWechatLayout, qqGroupTv, statusBarPlaceHolder, titleTv);
    }
    // Only the first missing id in check order is named. For example, if add_image and title_tv
    // are both absent, only add_image is reported, and title_tv would be reported on a later run
    // once add_image exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
