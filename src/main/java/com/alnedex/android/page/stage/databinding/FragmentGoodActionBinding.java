/*
 * Wraps the action list layout: a LinearLayout root holding a RecyclerView and a preview control
 * that is itself a LinearLayout. Either inflate method builds the tree and hands it to bind. bind
 * resolves the two children in order and throws on the first one that is absent, naming its id in
 * the message.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentGoodActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionRecyclerView;

  @NonNull
  public final LinearLayout previewAllBtn;

  private FragmentGoodActionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionRecyclerView, @NonNull LinearLayout previewAllBtn) {
    this.rootView = rootView;
    this.actionRecyclerView = actionRecyclerView;
    this.previewAllBtn = previewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Whether the view is attached depends on
    // attachToParent, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_good_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A null from either lookup leaves the block, which skips the constructor.
    missingId: {
      id = R.id.action_recycler_view;
      RecyclerView actionRecyclerView = rootView.findViewById(id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.preview_all_btn;
      // The preview control must be a LinearLayout, or the assignment throws ClassCastException.
      LinearLayout previewAllBtn = rootView.findViewById(id);
      if (previewAllBtn == null) {
        break missingId;
      }

      return new FragmentGoodActionBinding((LinearLayout) rootView, actionRecyclerView,
          previewAllBtn);
    }
    // For example, if the RecyclerView is found but preview_all_btn is not, id was last set to
    // R.id.preview_all_btn, and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
