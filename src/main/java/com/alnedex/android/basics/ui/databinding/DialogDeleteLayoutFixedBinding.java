/*
 * Binds dialog_delete_layout_fixed, whose root is a CardView, to its cancel, title hint and verify
 * TextViews. An instance is built by going from inflate to bind to the private constructor. Bind
 * stops at the first id it cannot find and throws NullPointerException with that id's resource
 * name, so the public fields are never null.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

/**
 * Has the same member names as DialogDeleteLayoutBinding, but here the root is a CardView and the
 * views come from a different layout resource.
 */
public final class DialogDeleteLayoutFixedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView titleHintTv;

  @NonNull
  public final TextView verifyButton;

  private DialogDeleteLayoutFixedBinding(@NonNull CardView rootView,
      @NonNull TextView cancelButton, @NonNull TextView titleHintTv,
      @NonNull TextView verifyButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleHintTv = titleHintTv;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteLayoutFixedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not turned into
    // LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteLayoutFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_layout_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteLayoutFixedBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title_hint_tv;
      TextView titleHintTv = rootView.findViewById(id);
      if (titleHintTv == null) {
        break missingId;
      }

      id = R.id.verify_button;
      TextView verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast accepts only a CardView root.
      return new DialogDeleteLayoutFixedBinding((CardView) rootView, cancelButton, titleHintTv,
          verifyButton);
    }
    // Turns the numeric id that failed into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
