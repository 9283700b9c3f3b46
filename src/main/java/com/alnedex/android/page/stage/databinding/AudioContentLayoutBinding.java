/*
 * Binds three views that the audio_content_layout resource adds straight into a caller's parent
 * rather than under a root of its own, so the parent itself becomes the binding's root. inflate
 * requires that parent and binds on it, and bind also works on any view whose subtree holds the
 * three IDs.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView;

public final class AudioContentLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout audioContentLy;

  @NonNull
  public final LinearLayout audioEffectLy;

  @NonNull
  public final VideoEditProgressView audioVideoEdit;

  private AudioContentLayoutBinding(@NonNull View rootView,
      @NonNull RelativeLayout audioContentLy, @NonNull LinearLayout audioEffectLy,
      @NonNull VideoEditProgressView audioVideoEdit) {
    this.rootView = rootView;
    this.audioContentLy = audioContentLy;
    this.audioEffectLy = audioEffectLy;
    this.audioVideoEdit = audioVideoEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this test is what throws, with the
    // message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views land in it and bind
    // then searches the parent rather than a returned root.
    inflater.inflate(R.layout.audio_content_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AudioContentLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_content_ly;
      RelativeLayout audioContentLy = rootView.findViewById(id);
      if (audioContentLy == null) {
        break missingId;
      }

      id = R.id.audio_effect_ly;
      LinearLayout audioEffectLy = rootView.findViewById(id);
      if (audioEffectLy == null) {
        break missingId;
      }

      id = R.id.audio_video_edit;
      VideoEditProgressView audioVideoEdit = rootView.findViewById(id);
      if (audioVideoEdit == null) {
        break missingId;
      }

      // rootView is passed without a cast, since it may be any view the caller supplied.
      return new AudioContentLayoutBinding(rootView, audioContentLy, audioEffectLy, audioVideoEdit);
    }
    // Names the first ID that was not found, checked in the order audio_content_ly,
    // audio_effect_ly, audio_video_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
