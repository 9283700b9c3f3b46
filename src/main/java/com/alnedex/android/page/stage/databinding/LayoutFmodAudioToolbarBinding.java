/*
 * Inflates or wraps the layout_fmod_audio_toolbar layout and keeps typed references to its root
 * RelativeLayout and six named child views. Both inflate overloads end in bind, the only caller of
 * the private constructor, so a binding exists only after every view was found. Callers then reach
 * the tree through the fields and getRoot.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutFmodAudioToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioBottomNameTv;

  @NonNull
  public final ImageView audioCancelIv;

  @NonNull
  public final ImageView audioOverIv;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RecyclerView fmodRecyclerView;

  @NonNull
  public final SeekBar fmodeSoundSb;

  private LayoutFmodAudioToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioBottomNameTv, @NonNull ImageView audioCancelIv,
      @NonNull ImageView audioOverIv, @NonNull RelativeLayout bottomBar,
      @NonNull RecyclerView fmodRecyclerView, @NonNull SeekBar fmodeSoundSb) {
    this.rootView = rootView;
    this.audioBottomNameTv = audioBottomNameTv;
    this.audioCancelIv = audioCancelIv;
    this.audioOverIv = audioOverIv;
    this.bottomBar = bottomBar;
    this.fmodRecyclerView = fmodRecyclerView;
    this.fmodeSoundSb = fmodeSoundSb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFmodAudioToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFmodAudioToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, because LayoutInflater
    // would then return the parent instead of the layout root. Passing parent still lets the
    // root's layout params suit that container.
    View root = inflater.inflate(R.layout.layout_fmod_audio_toolbar, parent, false);
    // Attaching is done by hand here, so a non-null parent is required whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFmodAudioToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if audio_cancel_iv is absent, id is R.id.audio_cancel_iv and the later four lookups
    // never run.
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

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fmod_recycler_view;
      RecyclerView fmodRecyclerView = rootView.findViewById(id);
      if (fmodRecyclerView == null) {
        break missingId;
      }

      id = R.id.fmode_sound_sb;
      SeekBar fmodeSoundSb = rootView.findViewById(id);
      if (fmodeSoundSb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutFmodAudioToolbarBinding((RelativeLayout) rootView, audioBottomNameTv,
          audioCancelIv, audioOverIv, bottomBar, fmodRecyclerView, fmodeSoundSb);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
