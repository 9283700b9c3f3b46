/*
 * Finds the thirteen views of the activity_work_share layout under a ConstraintLayout root and
 * keeps them in final fields. They include an action bar, a close button, text labels, a play
 * button, several image views and a thumbnail container. inflate hands the inflated root to bind,
 * which looks up the IDs in field order. The first lookup that returns null ends the chain with a
 * NullPointerException naming that ID, so a partly filled binding is never returned.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityWorkShareBinding implements ViewBinding {
  /**
   * Root passed to bind, which casts it to ConstraintLayout; a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView label;

  /**
   * An ImageButton here, unlike the Button held under the same ID name in the board preview
   * binding, so the lookup's cast succeeds only if this layout declares a matching view type.
   */
  @NonNull
  public final ImageButton playVideoBtn;

  @NonNull
  public final ImageView qqIv;

  @NonNull
  public final TextView saveSuccessLabel;

  @NonNull
  public final LinearLayout sharePlatformLl;

  /**
   * Shares its ID name with a field of the stage binding. Both bindings use the same R class, so
   * the ID value is the same, and each binding finds the instance under its own root.
   */
  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final ImageView tiktokIv;

  @NonNull
  public final ImageView wechatFriendIv;

  @NonNull
  public final ImageView wechatZoneIv;

  @NonNull
  public final FrameLayout workThumbContainer;

  @NonNull
  public final ImageView workThumbIv;

  private ActivityWorkShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView closeBtn, @NonNull TextView label,
      @NonNull ImageButton playVideoBtn, @NonNull ImageView qqIv, @NonNull TextView saveSuccessLabel,
      @NonNull LinearLayout sharePlatformLl, @NonNull View statusBarPlaceHolder,
      @NonNull ImageView tiktokIv, @NonNull ImageView wechatFriendIv,
      @NonNull ImageView wechatZoneIv, @NonNull FrameLayout workThumbContainer,
      @NonNull ImageView workThumbIv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.closeBtn = closeBtn;
    this.label = label;
    this.playVideoBtn = playVideoBtn;
    this.qqIv = qqIv;
    this.saveSuccessLabel = saveSuccessLabel;
    this.sharePlatformLl = sharePlatformLl;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.tiktokIv = tiktokIv;
    this.wechatFriendIv = wechatFriendIv;
    this.wechatZoneIv = wechatZoneIv;
    this.workThumbContainer = workThumbContainer;
    this.workThumbIv = workThumbIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_work_share, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing ID throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWorkShareBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the ID that failed. For example, if
    // work_thumb_iv is the only view absent, all twelve earlier lookups pass and the message names
    // work_thumb_iv.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.play_video_btn;
      ImageButton playVideoBtn = rootView.findViewById(id);
      if (playVideoBtn == null) {
        break missingId;
      }

      id = R.id.qq_iv;
      ImageView qqIv = rootView.findViewById(id);
      if (qqIv == null) {
        break missingId;
      }

      id = R.id.save_success_label;
      TextView saveSuccessLabel = rootView.findViewById(id);
      if (saveSuccessLabel == null) {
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

      id = R.id.tiktok_iv;
      ImageView tiktokIv = rootView.findViewById(id);
      if (tiktokIv == null) {
        break missingId;
      }

      id = R.id.wechat_friend_iv;
      ImageView wechatFriendIv = rootView.findViewById(id);
      if (wechatFriendIv == null) {
        break missingId;
      }

      id = R.id.wechat_zone_iv;
      ImageView wechatZoneIv = rootView.findViewById(id);
      if (wechatZoneIv == null) {
        break missingId;
      }

      id = R.id.work_thumb_container;
      FrameLayout workThumbContainer = rootView.findViewById(id);
      if (workThumbContainer == null) {
        break missingId;
      }

      id = R.id.work_thumb_iv;
      ImageView workThumbIv = rootView.findViewById(id);
      if (workThumbIv == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root cast happens here, after the ID
      // checks.
      return new ActivityWorkShareBinding((ConstraintLayout) rootView, actionBar, closeBtn, label,
          playVideoBtn, qqIv, saveSuccessLabel, sharePlatformLl, statusBarPlaceHolder, tiktokIv,
          wechatFriendIv, wechatZoneIv, workThumbContainer, workThumbIv);
    }
    // Converts the failed ID to its resource name so the exception message can say which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
