/*
 * Binds the fragment_export layout, whose root is a FrameLayout, to one public non-null field for
 * each of its 29 required views. Among these are a ComposeView, two MaskView widgets and a plain
 * View that is never cast. The inflate overloads inflate the layout without attaching it, add the
 * root to the parent only when asked, and pass it to bind. bind resolves the views one id at a
 * time and either builds the object through the private constructor or throws a
 * NullPointerException naming the first id that was not found. getRoot returns the same
 * FrameLayout that bind received.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.android.ui.widget.MaskView;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentExportBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the inflated root to that class; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView aiGeneratedLabelTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout buttonLl;

  @NonNull
  public final TextView clippingExportTv;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout editLy;

  @NonNull
  public final ComposeView exportProfileCompose;

  @NonNull
  public final TextView hintTitleTv;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final MaskView maskingIv;

  @NonNull
  public final MaskView maskingTop;

  @NonNull
  public final ImageView questionMarkIv;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView scriptAlbumIv;

  @NonNull
  public final ImageView scriptAlbumWatermaskIv;

  @NonNull
  public final ProgressBar scriptPb;

  @NonNull
  public final TextView selectAlbumTv;

  /**
   * Declared as a plain View, so any view type with this id is accepted and no cast can fail for
   * it; only its absence stops bind.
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

  @NonNull
  public final TextView videoSaveTv;

  @NonNull
  public final RelativeLayout warmAlertLayout;

  @NonNull
  public final ImageView watermarkCloseIv;

  /**
   * Parameters follow the same order as the lookups in bind. Several neighbours share a type, such
   * as leftButton and rightButton or maskingIv and maskingTop, so swapped arguments would still
   * compile but wire the wrong view to a field.
   */
  private FragmentExportBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull TextView aiGeneratedLabelTv, @NonNull ImageView backBtn,
      @NonNull LinearLayout buttonLl, @NonNull TextView clippingExportTv,
      @NonNull LinearLayout contentContainer, @NonNull TextView contentTv,
      @NonNull LinearLayout editLy, @NonNull ComposeView exportProfileCompose,
      @NonNull TextView hintTitleTv, @NonNull TextView leftButton, @NonNull MaskView maskingIv,
      @NonNull MaskView maskingTop, @NonNull ImageView questionMarkIv,
      @NonNull TextView rightButton, @NonNull ImageView scriptAlbumIv,
      @NonNull ImageView scriptAlbumWatermaskIv, @NonNull ProgressBar scriptPb,
      @NonNull TextView selectAlbumTv, @NonNull View statusBarPlaceHolder,
      @NonNull EditText titleEt, @NonNull TextView titleLabelTv, @NonNull TextView titleTv,
      @NonNull TextView videoMergeCountdownTv, @NonNull RelativeLayout videoMergeLayout,
      @NonNull ProgressBar videoMergeProgress, @NonNull TextView videoSaveTv,
      @NonNull RelativeLayout warmAlertLayout, @NonNull ImageView watermarkCloseIv) {
    // Each field is assigned once here and, being final, can never be repointed, so the binding
    // stays tied to the views of one inflation.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.aiGeneratedLabelTv = aiGeneratedLabelTv;
    this.backBtn = backBtn;
    this.buttonLl = buttonLl;
    this.clippingExportTv = clippingExportTv;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.editLy = editLy;
    this.exportProfileCompose = exportProfileCompose;
    this.hintTitleTv = hintTitleTv;
    this.leftButton = leftButton;
    this.maskingIv = maskingIv;
    this.maskingTop = maskingTop;
    this.questionMarkIv = questionMarkIv;
    this.rightButton = rightButton;
    this.scriptAlbumIv = scriptAlbumIv;
    this.scriptAlbumWatermaskIv = scriptAlbumWatermaskIv;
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
    this.warmAlertLayout = warmAlertLayout;
    this.watermarkCloseIv = watermarkCloseIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root bind was given. For an inflate call, that is the inflated FrameLayout
    // itself rather than any parent it was added to.
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and the view stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; the parent, if
    // any, is used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps bind working on the root. attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // The 29 lookups run in alphabetical order of id name and stop at the first null. If both
    // back_btn and title_tv were missing, the message would name back_btn.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ai_generated_label_tv;
      TextView aiGeneratedLabelTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (aiGeneratedLabelTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.button_ll;
      LinearLayout buttonLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (buttonLl == null) {
        break missingId;
      }

      id = R.id.clipping_export_tv;
      TextView clippingExportTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (clippingExportTv == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.edit_ly;
      LinearLayout editLy = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (editLy == null) {
        break missingId;
      }

      id = R.id.export_profile_compose;
      // A ComposeView is looked up like any other view; the cast throws ClassCastException if the
      // view with this id is of another class.
      ComposeView exportProfileCompose = (ComposeView) ResourceUtils.findViewInGroup(rootView, id);
      if (exportProfileCompose == null) {
        break missingId;
      }

      id = R.id.hint_title_tv;
      TextView hintTitleTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (hintTitleTv == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.masking_iv;
      // maskingIv and maskingTop are both MaskView, so mixing up their ids would compile and bind
      // without error but swap the two fields.
      MaskView maskingIv = (MaskView) ResourceUtils.findViewInGroup(rootView, id);
      if (maskingIv == null) {
        break missingId;
      }

      id = R.id.masking_top;
      MaskView maskingTop = (MaskView) ResourceUtils.findViewInGroup(rootView, id);
      if (maskingTop == null) {
        break missingId;
      }

      id = R.id.question_mark_iv;
      ImageView questionMarkIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (questionMarkIv == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.script_album_iv;
      ImageView scriptAlbumIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (scriptAlbumIv == null) {
        break missingId;
      }

      id = R.id.script_album_watermask_iv;
      ImageView scriptAlbumWatermaskIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (scriptAlbumWatermaskIv == null) {
        break missingId;
      }

      id = R.id.script_pb;
      ProgressBar scriptPb = (ProgressBar) ResourceUtils.findViewInGroup(rootView, id);
      if (scriptPb == null) {
        break missingId;
      }

      id = R.id.select_album_tv;
      TextView selectAlbumTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (selectAlbumTv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = ResourceUtils.findViewInGroup(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = (EditText) ResourceUtils.findViewInGroup(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_label_tv;
      TextView titleLabelTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (titleLabelTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_merge_countdown_tv;
      TextView videoMergeCountdownTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (videoMergeCountdownTv == null) {
        break missingId;
      }

      id = R.id.video_merge_layout;
      RelativeLayout videoMergeLayout = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (videoMergeLayout == null) {
        break missingId;
      }

      id = R.id.video_merge_progress;
      // videoMergeProgress and scriptPb are both ProgressBar, so the cast alone cannot tell them
      // apart; only the id decides which field each one fills.
      ProgressBar videoMergeProgress = (ProgressBar) ResourceUtils.findViewInGroup(rootView, id);
      if (videoMergeProgress == null) {
        break missingId;
      }

      id = R.id.video_save_tv;
      TextView videoSaveTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (videoSaveTv == null) {
        break missingId;
      }

      id = R.id.warm_alert_layout;
      RelativeLayout warmAlertLayout = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (warmAlertLayout == null) {
        break missingId;
      }

      id = R.id.watermark_close_iv;
      ImageView watermarkCloseIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (watermarkCloseIv == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view. The root cast throws ClassCastException if
      // fragment_export's root is not a FrameLayout.
      return new FragmentExportBinding((FrameLayout) rootView, actionBar, aiGeneratedLabelTv,
          backBtn, buttonLl, clippingExportTv, contentContainer, contentTv, editLy,
          exportProfileCompose, hintTitleTv, leftButton, maskingIv, maskingTop, questionMarkIv,
          rightButton, scriptAlbumIv, scriptAlbumWatermaskIv, scriptPb, selectAlbumTv,
          statusBarPlaceHolder, titleEt, titleLabelTv, titleTv, videoMergeCountdownTv,
          videoMergeLayout, videoMergeProgress, videoSaveTv, warmAlertLayout, watermarkCloseIv);
    }
    // The stored id is turned into its package:type/entry resource name, so the exception text
    // identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so bind never returns null and callers see the missing id in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
