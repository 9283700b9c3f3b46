/*
 * Holds typed references to every child view of the fragment_export_land layout, plus its
 * LinearLayout root, so callers reach them without repeated id lookups. Instances come only from
 * the static methods. inflate builds the view tree and hands it to bind, and bind can also wrap a
 * tree inflated elsewhere. bind looks up each child by id in a fixed order and either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find. Every
 * field is final, so a binding never changes after bind returns.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinotia.android.ui.widget.MaskView;
import com.brinotia.android.ui.widget.StandardRadioFrameLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentExportLandBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed LinearLayout because bind casts the root
   * view to that class before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout editLy;

  @NonNull
  public final ImageView exportIv;

  @NonNull
  public final FrameLayout exportOpLy;

  @NonNull
  public final TextView exportTv;

  @NonNull
  public final StandardRadioFrameLayout highVideoLl;

  @NonNull
  public final MaskView maskingIv;

  @NonNull
  public final MaskView maskingTop;

  @NonNull
  public final ImageView scriptAlbumIv;

  @NonNull
  public final ImageView scriptAlbumWatermaskIv;

  @NonNull
  public final ConstraintLayout scriptCoverLayout;

  @NonNull
  public final ProgressBar scriptPb;

  @NonNull
  public final TextView selectAlbumTv;

  /**
   * Declared as plain View because bind does no cast for this id, so any view class placed under
   * status_bar_place_holder is accepted.
   */
  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleLabelTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView videoMergeCountdownTv;

  @NonNull
  public final RelativeLayout videoMergeLayout;

  @NonNull
  public final ProgressBar videoMergeProgress;

  /**
   * Typed LinearLayout because bind casts the lookup for video_save_tv to that class, so the
   * layout element with this id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout videoSaveTv;

  @NonNull
  public final TextView vipSettingDeleteLogTv;

  @NonNull
  public final TextView vipSettingHdNumTv;

  @NonNull
  public final TextView vipSettingHdTv;

  @NonNull
  public final TextView vipUserSettingTv;

  @NonNull
  public final StandardRadioFrameLayout watermarlLl;

  @NonNull
  public final FrameLayout workBgLy;

  private FragmentExportLandBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull ImageView backBtn, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout editLy, @NonNull ImageView exportIv, @NonNull FrameLayout exportOpLy,
      @NonNull TextView exportTv, @NonNull StandardRadioFrameLayout highVideoLl,
      @NonNull MaskView maskingIv, @NonNull MaskView maskingTop, @NonNull ImageView scriptAlbumIv,
      @NonNull ImageView scriptAlbumWatermaskIv, @NonNull ConstraintLayout scriptCoverLayout,
      @NonNull ProgressBar scriptPb, @NonNull TextView selectAlbumTv,
      @NonNull View statusBarPlaceHolder, @NonNull EditText titleEt, @NonNull TextView titleLabelTv,
      @NonNull TextView titleTv, @NonNull TextView videoMergeCountdownTv,
      @NonNull RelativeLayout videoMergeLayout, @NonNull ProgressBar videoMergeProgress,
      @NonNull LinearLayout videoSaveTv, @NonNull TextView vipSettingDeleteLogTv,
      @NonNull TextView vipSettingHdNumTv, @NonNull TextView vipSettingHdTv,
      @NonNull TextView vipUserSettingTv, @NonNull StandardRadioFrameLayout watermarlLl,
      @NonNull FrameLayout workBgLy) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.contentContainer = contentContainer;
    this.editLy = editLy;
    this.exportIv = exportIv;
    this.exportOpLy = exportOpLy;
    this.exportTv = exportTv;
    this.highVideoLl = highVideoLl;
    this.maskingIv = maskingIv;
    this.maskingTop = maskingTop;
    this.scriptAlbumIv = scriptAlbumIv;
    this.scriptAlbumWatermaskIv = scriptAlbumWatermaskIv;
    this.scriptCoverLayout = scriptCoverLayout;
    this.scriptPb = scriptPb;
    this.selectAlbumTv = selectAlbumTv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleEt = titleEt;
    this.titleLabelTv = titleLabelTv;
    this.titleTv = titleTv;
    this.videoMergeCountdownTv = videoMergeCountdownTv;
    this.videoMergeLayout = videoMergeLayout;
    this.videoMergeProgress = videoMergeProgress;
    this.videoSaveTv = videoSaveTv;
    this.vipSettingDeleteLogTv = vipSettingDeleteLogTv;
    this.vipSettingHdNumTv = vipSettingHdNumTv;
    this.vipSettingHdTv = vipSettingHdTv;
    this.vipUserSettingTv = vipUserSettingTv;
    this.watermarlLl = watermarlLl;
    this.workBgLy = workBgLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, whether it was inflated here or passed in
    // by the caller.
    return rootView;
  }

  @NonNull
  public static FragmentExportLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, so its own
    // layout_width and layout_height attributes have no effect until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent produce layout params from the root's
    // layout attributes without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_export_land, parent, false);
    // Attachment is done by hand and only on request; attachToParent true with a null parent
    // throws NullPointerException at addView, before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach means bind sees the same tree either way.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout. Otherwise the cast at construction throws
   * ClassCastException, but only after every child lookup has succeeded. A child whose class
   * differs from its field type also throws ClassCastException at its own cast, not the
   * missing-view error.
   */
  @NonNull
  public static FragmentExportLandBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the failing id. For example, if action_bar is found but back_btn is not, id is
    // left as R.id.back_btn, the message names back_btn, and no later id is looked up. When
    // several children are missing, only the first in this order is reported.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edit_ly;
      LinearLayout editLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (editLy == null) {
        break missingId;
      }

      id = R.id.export_iv;
      ImageView exportIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (exportIv == null) {
        break missingId;
      }

      id = R.id.export_op_ly;
      FrameLayout exportOpLy = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (exportOpLy == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.high_video_ll;
      StandardRadioFrameLayout highVideoLl =
          (StandardRadioFrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (highVideoLl == null) {
        break missingId;
      }

      id = R.id.masking_iv;
      MaskView maskingIv = (MaskView) ResourceUtils.findChildViewById(rootView, id);
      if (maskingIv == null) {
        break missingId;
      }

      id = R.id.masking_top;
      MaskView maskingTop = (MaskView) ResourceUtils.findChildViewById(rootView, id);
      if (maskingTop == null) {
        break missingId;
      }

      id = R.id.script_album_iv;
      ImageView scriptAlbumIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (scriptAlbumIv == null) {
        break missingId;
      }

      id = R.id.script_album_watermask_iv;
      ImageView scriptAlbumWatermaskIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (scriptAlbumWatermaskIv == null) {
        break missingId;
      }

      id = R.id.script_cover_layout;
      ConstraintLayout scriptCoverLayout =
          (ConstraintLayout) ResourceUtils.findChildViewById(rootView, id);
      if (scriptCoverLayout == null) {
        break missingId;
      }

      id = R.id.script_pb;
      ProgressBar scriptPb = (ProgressBar) ResourceUtils.findChildViewById(rootView, id);
      if (scriptPb == null) {
        break missingId;
      }

      id = R.id.select_album_tv;
      TextView selectAlbumTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (selectAlbumTv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      // Stored without a cast, so this lookup can fail only by being absent.
      View statusBarPlaceHolder = ResourceUtils.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = (EditText) ResourceUtils.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_label_tv;
      TextView titleLabelTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (titleLabelTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_merge_countdown_tv;
      TextView videoMergeCountdownTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (videoMergeCountdownTv == null) {
        break missingId;
      }

      id = R.id.video_merge_layout;
      RelativeLayout videoMergeLayout = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (videoMergeLayout == null) {
        break missingId;
      }

      id = R.id.video_merge_progress;
      ProgressBar videoMergeProgress = (ProgressBar) ResourceUtils.findChildViewById(rootView, id);
      if (videoMergeProgress == null) {
        break missingId;
      }

      id = R.id.video_save_tv;
      LinearLayout videoSaveTv = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (videoSaveTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_delete_log_tv;
      TextView vipSettingDeleteLogTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (vipSettingDeleteLogTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_hd_num_tv;
      TextView vipSettingHdNumTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (vipSettingHdNumTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_hd_tv;
      TextView vipSettingHdTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (vipSettingHdTv == null) {
        break missingId;
      }

      id = R.id.vip_user_setting_tv;
      TextView vipUserSettingTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (vipUserSettingTv == null) {
        break missingId;
      }

      id = R.id.watermarl_ll;
      StandardRadioFrameLayout watermarlLl =
          (StandardRadioFrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (watermarlLl == null) {
        break missingId;
      }

      id = R.id.work_bg_ly;
      FrameLayout workBgLy = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (workBgLy == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root cast happens here, after
      // the children are checked.
      return new FragmentExportLandBinding((LinearLayout) rootView, actionBar, backBtn,
          contentContainer, editLy, exportIv, exportOpLy, exportTv, highVideoLl, maskingIv,
          maskingTop, scriptAlbumIv, scriptAlbumWatermaskIv, scriptCoverLayout, scriptPb,
          selectAlbumTv, statusBarPlaceHolder, titleEt, titleLabelTv, titleTv,
          videoMergeCountdownTv, videoMergeLayout, videoMergeProgress, videoSaveTv,
          vipSettingDeleteLogTv, vipSettingHdNumTv, vipSettingHdTv, vipUserSettingTv, watermarlLl,
          workBgLy);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, not a checked exception, so
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
