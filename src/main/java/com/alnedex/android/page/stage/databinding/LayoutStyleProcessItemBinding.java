/*
 * Gives typed access to one style process item: a LinearLayout root holding a CircleImageView and
 * a TextView. Inflation from R.layout.layout_style_process_item leads to bind, which resolves both
 * children and builds the binding. The same code therefore wraps a freshly inflated item or an
 * existing item view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutStyleProcessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from de.hdodenhof.circleimageview, so the view under style_item_iv
   * must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView styleItemIv;

  @NonNull
  public final TextView styleItemTv;

  private LayoutStyleProcessItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView styleItemIv, @NonNull TextView styleItemTv) {
    this.rootView = rootView;
    this.styleItemIv = styleItemIv;
    this.styleItemTv = styleItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleProcessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyleProcessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the parent only supplies layout params. attachToParent is
    // applied below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_style_process_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyleProcessItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.style_item_iv;
      CircleImageView styleItemIv = rootView.findViewById(id);
      if (styleItemIv == null) {
        break missingId;
      }

      id = R.id.style_item_tv;
      TextView styleItemTv = rootView.findViewById(id);
      if (styleItemTv == null) {
        break missingId;
      }

      return new LayoutStyleProcessItemBinding((LinearLayout) rootView, styleItemIv, styleItemTv);
    }
    // id holds the failed lookup, either style_item_iv or style_item_tv, and its resource name
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
