/*
 * Wraps the fmod audio layout, whose root is a LinearLayout, and holds typed references to two
 * ImageViews, a TextView and a RecyclerView. inflate builds R.layout.layout_fmod_audio_new and
 * passes the root to bind. bind resolves the four views by id in a fixed order before the binding
 * is built, so no field of a returned binding is null.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutFmodAudioNewBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioCancelIv;

  @NonNull
  public final ImageView audioOverIv;

  @NonNull
  public final TextView barNameTv;

  @NonNull
  public final RecyclerView fmodRecyclerView;

  private LayoutFmodAudioNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioCancelIv, @NonNull ImageView audioOverIv,
      @NonNull TextView barNameTv, @NonNull RecyclerView fmodRecyclerView) {
    this.rootView = rootView;
    this.audioCancelIv = audioCancelIv;
    this.audioOverIv = audioOverIv;
    this.barNameTv = barNameTv;
    this.fmodRecyclerView = fmodRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFmodAudioNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFmodAudioNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fmod_audio_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFmodAudioNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The four lookups run in field order and stop at the first failure. For example, if
      // bar_name_tv and fmod_recycler_view are both absent, the third lookup breaks and only
      // bar_name_tv is reported.
      id = R.id.audio_cancel_iv;
      ImageView audioCancelIv = (ImageView) rootView.findViewById(id);
      if (audioCancelIv == null) {
        break missingId;
      }

      id = R.id.audio_over_iv;
      ImageView audioOverIv = (ImageView) rootView.findViewById(id);
      if (audioOverIv == null) {
        break missingId;
      }

      id = R.id.bar_name_tv;
      TextView barNameTv = (TextView) rootView.findViewById(id);
      if (barNameTv == null) {
        break missingId;
      }

      id = R.id.fmod_recycler_view;
      // The cast needs a RecyclerView under fmod_recycler_view. A view of another class there
      // throws ClassCastException, not the missing-view exception.
      RecyclerView fmodRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fmodRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded.
      return new LayoutFmodAudioNewBinding((LinearLayout) rootView, audioCancelIv, audioOverIv,
          barNameTv, fmodRecyclerView);
    }
    // getResourceName renders the failing id as package:type/entry, so the message names the first
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
