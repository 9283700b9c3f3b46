/*
 * Holds typed references to the views of the layout_page_two layout, with the same fields, ids and
 * view types as LayoutPageTwo2dBinding; only the inflated layout resource differs. Callers obtain
 * an instance from an inflate overload, which inflates the layout and then calls bind, or call
 * bind on a root they inflated themselves. bind checks every required child by id in a fixed
 * sequence and either returns a fully populated, immutable holder or throws, so a caller never
 * receives a partly bound object.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.brinotia.threedimen.widget.OperationBar;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutPageTwoBinding {
  /**
   * Returned by getRoot. It must be a RelativeLayout because bind casts the root to that type both
   * for this field and for pageTwoActionBlock.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionAllTimeTv;

  @NonNull
  public final RecyclerView actionCameralen;

  @NonNull
  public final TextView actionNowTimeTv;

  @NonNull
  public final ImageView addCinemaBtn;

  @NonNull
  public final ImageView bottomBackIv;

  @NonNull
  public final LinearLayout bottomBarBackBtn;

  @NonNull
  public final HorizontalScrollView bottomOperationHsv;

  @NonNull
  public final OperationBar bottomOperationLy;

  @NonNull
  public final ImageView delCinemaBtn;

  @NonNull
  public final ImageView fullScreenIv;

  /**
   * Holds the root view itself, the same instance as rootView, rather than a child found by id.
   */
  @NonNull
  public final RelativeLayout pageTwoActionBlock;

  @NonNull
  public final FrameLayout pageTwoActionBlockRl;

  @NonNull
  public final LinearLayout pageTwoActionCamera;

  @NonNull
  public final ConstraintLayout pageTwoAddtimeLy;

  @NonNull
  public final View pageTwoLine;

  @NonNull
  public final VideoEditProgressView pageTwoVideoEv;

  @NonNull
  public final ImageView revokeBackIv;

  @NonNull
  public final ImageView revokeForwardIv;

  @NonNull
  public final ImageView sceneTimeDecreaseIv;

  @NonNull
  public final ImageView sceneTimeIncreaseIv;

  @NonNull
  public final ImageView videoPlayIv;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * Any new view needs a field, a parameter in this position and a lookup in bind.
   */
  private LayoutPageTwoBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionAllTimeTv,
      @NonNull RecyclerView actionCameralen, @NonNull TextView actionNowTimeTv,
      @NonNull ImageView addCinemaBtn, @NonNull ImageView bottomBackIv,
      @NonNull LinearLayout bottomBarBackBtn, @NonNull HorizontalScrollView bottomOperationHsv,
      @NonNull OperationBar bottomOperationLy, @NonNull ImageView delCinemaBtn,
      @NonNull ImageView fullScreenIv, @NonNull RelativeLayout pageTwoActionBlock,
      @NonNull FrameLayout pageTwoActionBlockRl, @NonNull LinearLayout pageTwoActionCamera,
      @NonNull ConstraintLayout pageTwoAddtimeLy, @NonNull View pageTwoLine,
      @NonNull VideoEditProgressView pageTwoVideoEv, @NonNull ImageView revokeBackIv,
      @NonNull ImageView revokeForwardIv, @NonNull ImageView sceneTimeDecreaseIv,
      @NonNull ImageView sceneTimeIncreaseIv, @NonNull ImageView videoPlayIv) {
    this.rootView = rootView;
    this.actionAllTimeTv = actionAllTimeTv;
    this.actionCameralen = actionCameralen;
    this.actionNowTimeTv = actionNowTimeTv;
    this.addCinemaBtn = addCinemaBtn;
    this.bottomBackIv = bottomBackIv;
    this.bottomBarBackBtn = bottomBarBackBtn;
    this.bottomOperationHsv = bottomOperationHsv;
    this.bottomOperationLy = bottomOperationLy;
    this.delCinemaBtn = delCinemaBtn;
    this.fullScreenIv = fullScreenIv;
    this.pageTwoActionBlock = pageTwoActionBlock;
    this.pageTwoActionBlockRl = pageTwoActionBlockRl;
    this.pageTwoActionCamera = pageTwoActionCamera;
    this.pageTwoAddtimeLy = pageTwoAddtimeLy;
    this.pageTwoLine = pageTwoLine;
    this.pageTwoVideoEv = pageTwoVideoEv;
    this.revokeBackIv = revokeBackIv;
    this.revokeForwardIv = revokeForwardIv;
    this.sceneTimeDecreaseIv = sceneTimeDecreaseIv;
    this.sceneTimeIncreaseIv = sceneTimeIncreaseIv;
    this.videoPlayIv = videoPlayIv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageTwoBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the code after the block knows which one failed.
    int id;
    // Each break here skips the rest of the block, including the constructor call, and falls
    // through to the throw below; the only normal exit is the return inside.
    missingId: {
      // The order of these lookups decides which id is named when more than one view is absent.
      id = R.id.action_all_time_tv;
      TextView actionAllTimeTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (actionAllTimeTv == null) {
        break missingId;
      }

      id = R.id.action_cameralen;
      RecyclerView actionCameralen = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (actionCameralen == null) {
        break missingId;
      }

      id = R.id.action_now_time_tv;
      TextView actionNowTimeTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (actionNowTimeTv == null) {
        break missingId;
      }

      id = R.id.add_cinema_btn;
      ImageView addCinemaBtn = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (addCinemaBtn == null) {
        break missingId;
      }

      id = R.id.bottom_back_iv;
      ImageView bottomBackIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (bottomBackIv == null) {
        break missingId;
      }

      id = R.id.bottom_bar_back_btn;
      LinearLayout bottomBarBackBtn = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (bottomBarBackBtn == null) {
        break missingId;
      }

      id = R.id.bottom_operation_hsv;
      HorizontalScrollView bottomOperationHsv =
          (HorizontalScrollView) ResourceUtils.findChildViewById(rootView, id);
      if (bottomOperationHsv == null) {
        break missingId;
      }

      id = R.id.bottom_operation_ly;
      OperationBar bottomOperationLy = (OperationBar) ResourceUtils.findChildViewById(rootView, id);
      if (bottomOperationLy == null) {
        break missingId;
      }

      id = R.id.del_cinema_btn;
      ImageView delCinemaBtn = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (delCinemaBtn == null) {
        break missingId;
      }

      id = R.id.full_screen_iv;
      ImageView fullScreenIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (fullScreenIv == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so it cannot be missing, but the cast fails
      // if the root is not a RelativeLayout.
      RelativeLayout pageTwoActionBlock = (RelativeLayout) rootView;

      id = R.id.page_two_action_block_rl;
      FrameLayout pageTwoActionBlockRl = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoActionBlockRl == null) {
        break missingId;
      }

      id = R.id.page_two_action_camera;
      LinearLayout pageTwoActionCamera = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoActionCamera == null) {
        break missingId;
      }

      id = R.id.page_two_addtime_ly;
      ConstraintLayout pageTwoAddtimeLy =
          (ConstraintLayout) ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoAddtimeLy == null) {
        break missingId;
      }

      id = R.id.page_two_line;
      // Typed as plain View, so no cast is needed and any view type carrying this id is accepted.
      View pageTwoLine = ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoLine == null) {
        break missingId;
      }

      id = R.id.page_two_videoEv;
      VideoEditProgressView pageTwoVideoEv =
          (VideoEditProgressView) ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoVideoEv == null) {
        break missingId;
      }

      id = R.id.revoke_back_iv;
      ImageView revokeBackIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (revokeBackIv == null) {
        break missingId;
      }

      id = R.id.revoke_forward_iv;
      ImageView revokeForwardIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (revokeForwardIv == null) {
        break missingId;
      }

      id = R.id.scene_time_decrease_iv;
      ImageView sceneTimeDecreaseIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (sceneTimeDecreaseIv == null) {
        break missingId;
      }

      id = R.id.scene_time_increase_iv;
      ImageView sceneTimeIncreaseIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (sceneTimeIncreaseIv == null) {
        break missingId;
      }

      id = R.id.video_play_iv;
      ImageView videoPlayIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (videoPlayIv == null) {
        break missingId;
      }

      // Runs only after all the null checks above have passed; rootView and pageTwoActionBlock
      // receive the same object.
      return new LayoutPageTwoBinding((RelativeLayout) rootView, actionAllTimeTv, actionCameralen,
          actionNowTimeTv, addCinemaBtn, bottomBackIv, bottomBarBackBtn, bottomOperationHsv,
          bottomOperationLy, delCinemaBtn, fullScreenIv, pageTwoActionBlock, pageTwoActionBlockRl,
          pageTwoActionCamera, pageTwoAddtimeLy, pageTwoLine, pageTwoVideoEv, revokeBackIv,
          revokeForwardIv, sceneTimeDecreaseIv, sceneTimeIncreaseIv, videoPlayIv);
    }
    // By this point id equals the id whose lookup returned null. For example, if every lookup
    // through full_screen_iv succeeds and page_two_action_block_rl returns null, the message names
    // page_two_action_block_rl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
