/*
 * Binds the full-screen playback layout: a FrameLayout root with two ImageViews, a SeekBar and two
 * TextViews. inflate creates the tree detached, adds it to a parent only on request and passes it
 * to bind. bind looks up the five children in a fixed order and throws, naming the first ID not
 * found. After that, the public final fields give direct access to each view.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutOverAllPlayBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeFullScreenIv;

  @NonNull
  public final ImageView overAllPlayIv;

  @NonNull
  public final SeekBar overAllPreviewSeekBar;

  @NonNull
  public final TextView overAllPreviewTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public static LayoutOverAllPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutOverAllPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; addView below performs the attachment.
    View root = inflater.inflate(R.layout.layout_over_all_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private LayoutOverAllPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeFullScreenIv, @NonNull ImageView overAllPlayIv,
      @NonNull SeekBar overAllPreviewSeekBar, @NonNull TextView overAllPreviewTv,
      @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.closeFullScreenIv = closeFullScreenIv;
    this.overAllPlayIv = overAllPlayIv;
    this.overAllPreviewSeekBar = overAllPreviewSeekBar;
    this.overAllPreviewTv = overAllPreviewTv;
    this.totalTimeTv = totalTimeTv;
  }

  @NonNull
  public static LayoutOverAllPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever check breaks, id is the ID that failed.
    missingId: {
      id = R.id.close_full_screen_iv;
      ImageView closeFullScreenIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (closeFullScreenIv == null) {
        break missingId;
      }

      id = R.id.over_all_play_iv;
      ImageView overAllPlayIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (overAllPlayIv == null) {
        break missingId;
      }

      id = R.id.over_all_preview_seekBar;
      SeekBar overAllPreviewSeekBar = (SeekBar) ResourceUtils.findViewInGroup(rootView, id);
      if (overAllPreviewSeekBar == null) {
        break missingId;
      }

      id = R.id.over_all_preview_tv;
      TextView overAllPreviewTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (overAllPreviewTv == null) {
        break missingId;
      }

      id = R.id.total_time_tv;
      TextView totalTimeTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups succeed, so a root of another
      // type fails only once every child is present.
      return new LayoutOverAllPlayBinding((FrameLayout) rootView, closeFullScreenIv, overAllPlayIv,
          overAllPreviewSeekBar, overAllPreviewTv, totalTimeTv);
    }
    // Example: with over_all_preview_seekBar missing, the checks for close_full_screen_iv and
    // over_all_play_iv pass and id is set to R.id.over_all_preview_seekBar. The break lands here,
    // the message ends with that resource name, and the two TextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is missing, so a caller that
    // catches it can tell which ID failed only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
