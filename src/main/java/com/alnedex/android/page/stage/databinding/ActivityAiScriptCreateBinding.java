/*
 * Gives typed access to the views of the activity_ai_script_create layout so callers need not look
 * each one up. An instance comes from either inflate overload, which builds the view tree and
 * passes its root to bind, or from calling bind on a tree that is already inflated. bind looks up
 * twenty child views by id and returns a binding only if every one exists; otherwise it throws, so
 * all public fields are non-null on any instance. getRoot hands back the ConstraintLayout the tree
 * was bound from.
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

public final class ActivityAiScriptCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points at a view inside rootView found by bind; being final, it keeps that
   * reference for the binding's whole life, even if the view is later removed from the tree.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView continueEditTv;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final ImageButton playVideoBtn;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final TextView saveLocalTv;

  @NonNull
  public final ImageView scriptAlbumIv;

  @NonNull
  public final ConstraintLayout scriptAlbumLayout;

  @NonNull
  public final TextView selectAlbumTv;

  @NonNull
  public final TextView shareBlessTv;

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
   * Private, so instances are built only by bind after every lookup has succeeded; it just stores
   * the references and neither looks up nor changes any view.
   */
  private ActivityAiScriptCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView backBtn,
      @NonNull TextView continueEditTv, @NonNull TextView finishBtn,
      @NonNull ImageButton playVideoBtn, @NonNull LinearLayout qqLl, @NonNull TextView saveLocalTv,
      @NonNull ImageView scriptAlbumIv, @NonNull ConstraintLayout scriptAlbumLayout,
      @NonNull TextView selectAlbumTv, @NonNull TextView shareBlessTv,
      @NonNull LinearLayout sharePlatformLl, @NonNull View statusBarPlaceHolder,
      @NonNull TextView titleTv, @NonNull ImageView videoIcon,
      @NonNull TextView videoMergeCountdownTv, @NonNull RelativeLayout videoMergeLayout,
      @NonNull ProgressBar videoMergeProgress, @NonNull LinearLayout wechatFriendLl,
      @NonNull LinearLayout wxZoneLl) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.continueEditTv = continueEditTv;
    this.finishBtn = finishBtn;
    this.playVideoBtn = playVideoBtn;
    this.qqLl = qqLl;
    this.saveLocalTv = saveLocalTv;
    this.scriptAlbumIv = scriptAlbumIv;
    this.scriptAlbumLayout = scriptAlbumLayout;
    this.selectAlbumTv = selectAlbumTv;
    this.shareBlessTv = shareBlessTv;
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
  public static ActivityAiScriptCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without a parent to derive layout params from,
    // and the caller must place getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiScriptCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the new root and bind would search the wrong view; the parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_script_create, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing the root stays attached to the parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityAiScriptCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is one shared failure exit: each step writes the id it is about to look up
    // into id, and a null result breaks out with that id still set. Lookups run in a fixed order
    // and stop at the first gap, so only the first missing view is reported.
    missingId: {
      id = R.id.action_bar;
      // findViewById searches rootView and all its descendants and casts to the declared type, so
      // a view with this id but of another class fails with ClassCastException rather than the
      // missing-view message.
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.continue_edit_tv;
      TextView continueEditTv = rootView.findViewById(id);
      if (continueEditTv == null) {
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

      id = R.id.save_local_tv;
      TextView saveLocalTv = rootView.findViewById(id);
      if (saveLocalTv == null) {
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

      id = R.id.share_bless_tv;
      TextView shareBlessTv = rootView.findViewById(id);
      if (shareBlessTv == null) {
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

      // Reached only when all twenty lookups found a view; the cast also requires the root itself
      // to be a ConstraintLayout and throws ClassCastException for any other root type.
      return new ActivityAiScriptCreateBinding((ConstraintLayout) rootView, actionBar, backBtn,
          continueEditTv, finishBtn, playVideoBtn, qqLl, saveLocalTv, scriptAlbumIv,
          scriptAlbumLayout, selectAlbumTv, shareBlessTv, sharePlatformLl, statusBarPlaceHolder,
          titleTv, videoIcon, videoMergeCountdownTv, videoMergeLayout, videoMergeProgress,
          wechatFriendLl, wxZoneLl);
    }
    // Turns the integer left in id into its full resource name, so a missing back_btn is reported
    // by a name ending in id/back_btn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
