/*
 * Wraps the audio tab item layout in an object that holds typed references to its views, so
 * callers don't look them up again. There are two ways to get one: inflate builds the layout from
 * R.layout.layout_element_audio_tab_item and passes the new root to bind, or bind can be called on
 * a view tree that already exists. bind finds all seven child views by id before the private
 * constructor stores them, so a binding never holds only some of them.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView;

public final class LayoutElementAudioTabItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed as ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioContentDeleteIv;

  @NonNull
  public final RelativeLayout audioContentLayout;

  @NonNull
  public final RelativeLayout audioPlayVideo;

  @NonNull
  public final ImageView audioRecordListenBtn;

  @NonNull
  public final ImageView audioRecordStartBtn;

  @NonNull
  public final TextView audioTranferStartBtn;

  @NonNull
  public final VideoEditView toolbarAudioVideoEdit;

  private LayoutElementAudioTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioContentDeleteIv, @NonNull RelativeLayout audioContentLayout,
      @NonNull RelativeLayout audioPlayVideo, @NonNull ImageView audioRecordListenBtn,
      @NonNull ImageView audioRecordStartBtn, @NonNull TextView audioTranferStartBtn,
      @NonNull VideoEditView toolbarAudioVideoEdit) {
    this.rootView = rootView;
    this.audioContentDeleteIv = audioContentDeleteIv;
    this.audioContentLayout = audioContentLayout;
    this.audioPlayVideo = audioPlayVideo;
    this.audioRecordListenBtn = audioRecordListenBtn;
    this.audioRecordStartBtn = audioRecordStartBtn;
    this.audioTranferStartBtn = audioTranferStartBtn;
    this.toolbarAudioVideoEdit = toolbarAudioVideoEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElementAudioTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElementAudioTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params fitting that container,
    // while attachToRoot stays false. Attaching happens through addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_element_audio_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElementAudioTabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first id that isn't found. For example, if both
      // the delete icon and the listen button are absent, only audio_content_delete_iv is
      // reported.
      id = R.id.audio_content_delete_iv;
      ImageView audioContentDeleteIv = (ImageView) rootView.findViewById(id);
      if (audioContentDeleteIv == null) {
        break missingId;
      }

      id = R.id.audio_content_layout;
      RelativeLayout audioContentLayout = (RelativeLayout) rootView.findViewById(id);
      if (audioContentLayout == null) {
        break missingId;
      }

      id = R.id.audio_play_video;
      RelativeLayout audioPlayVideo = (RelativeLayout) rootView.findViewById(id);
      if (audioPlayVideo == null) {
        break missingId;
      }

      id = R.id.audio_record_listen_btn;
      ImageView audioRecordListenBtn = (ImageView) rootView.findViewById(id);
      if (audioRecordListenBtn == null) {
        break missingId;
      }

      id = R.id.audio_record_start_btn;
      ImageView audioRecordStartBtn = (ImageView) rootView.findViewById(id);
      if (audioRecordStartBtn == null) {
        break missingId;
      }

      id = R.id.audio_tranfer_start_btn;
      TextView audioTranferStartBtn = (TextView) rootView.findViewById(id);
      if (audioTranferStartBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_audio_video_edit;
      // Each cast assumes the layout declares that exact class. A view found under the id but of
      // another class raises ClassCastException instead of the missing-view error.
      VideoEditView toolbarAudioVideoEdit = (VideoEditView) rootView.findViewById(id);
      if (toolbarAudioVideoEdit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found, so a
      // root of another type fails only when all seven lookups have succeeded.
      return new LayoutElementAudioTabItemBinding((ConstraintLayout) rootView, audioContentDeleteIv,
          audioContentLayout, audioPlayVideo, audioRecordListenBtn, audioRecordStartBtn,
          audioTranferStartBtn, toolbarAudioVideoEdit);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/audio_play_video rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
