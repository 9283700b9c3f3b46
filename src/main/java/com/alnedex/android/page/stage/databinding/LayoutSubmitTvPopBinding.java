/*
 * Wraps a layout whose root is itself its only named view, a TextView. bind does no child lookup:
 * it casts the root and uses it for both getRoot and paraSubmitTv.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutSubmitTvPopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView paraSubmitTv;

  private LayoutSubmitTvPopBinding(@NonNull TextView rootView, @NonNull TextView paraSubmitTv) {
    this.rootView = rootView;
    this.paraSubmitTv = paraSubmitTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitTvPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitTvPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_submit_tv_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubmitTvPopBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of ID lookups, since there is no child to search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // paraSubmitTv and rootView are the same object, so changes made through either field affect
    // the one TextView. A root of any other class throws ClassCastException.
    TextView paraSubmitTv = (TextView) rootView;

    return new LayoutSubmitTvPopBinding((TextView) rootView, paraSubmitTv);
  }
}
