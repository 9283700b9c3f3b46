/*
 * Binds dialog_loading, exposing its hint and step text views. bind finds hint_tv first and
 * step_tv second beneath the root and throws with the resource name of the first one absent;
 * inflate feeds it a freshly inflated tree that it attaches to a parent only on request.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView stepTv;

  /**
   * Only bind calls this, with both views already checked non-null.
   */
  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintTv,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned View as the inflated layout itself, which is what bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.hint_tv;
      TextView hintTv = (TextView) rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      // If hint_tv was absent this line is never reached, so a layout missing both views reports
      // only hint_tv.
      id = R.id.step_tv;
      TextView stepTv = (TextView) rootView.findViewById(id);
      if (stepTv == null) {
        break missingId;
      }

      return new DialogLoadingBinding((RelativeLayout) rootView, hintTv, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
