/*
 * Wraps the audio_play_video_view layout so callers get typed references to its views instead of
 * searching for them. inflate builds the view tree detached, adds it to a parent only when asked,
 * then hands it to bind, which resolves the button and casts the root; the binding cannot change
 * once built.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class AudioPlayVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioRecordStartBtn;

  @NonNull
  public final LinearLayout llPlayVideo;

  /**
   * Private so that instances only come from bind, after every reference has been checked
   * non-null.
   */
  private AudioPlayVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioRecordStartBtn, @NonNull LinearLayout llPlayVideo) {
    this.rootView = rootView;
    this.audioRecordStartBtn = audioRecordStartBtn;
    this.llPlayVideo = llPlayVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from the parent
    // without adding the view twice; attachToParent true needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.audio_play_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayVideoViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.audio_record_start_btn;
      ImageView audioRecordStartBtn = (ImageView) rootView.findViewById(id);
      if (audioRecordStartBtn == null) {
        break missingId;
      }

      // The root itself serves as llPlayVideo, so getRoot and this field return the same object.
      LinearLayout llPlayVideo = (LinearLayout) rootView;

      return new AudioPlayVideoViewBinding((LinearLayout) rootView, audioRecordStartBtn,
          llPlayVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
