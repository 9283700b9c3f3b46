/*
 * Binds the dialog_choose layout, whose root is a CardView, to four required TextViews: a cancel
 * button, a confirm button, the content text and a title. Both inflate overloads lead into bind.
 * Bind looks up each child by id and either builds the holder or throws with the absent id, so a
 * returned binding never holds null views.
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
 * Holds the references of one inflated view tree. Because the constructor is private, an instance
 * can only come from the static factories.
 */
public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private DialogChooseBinding(@NonNull CardView rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the view is not attached here, but the parent still
    // supplies layout params. The addView below then makes attaching optional. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a CardView.
      return new DialogChooseBinding((CardView) rootView, cancelButton, confirmButton, contentTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
