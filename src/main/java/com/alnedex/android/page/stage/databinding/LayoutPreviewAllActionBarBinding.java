/*
 * Wraps the layout_preview_all_action_bar layout, whose root is a ConstraintLayout, in one holder
 * with just a back ImageView. inflate builds the view tree and hands it to bind. bind looks up
 * back_btn within that tree only and returns the holder, or throws NullPointerException naming the
 * id if the button is missing.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutPreviewAllActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  private LayoutPreviewAllActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewAllActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewAllActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view passed to bind is this layout's root.
    // Attaching, if asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_preview_all_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewAllActionBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The same id name is bound by the path action bar. Because findViewById searches only this
      // root's own subtree, each holder gets the button from its own layout.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a non-ConstraintLayout root throws
      // ClassCastException once back_btn is found.
      return new LayoutPreviewAllActionBarBinding((ConstraintLayout) rootView, backBtn);
    }
    // With one lookup, id here is always back_btn's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
