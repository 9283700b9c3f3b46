/*
 * Binds the views of the activity_script_create layout to typed, final fields, so callers can use
 * them without doing their own lookups. Callers either use an inflate method, which inflates the
 * layout and passes its root to bind, or call bind directly on a view tree already inflated from
 * that layout. bind looks up each view by resource id in a fixed order and stops at the first id
 * with no match, throwing an exception that names it. As a result, a returned binding never has a
 * null field. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.brinotia.android.ui.widget.MaskView;

/**
 * Holds the root and one reference for each child view with an id in the layout. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityScriptCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout addSourceVideoLayout;

  @NonNull
  public final LinearLayout addSourceVideoRoleLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView clearDescIv;

  @NonNull
  public final ImageView clearTitleIv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView descLabelTv;

  @NonNull
  public final RelativeLayout descRl;

  @NonNull
  public final LinearLayout endFilmLl;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final RelativeLayout highVideoLl;

  @NonNull
  public final TextView labelLabelTv;

  @NonNull
  public final RecyclerView labelRc;

  @NonNull
  public final RelativeLayout labelRl;

  @NonNull
  public final MaskView maskingIv;

  @NonNull
  public final ImageButton playVideoBtn;

  @NonNull
  public final EditText roleDescEt;

  @NonNull
  public final TextView roleLabelTv;

  @NonNull
  public final RecyclerView roleRc;

  @NonNull
  public final RelativeLayout roleRl;

  @NonNull
  public final ImageView sceneIv;

  @NonNull
  public final TextView sceneLabelTv;

  @NonNull
  public final RecyclerView sceneRc;

  @NonNull
  public final ImageView scriptAlbumIv;

  @NonNull
  public final FrameLayout scriptAlbumLayout;

  @NonNull
  public final ImageView scriptAlbumWatermaskIv;

  @NonNull
  public final ProgressBar scriptPb;

  @NonNull
  public final TextView selectAlbumTv;

  @NonNull
  public final ImageView sourceVideoImageView;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleLabelTv;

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
  public final TextView videoSaveTv;

  @NonNull
  public final TextView vipSettingDeleteLogTv;

  @NonNull
  public final TextView vipSettingEndFilmTv;

  @NonNull
  public final TextView vipSettingHdNumTv;

  @NonNull
  public final TextView vipSettingHdTv;

  @NonNull
  public final TextView vipUserSettingTv;

  @NonNull
  public final LinearLayout watermarlLl;

  /**
   * Stores each view that bind has already found. It does no checks of its own and relies on bind
   * to have rejected any null before calling it.
   */
  private ActivityScriptCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull LinearLayout addSourceVideoLayout,
      @NonNull LinearLayout addSourceVideoRoleLayout, @NonNull ImageView backBtn,
      @NonNull ImageView clearDescIv, @NonNull ImageView clearTitleIv, @NonNull EditText descEt,
      @NonNull TextView descLabelTv, @NonNull RelativeLayout descRl, @NonNull LinearLayout endFilmLl,
      @NonNull TextView finishBtn, @NonNull RelativeLayout highVideoLl,
      @NonNull TextView labelLabelTv, @NonNull RecyclerView labelRc,
      @NonNull RelativeLayout labelRl, @NonNull MaskView maskingIv,
      @NonNull ImageButton playVideoBtn, @NonNull EditText roleDescEt,
      @NonNull TextView roleLabelTv, @NonNull RecyclerView roleRc, @NonNull RelativeLayout roleRl,
      @NonNull ImageView sceneIv, @NonNull TextView sceneLabelTv, @NonNull RecyclerView sceneRc,
      @NonNull ImageView scriptAlbumIv, @NonNull FrameLayout scriptAlbumLayout,
      @NonNull ImageView scriptAlbumWatermaskIv, @NonNull ProgressBar scriptPb,
      @NonNull TextView selectAlbumTv, @NonNull ImageView sourceVideoImageView,
      @NonNull View statusBarPlaceHolder, @NonNull EditText titleEt,
      @NonNull TextView titleLabelTv, @NonNull TextView titleTv, @NonNull ImageView videoIcon,
      @NonNull TextView videoMergeCountdownTv, @NonNull RelativeLayout videoMergeLayout,
      @NonNull ProgressBar videoMergeProgress, @NonNull TextView videoSaveTv,
      @NonNull TextView vipSettingDeleteLogTv, @NonNull TextView vipSettingEndFilmTv,
      @NonNull TextView vipSettingHdNumTv, @NonNull TextView vipSettingHdTv,
      @NonNull TextView vipUserSettingTv, @NonNull LinearLayout watermarlLl) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addSourceVideoLayout = addSourceVideoLayout;
    this.addSourceVideoRoleLayout = addSourceVideoRoleLayout;
    this.backBtn = backBtn;
    this.clearDescIv = clearDescIv;
    this.clearTitleIv = clearTitleIv;
    this.descEt = descEt;
    this.descLabelTv = descLabelTv;
    this.descRl = descRl;
    this.endFilmLl = endFilmLl;
    this.finishBtn = finishBtn;
    this.highVideoLl = highVideoLl;
    this.labelLabelTv = labelLabelTv;
    this.labelRc = labelRc;
    this.labelRl = labelRl;
    this.maskingIv = maskingIv;
    this.playVideoBtn = playVideoBtn;
    this.roleDescEt = roleDescEt;
    this.roleLabelTv = roleLabelTv;
    this.roleRc = roleRc;
    this.roleRl = roleRl;
    this.sceneIv = sceneIv;
    this.sceneLabelTv = sceneLabelTv;
    this.sceneRc = sceneRc;
    this.scriptAlbumIv = scriptAlbumIv;
    this.scriptAlbumLayout = scriptAlbumLayout;
    this.scriptAlbumWatermaskIv = scriptAlbumWatermaskIv;
    this.scriptPb = scriptPb;
    this.selectAlbumTv = selectAlbumTv;
    this.sourceVideoImageView = sourceVideoImageView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleEt = titleEt;
    this.titleLabelTv = titleLabelTv;
    this.titleTv = titleTv;
    this.videoIcon = videoIcon;
    this.videoMergeCountdownTv = videoMergeCountdownTv;
    this.videoMergeLayout = videoMergeLayout;
    this.videoMergeProgress = videoMergeProgress;
    this.videoSaveTv = videoSaveTv;
    this.vipSettingDeleteLogTv = vipSettingDeleteLogTv;
    this.vipSettingEndFilmTv = vipSettingEndFilmTv;
    this.vipSettingHdNumTv = vipSettingHdNumTv;
    this.vipSettingHdTv = vipSettingHdTv;
    this.vipUserSettingTv = vipUserSettingTv;
    this.watermarlLl = watermarlLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the layout, which is the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityScriptCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not resolved against any
    // container, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScriptCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root from that parent, while still returning the inflated root itself. Inflating with attach
    // set to true would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_script_create, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used directly here. The
    // root is then added with the layout parameters built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Binds a view tree inflated from activity_script_create. Each child id is looked up with
   * findViewById, which searches rootView and its descendants. Lookups run in declaration order,
   * and that order decides which missing id gets reported when several are absent.
   */
  @NonNull
  public static ActivityScriptCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block shares one throw among all lookups: any lookup that finds nothing breaks
    // out to the code below, and id still holds the id that failed. Example: if desc_et is absent,
    // the lookups for action_bar through clear_title_iv succeed, id equals R.id.desc_et at the
    // break, and the message names that resource.
    missingId: {
      // Setting id before each lookup is what lets the code after the block report exactly which
      // view was missing. Setting it after the lookup would report the previous id instead.
      id = R.id.action_bar;
      // The result is cast to the variable's type, so a view with this id but of a different class
      // fails with ClassCastException rather than reaching the null check.
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.add_source_video_layout;
      LinearLayout addSourceVideoLayout = rootView.findViewById(id);
      if (addSourceVideoLayout == null) {
        break missingId;
      }

      id = R.id.add_source_video_role_layout;
      LinearLayout addSourceVideoRoleLayout = rootView.findViewById(id);
      if (addSourceVideoRoleLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clear_desc_iv;
      ImageView clearDescIv = rootView.findViewById(id);
      if (clearDescIv == null) {
        break missingId;
      }

      id = R.id.clear_title_iv;
      ImageView clearTitleIv = rootView.findViewById(id);
      if (clearTitleIv == null) {
        break missingId;
      }

      id = R.id.desc_et;
      EditText descEt = rootView.findViewById(id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.desc_label_tv;
      TextView descLabelTv = rootView.findViewById(id);
      if (descLabelTv == null) {
        break missingId;
      }

      id = R.id.desc_rl;
      RelativeLayout descRl = rootView.findViewById(id);
      if (descRl == null) {
        break missingId;
      }

      id = R.id.end_film_ll;
      LinearLayout endFilmLl = rootView.findViewById(id);
      if (endFilmLl == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.high_video_ll;
      RelativeLayout highVideoLl = rootView.findViewById(id);
      if (highVideoLl == null) {
        break missingId;
      }

      id = R.id.label_label_tv;
      TextView labelLabelTv = rootView.findViewById(id);
      if (labelLabelTv == null) {
        break missingId;
      }

      id = R.id.label_rc;
      RecyclerView labelRc = rootView.findViewById(id);
      if (labelRc == null) {
        break missingId;
      }

      id = R.id.label_rl;
      RelativeLayout labelRl = rootView.findViewById(id);
      if (labelRl == null) {
        break missingId;
      }

      id = R.id.masking_iv;
      // The custom MaskView type is found and checked the same way as the platform widgets, so the
      // view with this id must be of that class.
      MaskView maskingIv = rootView.findViewById(id);
      if (maskingIv == null) {
        break missingId;
      }

      id = R.id.play_video_btn;
      ImageButton playVideoBtn = rootView.findViewById(id);
      if (playVideoBtn == null) {
        break missingId;
      }

      id = R.id.role_desc_et;
      EditText roleDescEt = rootView.findViewById(id);
      if (roleDescEt == null) {
        break missingId;
      }

      id = R.id.role_label_tv;
      TextView roleLabelTv = rootView.findViewById(id);
      if (roleLabelTv == null) {
        break missingId;
      }

      id = R.id.role_rc;
      RecyclerView roleRc = rootView.findViewById(id);
      if (roleRc == null) {
        break missingId;
      }

      id = R.id.role_rl;
      RelativeLayout roleRl = rootView.findViewById(id);
      if (roleRl == null) {
        break missingId;
      }

      id = R.id.scene_iv;
      ImageView sceneIv = rootView.findViewById(id);
      if (sceneIv == null) {
        break missingId;
      }

      id = R.id.scene_label_tv;
      TextView sceneLabelTv = rootView.findViewById(id);
      if (sceneLabelTv == null) {
        break missingId;
      }

      id = R.id.scene_rc;
      RecyclerView sceneRc = rootView.findViewById(id);
      if (sceneRc == null) {
        break missingId;
      }

      id = R.id.script_album_iv;
      ImageView scriptAlbumIv = rootView.findViewById(id);
      if (scriptAlbumIv == null) {
        break missingId;
      }

      id = R.id.script_album_layout;
      FrameLayout scriptAlbumLayout = rootView.findViewById(id);
      if (scriptAlbumLayout == null) {
        break missingId;
      }

      id = R.id.script_album_watermask_iv;
      ImageView scriptAlbumWatermaskIv = rootView.findViewById(id);
      if (scriptAlbumWatermaskIv == null) {
        break missingId;
      }

      id = R.id.script_pb;
      ProgressBar scriptPb = rootView.findViewById(id);
      if (scriptPb == null) {
        break missingId;
      }

      id = R.id.select_album_tv;
      TextView selectAlbumTv = rootView.findViewById(id);
      if (selectAlbumTv == null) {
        break missingId;
      }

      id = R.id.source_video_image_view;
      ImageView sourceVideoImageView = rootView.findViewById(id);
      if (sourceVideoImageView == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      // Typed as a plain View, so this lookup accepts any view class that carries the id; only
      // absence makes it fail.
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = rootView.findViewById(id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_label_tv;
      TextView titleLabelTv = rootView.findViewById(id);
      if (titleLabelTv == null) {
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

      id = R.id.video_save_tv;
      TextView videoSaveTv = rootView.findViewById(id);
      if (videoSaveTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_delete_log_tv;
      TextView vipSettingDeleteLogTv = rootView.findViewById(id);
      if (vipSettingDeleteLogTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_end_film_tv;
      TextView vipSettingEndFilmTv = rootView.findViewById(id);
      if (vipSettingEndFilmTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_hd_num_tv;
      TextView vipSettingHdNumTv = rootView.findViewById(id);
      if (vipSettingHdNumTv == null) {
        break missingId;
      }

      id = R.id.vip_setting_hd_tv;
      TextView vipSettingHdTv = rootView.findViewById(id);
      if (vipSettingHdTv == null) {
        break missingId;
      }

      id = R.id.vip_user_setting_tv;
      TextView vipUserSettingTv = rootView.findViewById(id);
      if (vipUserSettingTv == null) {
        break missingId;
      }

      id = R.id.watermarl_ll;
      // This is the last lookup. Control reaches the constructor only when this one and every
      // earlier one have found their view.
      LinearLayout watermarlLl = rootView.findViewById(id);
      if (watermarlLl == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the root field's type. A root of any other class
      // throws ClassCastException here, even though every child was found.
      return new ActivityScriptCreateBinding((ConstraintLayout) rootView, actionBar,
          addSourceVideoLayout, addSourceVideoRoleLayout, backBtn, clearDescIv, clearTitleIv,
          descEt, descLabelTv, descRl, endFilmLl, finishBtn, highVideoLl, labelLabelTv, labelRc,
          labelRl, maskingIv, playVideoBtn, roleDescEt, roleLabelTv, roleRc, roleRl, sceneIv,
          sceneLabelTv, sceneRc, scriptAlbumIv, scriptAlbumLayout, scriptAlbumWatermaskIv, scriptPb,
          selectAlbumTv, sourceVideoImageView, statusBarPlaceHolder, titleEt, titleLabelTv, titleTv,
          videoIcon, videoMergeCountdownTv, videoMergeLayout, videoMergeProgress, videoSaveTv,
          vipSettingDeleteLogTv, vipSettingEndFilmTv, vipSettingHdNumTv, vipSettingHdTv,
          vipUserSettingTv, watermarlLl);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of returning a binding with a null field, which keeps every
    // field's @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
