/*
 * Binds a layout_publish_merge view tree, exposing its RelativeLayout root, a child RelativeLayout
 * and a TextView. The inflate overloads feed the inflated root into bind. bind builds the instance
 * only after both looked-up children are found.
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

public final class LayoutPublishMergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds the same object as rootView, because bind assigns the root view to it.
   */
  @NonNull
  public final RelativeLayout layoutPublishMerge;

  @NonNull
  public final RelativeLayout ovelRl;

  @NonNull
  public final TextView tipTv;

  private LayoutPublishMergeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutPublishMerge, @NonNull RelativeLayout ovelRl,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.layoutPublishMerge = layoutPublishMerge;
    this.ovelRl = ovelRl;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so the returned view is the layout root. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.layout_publish_merge, parent, false);
    if (attachToParent) {
      // This call throws a NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishMergeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // The first statement makes no lookup, so id is first set for ovel_rl. Each break follows an
    // assignment, which keeps id definitely assigned for the message below.
    missingId: {
      // The root view is used directly, with no id check. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout layoutPublishMerge = (RelativeLayout) rootView;

      id = R.id.ovel_rl;
      RelativeLayout ovelRl = rootView.findViewById(id);
      if (ovelRl == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      return new LayoutPublishMergeBinding((RelativeLayout) rootView, layoutPublishMerge, ovelRl,
          tipTv);
    }
    // This line is reached only through a break and reports the failing id, either ovel_rl or
    // tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
