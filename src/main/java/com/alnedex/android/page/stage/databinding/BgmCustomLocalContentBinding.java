/*
 * Binds bgm_custom_local_content, whose top element is a single RecyclerView with no children to
 * look up. inflate passes the detached root to bind, which only checks for null and casts.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class BgmCustomLocalContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView bgmCustomLocalRy;

  private BgmCustomLocalContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView bgmCustomLocalRy) {
    this.rootView = rootView;
    this.bgmCustomLocalRy = bgmCustomLocalRy;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgmCustomLocalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgmCustomLocalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bgm_custom_local_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgmCustomLocalContentBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so the only check is a null root, reported with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list and the root are the same RecyclerView; either field reaches it.
    RecyclerView bgmCustomLocalRy = (RecyclerView) rootView;

    return new BgmCustomLocalContentBinding((RecyclerView) rootView, bgmCustomLocalRy);
  }
}
