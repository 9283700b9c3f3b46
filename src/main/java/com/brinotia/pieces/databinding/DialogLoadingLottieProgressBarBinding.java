/*
 * View binding for the loading dialog layout. inflate creates the layout and passes the root to
 * bind. bind looks up the lottie view, progress bar and percentage text by id and keeps them as
 * final fields. The root is cast to LinearLayout, so the layout's root must be one. A missing view
 * ends in a NullPointerException naming the first missing id.
 */
package com.brinotia.pieces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brinotia.pieces.R;

/**
 * Binding for dialog_loading_lottie_progress_bar: a lottie animation over a progress bar and its
 * percentage text.
 */
public final class DialogLoadingLottieProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  /**
   * Private, so instances come only through bind.
   */
  private DialogLoadingLottieProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLottieProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLottieProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand, so the returned binding wraps the
    // inflated root either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_lottie_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLottieProgressBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = (TextView) rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      return new DialogLoadingLottieProgressBarBinding((LinearLayout) rootView, lottieView,
          progressBar, progressTv);
    }
    // getResourceName gives the full "package:id/name" form of the id, for example ending in
    // id/progress_bar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
