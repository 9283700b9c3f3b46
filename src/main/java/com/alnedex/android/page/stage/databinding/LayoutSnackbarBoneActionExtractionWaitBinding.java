/*
 * Binds the layout_snackbar_bone_action_extraction_wait tree, exposing its FrameLayout root and a
 * single TextView child. The inflate overloads inflate the resource and pass the root to bind.
 * bind checks the child and then constructs the instance.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutSnackbarBoneActionExtractionWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gotoViewTextView;

  private LayoutSnackbarBoneActionExtractionWaitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gotoViewTextView) {
    this.rootView = rootView;
    this.gotoViewTextView = gotoViewTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarBoneActionExtractionWaitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached and the caller must attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarBoneActionExtractionWaitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_snackbar_bone_action_extraction_wait, parent, false);
    if (attachToParent) {
      // This call throws a NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarBoneActionExtractionWaitBinding bind(@NonNull View rootView) {
    // Only one child is required, so a plain null check replaces the labeled block used when
    // several lookups share one error path.
    int id = R.id.goto_view_text_view;
    TextView gotoViewTextView = rootView.findViewById(id);
    if (gotoViewTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new LayoutSnackbarBoneActionExtractionWaitBinding((FrameLayout) rootView,
        gotoViewTextView);
  }
}
