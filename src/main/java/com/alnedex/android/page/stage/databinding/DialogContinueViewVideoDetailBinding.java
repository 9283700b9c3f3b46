/*
 * Binds dialog_continue_view_video_detail, exposing its two text views once both are found under
 * the root. inflate builds the tree without attaching, attaches it only when asked and then calls
 * bind; bind resolves the views in order and, on the first miss, turns the ID into a resource name
 * for the exception message.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class DialogContinueViewVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final TextView newEditTv;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private DialogContinueViewVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueTv, @NonNull TextView newEditTv) {
    this.rootView = rootView;
    this.continueTv = continueTv;
    this.newEditTv = newEditTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueViewVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout parameters from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueViewVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_continue_view_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueViewVideoDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.continue_tv;
      TextView continueTv = (TextView) rootView.findViewById(id);
      if (continueTv == null) {
        break missingId;
      }

      // Reached only when continue_tv was found; otherwise the break has already left the block
      // with id still holding R.id.continue_tv.
      id = R.id.new_edit_tv;
      TextView newEditTv = (TextView) rootView.findViewById(id);
      if (newEditTv == null) {
        break missingId;
      }

      return new DialogContinueViewVideoDetailBinding((LinearLayout) rootView, continueTv,
          newEditTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
