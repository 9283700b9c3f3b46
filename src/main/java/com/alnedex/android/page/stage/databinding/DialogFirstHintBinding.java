/*
 * Binds dialog_first_hint, which exposes no child views, only its LinearLayout root. The binding
 * therefore cannot fail on a missing ID; inflate creates the tree, attaches it on request and
 * wraps it through bind.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class DialogFirstHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogFirstHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstHintBinding bind(@NonNull View rootView) {
    // With no lookups to fail, an explicit null check is the only error reported here, naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new DialogFirstHintBinding((LinearLayout) rootView);
  }
}
