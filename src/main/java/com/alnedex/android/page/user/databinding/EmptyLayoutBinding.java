/*
 * Binds a layout whose only required child is the TextView empty_tv, exposed as emptyTv on a
 * RelativeLayout root. With a single lookup, bind checks it directly instead of tracking ids,
 * throwing with the resource name when it is absent.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTv;

  private EmptyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself, so a root carrying empty_tv would satisfy this
    // lookup.
    TextView emptyTv = rootView.findViewById(R.id.empty_tv);
    if (emptyTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only after emptyTv is found; a root of any other type than RelativeLayout
    // throws ClassCastException here.
    return new EmptyLayoutBinding((RelativeLayout) rootView, emptyTv);
  }
}
