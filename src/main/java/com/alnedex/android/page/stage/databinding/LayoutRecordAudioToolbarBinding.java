/*
 * Wraps a layout_record_audio_toolbar view tree whose root is a FrameLayout, giving typed fields
 * for seven children: a progress bar, two layouts, a time TextView and three ImageViews. The
 * inflate overloads inflate the resource and route the root through bind. bind resolves children
 * one by one in field order and constructs the instance only when every child is found. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutRecordAudioToolbarBinding implements ViewBinding {
  /**
   * This field is exposed through getRoot and typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar playProgressBar;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final ImageView startRecordBtn;

  @NonNull
  public final ImageView stopRecordBtn;

  @NonNull
  public final ImageView testListenRecordBtn;

  private LayoutRecordAudioToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar playProgressBar, @NonNull RelativeLayout playingLayout,
      @NonNull TextView recordTimeTv, @NonNull LinearLayout startLayout,
      @NonNull ImageView startRecordBtn, @NonNull ImageView stopRecordBtn,
      @NonNull ImageView testListenRecordBtn) {
    this.rootView = rootView;
    this.playProgressBar = playProgressBar;
    this.playingLayout = playingLayout;
    this.recordTimeTv = recordTimeTv;
    this.startLayout = startLayout;
    this.startRecordBtn = startRecordBtn;
    this.stopRecordBtn = stopRecordBtn;
    this.testListenRecordBtn = testListenRecordBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordAudioToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view without a parent, so adding getRoot() to the screen is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so the result is the layout root rather than the parent. This
    // keeps bind's input consistent in both overloads.
    View root = inflater.inflate(R.layout.layout_record_audio_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Once a break runs, the later lookups are skipped. For example, if start_layout is missing,
    // id is R.id.start_layout when control leaves the block, and start_record_btn, stop_record_btn
    // and test_listen_record_btn are never searched.
    missingId: {
      id = R.id.play_progress_bar;
      ProgressBar playProgressBar = rootView.findViewById(id);
      if (playProgressBar == null) {
        break missingId;
      }

      id = R.id.playing_layout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.record_time_tv;
      TextView recordTimeTv = rootView.findViewById(id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_record_btn;
      ImageView startRecordBtn = rootView.findViewById(id);
      if (startRecordBtn == null) {
        break missingId;
      }

      id = R.id.stop_record_btn;
      ImageView stopRecordBtn = rootView.findViewById(id);
      if (stopRecordBtn == null) {
        break missingId;
      }

      id = R.id.test_listen_record_btn;
      ImageView testListenRecordBtn = rootView.findViewById(id);
      if (testListenRecordBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast, even after every
      // child was found.
      return new LayoutRecordAudioToolbarBinding((FrameLayout) rootView, playProgressBar,
          playingLayout, recordTimeTv, startLayout, startRecordBtn, stopRecordBtn,
          testListenRecordBtn);
    }
    // The failing id is turned into its full resource name, so the message identifies the view
    // without a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
