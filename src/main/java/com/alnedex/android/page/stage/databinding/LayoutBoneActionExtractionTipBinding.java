/*
 * Gives typed access to the layout_bone_action_extraction_tip layout: a FrameLayout root holding a
 * progress bar, three frame layouts and three text views. Inflating and binding an existing view
 * both end in bind, which looks up all seven children by ID in a fixed order. The first one that
 * is missing stops the search and raises an exception naming it. An instance exists only when
 * every child was found, so none of its public fields is ever null.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutBoneActionExtractionTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields are declared in alphabetical order, and bind looks them up in the same order.
   */
  @NonNull
  public final ProgressBar contentProgressBar;

  @NonNull
  public final FrameLayout failLayout;

  @NonNull
  public final TextView failTipTextView;

  @NonNull
  public final FrameLayout finishedLayout;

  @NonNull
  public final TextView gotoViewTextView;

  @NonNull
  public final TextView tryAgainTextView;

  @NonNull
  public final FrameLayout waitLayout;

  /**
   * Arguments are positional, and four of them are TextView-or-FrameLayout pairs of the same type,
   * so a swapped order compiles but connects the wrong views; bind passes them in declaration
   * order.
   */
  private LayoutBoneActionExtractionTipBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar contentProgressBar, @NonNull FrameLayout failLayout,
      @NonNull TextView failTipTextView, @NonNull FrameLayout finishedLayout,
      @NonNull TextView gotoViewTextView, @NonNull TextView tryAgainTextView,
      @NonNull FrameLayout waitLayout) {
    this.rootView = rootView;
    this.contentProgressBar = contentProgressBar;
    this.failLayout = failLayout;
    this.failTipTextView = failTipTextView;
    this.finishedLayout = finishedLayout;
    this.gotoViewTextView = gotoViewTextView;
    this.tryAgainTextView = tryAgainTextView;
    this.waitLayout = waitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoneActionExtractionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoneActionExtractionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bone_action_extraction_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoneActionExtractionTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a failure leaves id at the view that was not
    // found. For example, if fail_layout and wait_layout are both absent, the exception names
    // fail_layout, because it is checked second and wait_layout last.
    missingId: {
      id = R.id.content_progress_bar;
      ProgressBar contentProgressBar = rootView.findViewById(id);
      if (contentProgressBar == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      FrameLayout failLayout = rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.fail_tip_text_view;
      TextView failTipTextView = rootView.findViewById(id);
      if (failTipTextView == null) {
        break missingId;
      }

      id = R.id.finished_layout;
      FrameLayout finishedLayout = rootView.findViewById(id);
      if (finishedLayout == null) {
        break missingId;
      }

      id = R.id.goto_view_text_view;
      TextView gotoViewTextView = rootView.findViewById(id);
      if (gotoViewTextView == null) {
        break missingId;
      }

      id = R.id.try_again_text_view;
      TextView tryAgainTextView = rootView.findViewById(id);
      if (tryAgainTextView == null) {
        break missingId;
      }

      id = R.id.wait_layout;
      FrameLayout waitLayout = rootView.findViewById(id);
      if (waitLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws a ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutBoneActionExtractionTipBinding((FrameLayout) rootView, contentProgressBar,
          failLayout, failTipTextView, finishedLayout, gotoViewTextView, tryAgainTextView,
          waitLayout);
    }
    // Resolves the saved ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
