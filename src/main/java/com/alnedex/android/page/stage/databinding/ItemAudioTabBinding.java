/*
 * Inflates item_audio_tab, whose root is a TextView, and exposes that root twice, both as getRoot
 * and as aduioTabItemTv, which are the same object.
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

public final class ItemAudioTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView aduioTabItemTv;

  private ItemAudioTabBinding(@NonNull TextView rootView, @NonNull TextView aduioTabItemTv) {
    this.rootView = rootView;
    this.aduioTabItemTv = aduioTabItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate: with no parent there are no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent directly, so the parent must be non-null.
    View root = inflater.inflate(R.layout.item_audio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTabBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a binding with null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup because the root itself is the tab item view. It must be a TextView, or
    // the cast throws ClassCastException.
    TextView aduioTabItemTv = (TextView) rootView;

    return new ItemAudioTabBinding((TextView) rootView, aduioTabItemTv);
  }
}
