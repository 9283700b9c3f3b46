/*
 * Wraps the layout_normal_toolbar layout in typed fields: a ConstraintLayout root with a back
 * ImageView and a preview TextView. Inflation goes through bind, which builds the binding only
 * when both children are found under the root.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutNormalToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView previewBtn;

  private LayoutNormalToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView previewBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.previewBtn = previewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. A requested attach is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_normal_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If preview_btn is absent but back_btn is present, id holds R.id.preview_btn at the break and
    // that name is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      TextView previewBtn = rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      return new LayoutNormalToolbarBinding((ConstraintLayout) rootView, backBtn, previewBtn);
    }
    // Reached only through a break; the name comes from the view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
