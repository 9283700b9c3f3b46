/*
 * Wraps a layout whose root is a LinearLayout and exposes its random_btn TextView, so callers
 * reach that child without repeated lookups. Both inflate methods lead into bind, and bind can
 * also be called on a view that already exists. bind looks up the child and throws if it is
 * absent.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

@SuppressWarnings("all")
public final class LayoutRandomCanClearEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView randomBtn;

  /**
   * Private, so instances come only from bind, which has already checked that the child view is
   * non-null.
   */
  private LayoutRandomCanClearEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView randomBtn) {
    this.rootView = rootView;
    this.randomBtn = randomBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRandomCanClearEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRandomCanClearEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the inflated root itself rather than the parent, which bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_random_can_clear_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRandomCanClearEditTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still holding the failed resource
    // id, so one error path can name it.
    missingId: {
      id = R.id.random_btn;
      TextView randomBtn = rootView.findViewById(id);
      if (randomBtn == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutRandomCanClearEditTextBinding((LinearLayout) rootView, randomBtn);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
