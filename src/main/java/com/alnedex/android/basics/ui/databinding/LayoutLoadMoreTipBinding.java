/*
 * Binds layout_load_more_tip, a LinearLayout root with one TextView, loadMoreTipTextView.
 * Inflation funnels into bind, which either returns a binding with that view set or throws naming
 * load_more_tip_text_view.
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

public final class LayoutLoadMoreTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadMoreTipTextView;

  private LayoutLoadMoreTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadMoreTipTextView) {
    this.rootView = rootView;
    this.loadMoreTipTextView = loadMoreTipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view with no parent, so no container-derived layout parameters are applied.
   */
  @NonNull
  public static LayoutLoadMoreTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent can be given only in the three-argument form. With attachToParent true it must not
    // be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_load_more_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.load_more_tip_text_view;
      TextView loadMoreTipTextView = rootView.findViewById(id);
      if (loadMoreTipTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new LayoutLoadMoreTipBinding((LinearLayout) rootView, loadMoreTipTextView);
    }
    // getResourceName gives the full name, such as package:id/load_more_tip_text_view, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
