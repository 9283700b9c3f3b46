/*
 * Gives typed access to the views of the activity_bless_script_create layout, rooted at a
 * ConstraintLayout. The inflate overloads create the view tree and hand its root to bind, which
 * can also be used alone on a tree that already exists. bind checks nineteen ids one after another
 * and builds the binding only when each has a view, throwing at the first that is absent, so no
 * public field of an instance is null. getRoot returns the root the tree was bound from.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityBlessScriptCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a final reference to a view inside rootView found by bind, typed to match
   * the class that the lookup cast it to.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView autoSaveTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final ImageButton playVideoBtn;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final ImageView scriptAlbumIv;

  @NonNull
  public final ConstraintLayout scriptAlbumLayout;

  @NonNull
  public final TextView selectAlbumTv;

  @NonNull
  public final TextView sendBlessTv;

  @NonNull
  public final LinearLayout sharePlatformLl;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoMergeCountdownTv;

  @NonNull
  public final RelativeLayout videoMergeLayout;

  @NonNull
  public final ProgressBar videoMergeProgress;

  @NonNull
  public final LinearLayout wechatFriendLl;

  @NonNull
  public final LinearLayout wxZoneLl;

  /**
   * Reachable only from bind, which passes it a view for every parameter; the constructor only
   * stores them.
   */
  private ActivityBlessScriptCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull TextView autoSaveTv, @NonNull ImageView backBtn,
      @NonNull TextView finishBtn, @NonNull ImageButton playVideoBtn, @NonNull LinearLayout qqLl,
      @NonNull ImageView scriptAlbumIv, @NonNull ConstraintLayout scriptAlbumLayout,
      @NonNull TextView selectAlbumTv, @NonNull TextView sendBlessTv,
      @NonNull LinearLayout sharePlatformLl, @NonNull View statusBarPlaceHolder,
      @NonNull TextView titleTv, @NonNull ImageView videoIcon,
      @NonNull TextView videoMergeCountdownTv, @NonNull RelativeLayout videoMergeLayout,
      @NonNull ProgressBar videoMergeProgress, @NonNull LinearLayout wechatFriendLl,
      @NonNull LinearLayout wxZoneLl) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.autoSaveTv = autoSaveTv;
    this.backBtn = backBtn;
    this.finishBtn = finishBtn;
    this.playVideoBtn = playVideoBtn;
    this.qqLl = qqLl;
    this.scriptAlbumIv = scriptAlbumIv;
    this.scriptAlbumLayout = scriptAlbumLayout;
    this.selectAlbumTv = selectAlbumTv;
    this.sendBlessTv = sendBlessTv;
    this.sharePlatformLl = sharePlatformLl;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
    this.videoIcon = videoIcon;
    this.videoMergeCountdownTv = videoMergeCountdownTv;
    this.videoMergeLayout = videoMergeLayout;
    this.videoMergeProgress = videoMergeProgress;
    this.wechatFriendLl = wechatFriendLl;
    this.wxZoneLl = wxZoneLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlessScriptCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and showing it is left to the
    // caller through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlessScriptCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout's own root, which bind
    // needs; attaching, if asked, is done by hand just after.
    View root = inflater.inflate(R.layout.activity_bless_script_create, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. Because the add comes first, a bind
      // failure leaves the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlessScriptCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups share one exit: id is set before each findViewById, so breaking out on a null
    // keeps the failing id for the message below. Order matters only for which missing view is
    // named; the first absent one in this sequence wins.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.auto_save_tv;
      // findViewById also matches rootView itself and any descendant; a view with this id that is
      // not a TextView would throw ClassCastException here instead.
      TextView autoSaveTv = rootView.findViewById(id);
      if (autoSaveTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.play_video_btn;
      ImageButton playVideoBtn = rootView.findViewById(id);
      if (playVideoBtn == null) {
        break missingId;
      }

      id = R.id.qq_ll;
      LinearLayout qqLl = rootView.findViewById(id);
      if (qqLl == null) {
        break missingId;
      }

      id = R.id.script_album_iv;
      ImageView scriptAlbumIv = rootView.findViewById(id);
      if (scriptAlbumIv == null) {
        break missingId;
      }

      id = R.id.script_album_layout;
      ConstraintLayout scriptAlbumLayout = rootView.findViewById(id);
      if (scriptAlbumLayout == null) {
        break missingId;
      }

      id = R.id.select_album_tv;
      TextView selectAlbumTv = rootView.findViewById(id);
      if (selectAlbumTv == null) {
        break missingId;
      }

      id = R.id.send_bless_tv;
      TextView sendBlessTv = rootView.findViewById(id);
      if (sendBlessTv == null) {
        break missingId;
      }

      id = R.id.share_platform_ll;
      LinearLayout sharePlatformLl = rootView.findViewById(id);
      if (sharePlatformLl == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_merge_countdown_tv;
      TextView videoMergeCountdownTv = rootView.findViewById(id);
      if (videoMergeCountdownTv == null) {
        break missingId;
      }

      id = R.id.video_merge_layout;
      RelativeLayout videoMergeLayout = rootView.findViewById(id);
      if (videoMergeLayout == null) {
        break missingId;
      }

      id = R.id.video_merge_progress;
      ProgressBar videoMergeProgress = rootView.findViewById(id);
      if (videoMergeProgress == null) {
        break missingId;
      }

      id = R.id.wechat_friend_ll;
      LinearLayout wechatFriendLl = rootView.findViewById(id);
      if (wechatFriendLl == null) {
        break missingId;
      }

      id = R.id.wx_zone_ll;
      LinearLayout wxZoneLl = rootView.findViewById(id);
      if (wxZoneLl == null) {
        break missingId;
      }

      // Only reached after nineteen successful lookups; casting the root requires a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new ActivityBlessScriptCreateBinding((ConstraintLayout) rootView, actionBar,
          autoSaveTv, backBtn, finishBtn, playVideoBtn, qqLl, scriptAlbumIv, scriptAlbumLayout,
          selectAlbumTv, sendBlessTv, sharePlatformLl, statusBarPlaceHolder, titleTv, videoIcon,
          videoMergeCountdownTv, videoMergeLayout, videoMergeProgress, wechatFriendLl, wxZoneLl);
    }
    // Resolves the saved id to its full resource name, so a missing send_bless_tv is reported with
    // a name ending in id/send_bless_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying that name, not as a null field,
    // since construction never happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
