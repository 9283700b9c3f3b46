/*
 * Holds the single ImageView of the audio_edit_bar_layout layout under a LinearLayout root. Either
 * inflate overload passes the inflated root to bind, which throws a NullPointerException naming
 * iv_edit_bar_left if that view is absent.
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

public final class AudioEditBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditBarLeft;

  private AudioEditBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditBarLeft) {
    this.rootView = rootView;
    this.ivEditBarLeft = ivEditBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioEditBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioEditBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_edit_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioEditBarLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // With one lookup, a break here always reports iv_edit_bar_left.
    missingId: {
      id = R.id.iv_edit_bar_left;
      ImageView ivEditBarLeft = rootView.findViewById(id);
      if (ivEditBarLeft == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new AudioEditBarLayoutBinding((LinearLayout) rootView, ivEditBarLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
