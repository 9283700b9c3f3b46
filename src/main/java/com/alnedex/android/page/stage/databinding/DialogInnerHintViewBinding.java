/*
 * Binds dialog_inner_hint_view and exposes its two text views. inflate creates the tree detached,
 * attaches it only when asked and passes it to bind, which resolves continue_tv and then no_hint
 * and reports the first missing one by resource name.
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

public final class DialogInnerHintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.continue_tv, the same ID name the continue-detail dialog binding uses; each
   * binding searches only its own root, so the two do not collide.
   */
  @NonNull
  public final TextView continueTv;

  @NonNull
  public final TextView noHint;

  private DialogInnerHintViewBinding(@NonNull LinearLayout rootView, @NonNull TextView continueTv,
      @NonNull TextView noHint) {
    this.rootView = rootView;
    this.continueTv = continueTv;
    this.noHint = noHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInnerHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInnerHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching requires a non-null parent; the single-argument overload passes false, so it never
    // attaches.
    View root = inflater.inflate(R.layout.dialog_inner_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInnerHintViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.continue_tv;
      TextView continueTv = (TextView) rootView.findViewById(id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.no_hint;
      TextView noHint = (TextView) rootView.findViewById(id);
      if (noHint == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogInnerHintViewBinding((LinearLayout) rootView, continueTv, noHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
