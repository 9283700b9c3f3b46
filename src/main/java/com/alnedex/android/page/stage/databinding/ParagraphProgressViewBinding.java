/*
 * Gives typed access to the paragraph progress view layout: a SquareFrameLayout root holding an
 * ImageView and a SquareProgressView. Inflation from R.layout.paragraph_progress_view always ends
 * in bind, which resolves both children in turn and throws on the first missing one.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.SquareFrameLayout;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.zone.paragraph.progress.SquareProgressView;

public final class ParagraphProgressViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a SquareFrameLayout, so callers get the custom root type without a
   * cast.
   */
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView sqPbIv;

  @NonNull
  public final SquareProgressView sqPbV;

  private ParagraphProgressViewBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView sqPbIv, @NonNull SquareProgressView sqPbV) {
    this.rootView = rootView;
    this.sqPbIv = sqPbIv;
    this.sqPbV = sqPbV;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paragraph_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphProgressViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.sq_pb_iv;
      ImageView sqPbIv = rootView.findViewById(id);
      if (sqPbIv == null) {
        break missingId;
      }

      id = R.id.sq_pb_v;
      // The SquareProgressView type is enforced at this assignment. A view of a different class
      // under sq_pb_v throws ClassCastException, not the missing-view error.
      SquareProgressView sqPbV = rootView.findViewById(id);
      if (sqPbV == null) {
        break missingId;
      }

      // Both views were found. The root must be a SquareFrameLayout for this cast to succeed.
      return new ParagraphProgressViewBinding((SquareFrameLayout) rootView, sqPbIv, sqPbV);
    }
    // Only a break reaches here. id names sq_pb_iv or sq_pb_v, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
