/*
 * Holds typed references into the layout_new_record_toolbar layout: a RelativeLayout root with a
 * name TextView, four ImageViews, a bar RelativeLayout and a custom VideoEditView. Inflation and
 * binding are split. The inflate overloads create the tree, and bind locates the seven children in
 * a fixed order, failing on the first one absent. The private constructor is reached only from
 * bind, so every public field is set to a found view.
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
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView;

public final class LayoutNewRecordToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioBottomNameTv;

  @NonNull
  public final ImageView audioCancelIv;

  @NonNull
  public final ImageView audioOverIv;

  @NonNull
  public final ImageView audioRecordListenBtn;

  @NonNull
  public final ImageView audioRecordStartBtn;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final VideoEditView toolbarAudioVideoEdit;

  /**
   * Only stores the arguments; null checks already happened in bind.
   */
  private LayoutNewRecordToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioBottomNameTv, @NonNull ImageView audioCancelIv,
      @NonNull ImageView audioOverIv, @NonNull ImageView audioRecordListenBtn,
      @NonNull ImageView audioRecordStartBtn, @NonNull RelativeLayout bottomBar,
      @NonNull VideoEditView toolbarAudioVideoEdit) {
    this.rootView = rootView;
    this.audioBottomNameTv = audioBottomNameTv;
    this.audioCancelIv = audioCancelIv;
    this.audioOverIv = audioOverIv;
    this.audioRecordListenBtn = audioRecordListenBtn;
    this.audioRecordStartBtn = audioRecordStartBtn;
    this.bottomBar = bottomBar;
    this.toolbarAudioVideoEdit = toolbarAudioVideoEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewRecordToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewRecordToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added with addView. This way bind receives the
    // layout's own root rather than the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.layout_new_record_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewRecordToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declared order. With audio_record_listen_btn missing, id is left at
    // R.id.audio_record_listen_btn; the start button, bar and VideoEditView are not searched, and
    // the message reports the listen button.
    missingId: {
      id = R.id.audio_bottom_name_tv;
      TextView audioBottomNameTv = rootView.findViewById(id);
      if (audioBottomNameTv == null) {
        break missingId;
      }

      id = R.id.audio_cancel_iv;
      ImageView audioCancelIv = rootView.findViewById(id);
      if (audioCancelIv == null) {
        break missingId;
      }

      id = R.id.audio_over_iv;
      ImageView audioOverIv = rootView.findViewById(id);
      if (audioOverIv == null) {
        break missingId;
      }

      id = R.id.audio_record_listen_btn;
      ImageView audioRecordListenBtn = rootView.findViewById(id);
      if (audioRecordListenBtn == null) {
        break missingId;
      }

      id = R.id.audio_record_start_btn;
      ImageView audioRecordStartBtn = rootView.findViewById(id);
      if (audioRecordStartBtn == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.toolbar_audio_video_edit;
      // The lookup is generic, so a view with this id that is not a VideoEditView fails with
      // ClassCastException rather than the missing-view exception.
      VideoEditView toolbarAudioVideoEdit = rootView.findViewById(id);
      if (toolbarAudioVideoEdit == null) {
        break missingId;
      }

      return new LayoutNewRecordToolbarBinding((RelativeLayout) rootView, audioBottomNameTv,
          audioCancelIv, audioOverIv, audioRecordListenBtn, audioRecordStartBtn, bottomBar,
          toolbarAudioVideoEdit);
    }
    // The thrown NullPointerException carries the resource name of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
