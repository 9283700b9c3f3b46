/*
 * Wraps the record_srcoll_container layout, whose root is a FrameLayout. No child views are looked
 * up, so the binding exposes only that root. Inflation goes through the same pair of inflate
 * overloads as the other bindings and ends in bind.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class RecordSrcollContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recordSrollContainerly;

  private RecordSrcollContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recordSrollContainerly) {
    this.rootView = rootView;
    this.recordSrollContainerly = recordSrollContainerly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordSrcollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordSrcollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_srcoll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordSrcollContainerBinding bind(@NonNull View rootView) {
    // No child ids are searched here, so the only check bind makes is for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recordSrollContainerly and rootView refer to the same FrameLayout object. A root of any
    // other type makes this cast throw ClassCastException.
    FrameLayout recordSrollContainerly = (FrameLayout) rootView;

    return new RecordSrcollContainerBinding((FrameLayout) rootView, recordSrollContainerly);
  }
}
