/*
 * Wraps the element bar layout. The binding exposes only its FrameLayout root and has no child
 * views to resolve. bind therefore checks just that a view was supplied, then casts it, and
 * getRoot returns that same view.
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

public final class FragmentElementBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentElementBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElementBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElementBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater set matching layout params. Attachment is left to the
    // flag below.
    View root = inflater.inflate(R.layout.fragment_element_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElementBarBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null argument is rejected explicitly here with the message
    // "rootView". There is no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException.
    return new FragmentElementBarBinding((FrameLayout) rootView);
  }
}
