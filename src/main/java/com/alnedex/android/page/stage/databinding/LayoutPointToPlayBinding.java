/*
 * Wraps the layout_point_to_play layout, whose root is a FrameLayout, in one holder with one play
 * ImageView. inflate creates the view tree and delegates to bind. bind finds the play button by id
 * and casts the root, or throws NullPointerException naming play_btn when the button is absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutPointToPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playBtn;

  private LayoutPointToPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView playBtn) {
    this.rootView = rootView;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointToPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent-derived layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointToPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the FrameLayout root. A non-null parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.layout_point_to_play, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointToPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This is the single lookup, so any missing-view failure names play_btn.
      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after play_btn has been
      // found.
      return new LayoutPointToPlayBinding((FrameLayout) rootView, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
